/*
 * Connects the order detail activity's fields to views in its layout and sends its click events to
 * it. The constructor looks up each field's view by id with ButterKnife's Utils, which fails with
 * the field's description when a required view is missing or has the wrong type. Six views get a
 * debounced click listener that calls target.onClick. They are also kept in this object so that
 * unbind can remove those listeners. unbind clears every bound field and the target, and it can
 * run only once per binding.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * The type parameter lets a subclass of OrderDetailActivity use this binding and still have its
 * fields set.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings have already
   * been cleared.
   */
  protected T target;

  /**
   * This field and the five after it each hold one clickable view, so that unbind can take away
   * the listener that the constructor set on it.
   */
  private View view2131755389;

  private View view2131755554;

  private View view2131755553;

  private View view2131755556;

  private View view2131755559;

  private View view2131755560;

  /**
   * Must run on the UI thread after the activity's content view holds these ids. For each
   * clickable view, one findRequiredView call supplies both the typed field (through castView) and
   * the view that gets the listener.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message, naming both the field and the
    // click method that need this view.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
    target.rl_top_back = Utils.castView(view, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    view2131755389 = view;
    // The debouncing listener ignores further taps that come before the previous click has
    // finished being handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick, so that method has to tell the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    // Views that only display data are bound in one call that finds the view and checks its type,
    // and they get no listener.
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.order_detail_scrll = Utils.findRequiredViewAsType(source, R.id.order_detail_scrll, "field 'order_detail_scrll'", ScrollView.class);
    target.tv_order_detail_nickname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_nickname, "field 'tv_order_detail_nickname'", TextView.class);
    target.tv_order_detail_cellphone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_cellphone, "field 'tv_order_detail_cellphone'", TextView.class);
    target.tv_order_detail_addressname = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_addressname, "field 'tv_order_detail_addressname'", TextView.class);
    target.tv_order_detail_orderId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_orderId, "field 'tv_order_detail_orderId'", TextView.class);
    target.tv_order_detail_serviceCategory_name = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_serviceCategory_name, "field 'tv_order_detail_serviceCategory_name'", TextView.class);
    target.tv_order_detail_company_name = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_company_name, "field 'tv_order_detail_company_name'", TextView.class);
    target.tv_order_detail_serviceDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_serviceDate, "field 'tv_order_detail_serviceDate'", TextView.class);
    target.tv_order_detail_createdTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_createdTime, "field 'tv_order_detail_createdTime'", TextView.class);
    target.iv_order_detail_tubiao1 = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_tubiao1, "field 'iv_order_detail_tubiao1'", ImageView.class);
    target.iv_order_detail_name = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_name, "field 'iv_order_detail_name'", TextView.class);
    target.iv_order_detail_status = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_status, "field 'iv_order_detail_status'", TextView.class);
    target.lv_order_detail = Utils.findRequiredViewAsType(source, R.id.lv_order_detail, "field 'lv_order_detail'", ListView.class);
    target.tv_order_detail_goodscount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goodscount, "field 'tv_order_detail_goodscount'", TextView.class);
    target.tv_order_detail_totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_totalAmount, "field 'tv_order_detail_totalAmount'", TextView.class);
    target.tv_order_detail_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_servicePrice, "field 'tv_order_detail_servicePrice'", TextView.class);
    target.tv_order_detail_minusAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_minusAmount, "field 'tv_order_detail_minusAmount'", TextView.class);
    target.tv_order_detail_comments = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_comments, "field 'tv_order_detail_comments'", TextView.class);
    target.rl_order_remark = Utils.findRequiredViewAsType(source, R.id.rl_order_remark, "field 'rl_order_remark'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_detail_quxiao, "field 'tv_order_detail_quxiao' and method 'onClick'");
    // The field is cast to RelativeLayout, so the layout element with this id must be a
    // RelativeLayout, or binding fails.
    target.tv_order_detail_quxiao = Utils.castView(view, R.id.tv_order_detail_quxiao, "field 'tv_order_detail_quxiao'", RelativeLayout.class);
    view2131755553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_detail_kefu, "field 'rl_order_detail_kefu' and method 'onClick'");
    target.rl_order_detail_kefu = Utils.castView(view, R.id.rl_order_detail_kefu, "field 'rl_order_detail_kefu'", RelativeLayout.class);
    view2131755554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_detail_shifuzongjia = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shifuzongjia, "field 'tv_order_detail_shifuzongjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_detail_zhufu, "field 'rl_order_detail_zhufu' and method 'onClick'");
    target.rl_order_detail_zhufu = Utils.castView(view, R.id.rl_order_detail_zhufu, "field 'rl_order_detail_zhufu'", RelativeLayout.class);
    view2131755556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain bindings and clickable bindings are mixed in this sequence; none depends on another,
    // so their order has no effect.
    target.item_ll_order_again_shouhuo = Utils.findRequiredViewAsType(source, R.id.item_ll_order_again_shouhuo, "field 'item_ll_order_again_shouhuo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_order_detail_again_order, "field 'rl_order_detail_again_order' and method 'onClick'");
    target.rl_order_detail_again_order = Utils.castView(view, R.id.rl_order_detail_again_order, "field 'rl_order_detail_again_order'", RelativeLayout.class);
    view2131755559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_detail_shouhuo, "field 'rl_order_detail_shouhuo' and method 'onClick'");
    target.rl_order_detail_shouhuo = Utils.castView(view, R.id.rl_order_detail_shouhuo, "field 'rl_order_detail_shouhuo'", RelativeLayout.class);
    view2131755560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_detail_leftTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_leftTime, "field 'tv_order_detail_leftTime'", TextView.class);
  }

  /**
   * Call this when the activity is torn down, so it stops holding references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call after the bindings are cleared fails here, before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity no longer points at views from
    // the layout it inflated.
    target.rl_top_back = null;
    target.tv_toptext = null;
    target.order_detail_scrll = null;
    target.tv_order_detail_nickname = null;
    target.tv_order_detail_cellphone = null;
    target.tv_order_detail_addressname = null;
    target.tv_order_detail_orderId = null;
    target.tv_order_detail_serviceCategory_name = null;
    target.tv_order_detail_company_name = null;
    target.tv_order_detail_serviceDate = null;
    target.tv_order_detail_createdTime = null;
    target.iv_order_detail_tubiao1 = null;
    target.iv_order_detail_name = null;
    target.iv_order_detail_status = null;
    target.lv_order_detail = null;
    target.tv_order_detail_goodscount = null;
    target.tv_order_detail_totalAmount = null;
    target.tv_order_detail_servicePrice = null;
    target.tv_order_detail_minusAmount = null;
    target.tv_order_detail_comments = null;
    target.rl_order_remark = null;
    target.tv_order_detail_quxiao = null;
    target.rl_order_detail_kefu = null;
    target.tv_order_detail_shifuzongjia = null;
    target.rl_order_detail_zhufu = null;
    target.item_ll_order_again_shouhuo = null;
    target.rl_order_detail_again_order = null;
    target.rl_order_detail_shouhuo = null;
    target.tv_order_detail_leftTime = null;

    // Each listener is removed before its view reference is dropped, so a click that arrives later
    // cannot call into the target.
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755553.setOnClickListener(null);
    view2131755553 = null;
    view2131755554.setOnClickListener(null);
    view2131755554 = null;
    view2131755556.setOnClickListener(null);
    view2131755556 = null;
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755560.setOnClickListener(null);
    view2131755560 = null;

    // Clearing target last is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
