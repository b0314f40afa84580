/*
 * Connects LockPayDetailActivity's fields and clicks to the inflated layout. The constructor looks
 * each view up in source and fills the four view fields. It also sends clicks from five views to
 * target.onClick, keeping those five views in its own fields. unbind undoes both, and it can run
 * only once, after the constructor.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * Binds LockPayDetailActivity's amount, pay-way marks and coupon text; close, coupon, the two pay
 * ways and pay all call onClick(View).
 */
public class LockPayDetailActivity_ViewBinding<T extends LockPayDetailActivity> implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a second unbind is caught.
   */
  protected T target;

  private View ivBackView;

  private View rlPayCoupontView;

  private View rlPayWeixinView;

  private View rlPayZhifubaoView;

  private View rlBtnPayView;

  @UiThread
  public LockPayDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // payAmount comes from the view with id textView5; findRequiredViewAsType throws if a view is
    // absent or of another type, naming the field in the message.
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'payAmount'", TextView.class);
    target.iv_wxpay_select = Utils.findRequiredViewAsType(source, R.id.iv_wxpay_select, "field 'iv_wxpay_select'", ImageView.class);
    target.iv_alipay_select = Utils.findRequiredViewAsType(source, R.id.iv_alipay_select, "field 'iv_alipay_select'", ImageView.class);
    target.tv_coupont_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupont_desc, "field 'tv_coupont_desc'", TextView.class);
    // Each click view is looked up and kept in a field so unbind can reach it. Its
    // DebouncingOnClickListener passes the tapped view to target.onClick, so the activity tells
    // the five apart by id, and the debouncing drops a repeat click that arrives before the first
    // has been handled.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_coupont, "method 'onClick'");
    rlPayCoupontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "method 'onClick'");
    rlPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_zhifubao, "method 'onClick'");
    rlPayZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_pay, "method 'onClick'");
    rlBtnPayView = view;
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
    // A second call fails at once instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields, then detaches each listener; the listeners capture
    // target, so once removed they no longer keep the activity reachable from its views.
    target.payAmount = null;
    target.iv_wxpay_select = null;
    target.iv_alipay_select = null;
    target.tv_coupont_desc = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPayCoupontView.setOnClickListener(null);
    rlPayCoupontView = null;
    rlPayWeixinView.setOnClickListener(null);
    rlPayWeixinView = null;
    rlPayZhifubaoView.setOnClickListener(null);
    rlPayZhifubaoView = null;
    rlBtnPayView.setOnClickListener(null);
    rlBtnPayView = null;

    this.target = null;
  }
}
