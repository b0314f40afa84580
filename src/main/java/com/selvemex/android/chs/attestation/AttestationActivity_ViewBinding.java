/*
 * Butter Knife binding for AttestationActivity. The constructor looks up each view in source by
 * id, assigns it to the activity's fields and routes clicks on the back bar and submit button to
 * target.onClick. The required lookups fail at once if a view is missing from the layout. unbind
 * clears those fields and listeners and may be called only once.
 */
package com.selvemex.android.chs.attestation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class AttestationActivity_ViewBinding<T extends AttestationActivity> implements Unbinder {
  /**
   * Null after unbind; used there to detect a repeated call.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View rlTopBackView;

  private View btnAttestView;

  @UiThread
  public AttestationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
    target.rl_top_back = Utils.castView(view, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    rlTopBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attest, "field 'mBtnAttest' and method 'onClick'");
    target.mBtnAttest = Utils.castView(view, R.id.btn_attest, "field 'mBtnAttest'", Button.class);
    btnAttestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_attest_phone = Utils.findRequiredViewAsType(source, R.id.et_attest_phone, "field 'et_attest_phone'", EditText.class);
    target.et_attest_card = Utils.findRequiredViewAsType(source, R.id.et_attest_card, "field 'et_attest_card'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_attest, "field 'mSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toptext = null;
    target.rl_top_back = null;
    target.mBtnAttest = null;
    target.et_name = null;
    target.et_attest_phone = null;
    target.et_attest_card = null;
    target.mSpinner = null;

    // Removing the listeners drops their references to the activity.
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    btnAttestView.setOnClickListener(null);
    btnAttestView = null;

    this.target = null;
  }
}
