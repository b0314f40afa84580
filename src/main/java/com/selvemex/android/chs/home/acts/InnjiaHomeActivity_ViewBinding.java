/*
 * Connects an InnjiaHomeActivity's view fields to the views inside a given root. The constructor
 * looks up fifteen views by resource id and assigns each to the matching field, and unbind later
 * clears the same fields. The constructor must run on the UI thread before the activity reads any
 * of these fields. unbind may run only once, because it nulls the stored target and a second call
 * throws. Each lookup is required, so a missing id or a view of the wrong class fails at bind time
 * instead of leaving a null field.
 */
package com.selvemex.android.chs.home.acts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class InnjiaHomeActivity_ViewBinding<T extends InnjiaHomeActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public InnjiaHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the id is absent from source
    // or the view has another class.
    target.rbMain1 = Utils.findRequiredViewAsType(source, R.id.rb_main1, "field 'rbMain1'", AppCompatRadioButton.class);
    target.rbMain2 = Utils.findRequiredViewAsType(source, R.id.rb_main2, "field 'rbMain2'", AppCompatRadioButton.class);
    target.rbMain3 = Utils.findRequiredViewAsType(source, R.id.rb_main3, "field 'rbMain3'", AppCompatRadioButton.class);
    target.rbMain4 = Utils.findRequiredViewAsType(source, R.id.rb_main4, "field 'rbMain4'", AppCompatRadioButton.class);
    target.mRG = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRG'", RadioGroup.class);
    target.im_count = Utils.findRequiredViewAsType(source, R.id.im_count, "field 'im_count'", TextView.class);
    target.life_count = Utils.findRequiredViewAsType(source, R.id.life_count, "field 'life_count'", TextView.class);
    target.iv_mask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'iv_mask'", ImageView.class);
    target.rl_pop_bg = Utils.findRequiredViewAsType(source, R.id.rl_pop_bg, "field 'rl_pop_bg'", RelativeLayout.class);
    target.tv_youhui_desc = Utils.findRequiredViewAsType(source, R.id.tv_youhui_desc, "field 'tv_youhui_desc'", TextView.class);
    target.tv_youhui_saleAmount = Utils.findRequiredViewAsType(source, R.id.tv_youhui_saleAmount, "field 'tv_youhui_saleAmount'", TextView.class);
    target.tv_youhui_name = Utils.findRequiredViewAsType(source, R.id.tv_youhui_name, "field 'tv_youhui_name'", TextView.class);
    target.tv_youhui_condition = Utils.findRequiredViewAsType(source, R.id.tv_youhui_condition, "field 'tv_youhui_condition'", TextView.class);
    target.tv_youhui_vaildTime = Utils.findRequiredViewAsType(source, R.id.tv_youhui_vaildTime, "field 'tv_youhui_vaildTime'", TextView.class);
    target.dialog_close = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'dialog_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the local copy lets the fields be cleared even though
    // this.target is reset at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the view tree, so those views
    // can be released once it is gone.
    target.rbMain1 = null;
    target.rbMain2 = null;
    target.rbMain3 = null;
    target.rbMain4 = null;
    target.mRG = null;
    target.im_count = null;
    target.life_count = null;
    target.iv_mask = null;
    target.rl_pop_bg = null;
    target.tv_youhui_desc = null;
    target.tv_youhui_saleAmount = null;
    target.tv_youhui_name = null;
    target.tv_youhui_condition = null;
    target.tv_youhui_vaildTime = null;
    target.dialog_close = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
