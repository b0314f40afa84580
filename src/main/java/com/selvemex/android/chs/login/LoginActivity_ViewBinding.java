/*
 * Binds LoginActivity's views. The constructor finds each required view in source, stores eight of
 * them in the activity's fields, and attaches debouncing click listeners that forward to the
 * activity's action methods. The three social-login views share onekeyLogin, which receives the
 * clicked view so it can tell them apart. unbind reverses all of this: it nulls the activity
 * fields, detaches the six listeners and drops its own references, and it can run only once.
 */
package com.selvemex.android.chs.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is what makes a second unbind call throw.
   */
  protected T target;

  /**
   * These six view references exist only so unbind can remove the click listeners it attached.
   */
  private View ivLoginCloseView;

  private View tvLoginVerifycodeView;

  private View rlBtnLoginView;

  private View tvLoginWechartView;

  private View tvLoginQqView;

  private View tvLoginSinaView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so the
    // layout must contain every id used in this constructor.
    view = Utils.findRequiredView(source, R.id.iv_loginClose, "field 'MIvClose' and method 'closeAction'");
    // castView checks that the found view is an ImageView before it is assigned to the activity
    // field.
    target.MIvClose = Utils.castView(view, R.id.iv_loginClose, "field 'MIvClose'", ImageView.class);
    ivLoginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeAction();
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.et_login_cellphone, "field 'mEditPhone'", EditText.class);
    target.mEditcode = Utils.findRequiredViewAsType(source, R.id.et_login_verifycode, "field 'mEditcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_verifycode, "field 'mTvVerifyCode' and method 'verifyCodeAction'");
    target.mTvVerifyCode = Utils.castView(view, R.id.tv_login_verifycode, "field 'mTvVerifyCode'", TextView.class);
    tvLoginVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeAction();
      }
    });
    target.mTvTempShow = Utils.findRequiredViewAsType(source, R.id.tv_tempShow, "field 'mTvTempShow'", TextView.class);
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'mTvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_btn_login, "field 'mRlBtnLogin' and method 'loginAction'");
    target.mRlBtnLogin = Utils.castView(view, R.id.rl_btn_login, "field 'mRlBtnLogin'", RelativeLayout.class);
    rlBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginAction();
      }
    });
    target.mTvLoginDesc = Utils.findRequiredViewAsType(source, R.id.tv_loginDesc, "field 'mTvLoginDesc'", TextView.class);
    // These three social-login views get no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_login_wechart, "method 'onekeyLogin'");
    tvLoginWechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, which is the only way onekeyLogin can tell which of the three
        // views was tapped.
        target.onekeyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onekeyLogin'");
    tvLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onekeyLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sina, "method 'onekeyLogin'");
    tvLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onekeyLogin(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.MIvClose = null;
    target.mEditPhone = null;
    target.mEditcode = null;
    target.mTvVerifyCode = null;
    target.mTvTempShow = null;
    target.mTvTimer = null;
    target.mRlBtnLogin = null;
    target.mTvLoginDesc = null;

    // Removing each listener stops a late click from calling into an activity whose bindings have
    // been cleared.
    ivLoginCloseView.setOnClickListener(null);
    ivLoginCloseView = null;
    tvLoginVerifycodeView.setOnClickListener(null);
    tvLoginVerifycodeView = null;
    rlBtnLoginView.setOnClickListener(null);
    rlBtnLoginView = null;
    tvLoginWechartView.setOnClickListener(null);
    tvLoginWechartView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    tvLoginSinaView.setOnClickListener(null);
    tvLoginSinaView = null;

    this.target = null;
  }
}
