/*
 * Connects PayActivity's eight view fields and six click views to the inflated layout. rl_pay_yue
 * and ll_pay_more are both stored on the activity and wired for clicks; the other four click views
 * only forward clicks. Every listener calls target.onClick with the tapped view. unbind clears
 * fields and listeners together, after which the binding can't be used again.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * Binds PayActivity's amount, balance and countdown views; back, more and the four pay ways all
 * call onClick(View).
 */
public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Each click view is kept so unbind can remove its listener.
   */
  private View rlPayYueView;

  private View llPayMoreView;

  private View rlTopBackView;

  private View rlPayZhifubaoView;

  private View rlPayWeixinView;

  private View rlPayBaiduView;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so a
    // layout without one of these ids fails here rather than later.
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.tv_pay_dingdanjine = Utils.findRequiredViewAsType(source, R.id.tv_pay_dingdanjine, "field 'tv_pay_dingdanjine'", TextView.class);
    target.tv_pay_yue = Utils.findRequiredViewAsType(source, R.id.tv_pay_yue, "field 'tv_pay_yue'", TextView.class);
    // One lookup serves both roles. castView checks that the view is a RelativeLayout before it
    // goes into rl_pay_yue, and the same instance gets the click listener.
    view = Utils.findRequiredView(source, R.id.rl_pay_yue, "field 'rl_pay_yue' and method 'onClick'");
    target.rl_pay_yue = Utils.castView(view, R.id.rl_pay_yue, "field 'rl_pay_yue'", RelativeLayout.class);
    rlPayYueView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled; passing the tapped view on lets onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_pay_otherway = Utils.findRequiredViewAsType(source, R.id.ll_pay_otherway, "field 'll_pay_otherway'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_more, "field 'll_pay_more' and method 'onClick'");
    target.ll_pay_more = Utils.castView(view, R.id.ll_pay_more, "field 'll_pay_more'", LinearLayout.class);
    llPayMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pay_leftTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_leftTime, "field 'tv_pay_leftTime'", TextView.class);
    target.tv_alipay_autoPayed = Utils.findRequiredViewAsType(source, R.id.tv_alipay_autoPayed, "field 'tv_alipay_autoPayed'", TextView.class);
    // The remaining four click views are not fields on the activity, only click sources.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    rlTopBackView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_pay_weixin, "method 'onClick'");
    rlPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_baidu, "method 'onClick'");
    rlPayBaiduView = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toptext = null;
    target.tv_pay_dingdanjine = null;
    target.tv_pay_yue = null;
    target.rl_pay_yue = null;
    target.ll_pay_otherway = null;
    target.ll_pay_more = null;
    target.tv_pay_leftTime = null;
    target.tv_alipay_autoPayed = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through the views.
    rlPayYueView.setOnClickListener(null);
    rlPayYueView = null;
    llPayMoreView.setOnClickListener(null);
    llPayMoreView = null;
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    rlPayZhifubaoView.setOnClickListener(null);
    rlPayZhifubaoView = null;
    rlPayWeixinView.setOnClickListener(null);
    rlPayWeixinView = null;
    rlPayBaiduView.setOnClickListener(null);
    rlPayBaiduView = null;

    this.target = null;
  }
}
