/*
 * Connects a RegisterActivity to the views under a given source view. It fills the activity's
 * typed view fields and sends clicks on four views to separate no-argument handlers:
 * registerAction, getCodeAction, backAction and protocolAction. The clicked views are kept in
 * private fields so that unbind can detach their listeners, clear the activity's fields and
 * release target. unbind works once per binding; a repeated call throws IllegalStateException.
 */
package com.selvemex.android.chs.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null value is what the repeat-call check in unbind tests.
   */
  protected T target;

  /**
   * This and the three view fields below exist only so unbind can find each view again and clear
   * its listener.
   */
  private View view2131755290;

  private View view2131755286;

  private View view2131755389;

  private View view2131755292;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, and the message quotes the field name given in
    // the string.
    target.mTvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTvTopDesc'", TextView.class);
    target.mEditCellPhone = Utils.findRequiredViewAsType(source, R.id.et_login_cellphone, "field 'mEditCellPhone'", EditText.class);
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_login_verifycode, "field 'mEditVerifyCode'", EditText.class);
    // One lookup serves both the mRlRegisterBtn field and the click listener, so both refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.rl_btn_register, "field 'mRlRegisterBtn' and method 'registerAction'");
    target.mRlRegisterBtn = Utils.castView(view, R.id.rl_btn_register, "field 'mRlRegisterBtn'", RelativeLayout.class);
    view2131755290 = view;
    // The debouncing listener ignores rapid repeated taps until the main thread lets clicks
    // through again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handlers take no argument, so each view's listener calls its own method and does not
        // pass the view on.
        target.registerAction();
      }
    });
    target.mTvRegisterDesc = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegisterDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_verifycode, "field 'mTvCodeBtn' and method 'getCodeAction'");
    target.mTvCodeBtn = Utils.castView(view, R.id.tv_login_verifycode, "field 'mTvCodeBtn'", TextView.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeAction();
      }
    });
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'mTvTimer'", TextView.class);
    target.mTvTempShow = Utils.findRequiredViewAsType(source, R.id.tv_tempShow, "field 'mTvTempShow'", TextView.class);
    // The back and protocol views get listeners but no activity field, so unbind only removes
    // their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backAction'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_protocol, "method 'protocolAction'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocolAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check comes first, so a second call fails before touching any view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTopDesc = null;
    target.mEditCellPhone = null;
    target.mEditVerifyCode = null;
    target.mRlRegisterBtn = null;
    target.mTvRegisterDesc = null;
    target.mTvCodeBtn = null;
    target.mTvTimer = null;
    target.mTvTempShow = null;

    // Clearing the listeners removes the captured activity reference that each anonymous listener
    // holds.
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;

    // Clearing target last arms the check at the top of unbind for any later call.
    this.target = null;
  }
}
