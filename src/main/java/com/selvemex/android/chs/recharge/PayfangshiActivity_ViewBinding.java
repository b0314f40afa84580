/*
 * Connects PayfangshiActivity's @BindView fields and its @OnClick method to the inflated layout.
 * The constructor looks up each view by id and casts it to the declared type. It attaches a
 * forwarding listener to the back and confirm views and keeps them so unbind can detach those
 * listeners. unbind nulls every field and throws if it runs twice.
 */
package com.selvemex.android.chs.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class PayfangshiActivity_ViewBinding<T extends PayfangshiActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View view2131755584;

  /**
   * Kept only so unbind can remove the confirm view's click listener.
   */
  private View view2131755590;

  @UiThread
  public PayfangshiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.rl_pay_back, "field 'rl_pay_back' and method 'onClick'");
    target.rl_pay_back = Utils.castView(view, R.id.rl_pay_back, "field 'rl_pay_back'", RelativeLayout.class);
    view2131755584 = view;
    // Forwards clicks to target.onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg_pay_group = Utils.findRequiredViewAsType(source, R.id.rg_pay_group, "field 'rg_pay_group'", RadioGroup.class);
    target.rb_pay_weixin = Utils.findRequiredViewAsType(source, R.id.rb_pay_weixin, "field 'rb_pay_weixin'", RadioButton.class);
    target.rb_pay_zhifubao = Utils.findRequiredViewAsType(source, R.id.rb_pay_zhifubao, "field 'rb_pay_zhifubao'", RadioButton.class);
    target.rb_pay_baidu = Utils.findRequiredViewAsType(source, R.id.rb_pay_baidu, "field 'rb_pay_baidu'", RadioButton.class);
    target.tv_pay_totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_totalAmount, "field 'tv_pay_totalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_queren, "field 'll_pay_queren' and method 'onClick'");
    target.ll_pay_queren = Utils.castView(view, R.id.ll_pay_queren, "field 'll_pay_queren'", RelativeLayout.class);
    view2131755590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_pay_back = null;
    target.rg_pay_group = null;
    target.rb_pay_weixin = null;
    target.rb_pay_zhifubao = null;
    target.rb_pay_baidu = null;
    target.tv_pay_totalAmount = null;
    target.ll_pay_queren = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the unbound activity.
    view2131755584.setOnClickListener(null);
    view2131755584 = null;
    view2131755590.setOnClickListener(null);
    view2131755590 = null;

    this.target = null;
  }
}
