/*
 * Connects the four fields of the payment result screen to views in its layout with ButterKnife's
 * Utils, which fails on a missing view or a wrong type. It sets no listeners, since the activity
 * adds its own back-button click listener. unbind nulls the fields and the target, and a second
 * call throws.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the activity's layout holding these ids has been set.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.rl_pay_success = Utils.findRequiredViewAsType(source, R.id.rl_pay_success, "field 'rl_pay_success'", RelativeLayout.class);
    target.rl_pay_failed = Utils.findRequiredViewAsType(source, R.id.rl_pay_failed, "field 'rl_pay_failed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.rl_pay_success = null;
    target.rl_pay_failed = null;

    this.target = null;
  }
}
