/*
 * Binds the order confirmation screen's views to fields on an OrderConfirmActivity and later
 * clears them. The constructor looks up each view by resource id under the given root view and
 * assigns it to the matching target field. unbind() sets those same fields back to null and drops
 * the held target, so it must follow the constructor and may run only once.
 */
package com.selvemex.android.chs.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * Implements ButterKnife's Unbinder so the activity can release all its views through a single
 * unbind() call.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); the null value is how a repeated unbind() is
   * detected.
   */
  protected T target;

  @UiThread
  public OrderConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing id
    // fails with an exception naming the field from the quoted text, so the layout and these
    // fields must stay in step.
    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_order_detail_nickname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_nickname, "field 'tv_order_detail_nickname'", TextView.class);
    target.tv_order_detail_cellphone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_cellphone, "field 'tv_order_detail_cellphone'", TextView.class);
    target.tv_order_detail_addressname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_addressname, "field 'tv_order_detail_addressname'", TextView.class);
    target.tv_order_over_address = Utils.findRequiredViewAsType(source, R.id.tv_order_over_address, "field 'tv_order_over_address'", TextView.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.rl_fullfill_address = Utils.findRequiredViewAsType(source, R.id.rl_fullfill_address, "field 'rl_fullfill_address'", RelativeLayout.class);
    target.iv_parentIcon = Utils.findRequiredViewAsType(source, R.id.iv_parentIcon, "field 'iv_parentIcon'", ImageView.class);
    target.tv_parent_category = Utils.findRequiredViewAsType(source, R.id.tv_parent_category, "field 'tv_parent_category'", TextView.class);
    target.iv_product_pic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'iv_product_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tv_unitPrice'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    // Bound as an EditText, so the activity field must accept that type, and a view of another
    // class under this id would fail the cast check.
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_price_check = Utils.findRequiredViewAsType(source, R.id.tv_price_check, "field 'tv_price_check'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_server_time = Utils.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tv_server_time'", TextView.class);
    target.rl_server_time = Utils.findRequiredViewAsType(source, R.id.rl_server_time, "field 'rl_server_time'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.rl_order_confirm = Utils.findRequiredViewAsType(source, R.id.rl_order_confirm, "field 'rl_order_confirm'", RelativeLayout.class);
    // Any new bound field added here also needs a matching null assignment in unbind(), or the
    // activity keeps that view after unbinding.
    target.rl_new_address = Utils.findRequiredViewAsType(source, R.id.rl_new_address, "field 'rl_new_address'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding references to views once unbinding is
    // done.
    target.rl_top_back = null;
    target.tv_order_detail_nickname = null;
    target.tv_order_detail_cellphone = null;
    target.tv_order_detail_addressname = null;
    target.tv_order_over_address = null;
    target.tv_toptext = null;
    target.rl_fullfill_address = null;
    target.iv_parentIcon = null;
    target.tv_parent_category = null;
    target.iv_product_pic = null;
    target.tv_name = null;
    target.tv_unitPrice = null;
    target.tv_price = null;
    target.tv_service_price = null;
    target.tv_sub = null;
    target.et_num = null;
    target.tv_price_check = null;
    target.tv_add = null;
    target.tv_server_time = null;
    target.rl_server_time = null;
    target.tv_coupon = null;
    target.rl_coupon = null;
    target.et_comment = null;
    target.tv_pay_price = null;
    target.rl_order_confirm = null;
    target.rl_new_address = null;

    // Dropping the target last releases the activity and arms the repeated-call check above.
    this.target = null;
  }
}
