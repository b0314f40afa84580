/*
 * Looks up the activity's views in source and stores each in the matching target field; four views
 * also get a click listener that forwards to target.onClick(View). unbind() undoes both steps and
 * may run only once per binding. The View fields exist so unbind() can remove those listeners
 * later, including on the two clickable views that have no target field.
 */
package com.selvemex.android.chs.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * Binds CouponActivity's five views; back, clear, confirm and redeem all call onClick(View).
 */
public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View llJiaoyiChahaoView;

  private View tvTopSubmitView;

  private View rlTopBackView;

  private View tvYouhuiDuihuanView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // another type, so a layout change shows up here at bind time rather than later as a null
    // field.
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.et_youhui_duihuanma = Utils.findRequiredViewAsType(source, R.id.et_youhui_duihuanma, "field 'et_youhui_duihuanma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_jiaoyi_chahao, "field 'll_jiaoyi_chahao' and method 'onClick'");
    target.ll_jiaoyi_chahao = Utils.castView(view, R.id.ll_jiaoyi_chahao, "field 'll_jiaoyi_chahao'", LinearLayout.class);
    llJiaoyiChahaoView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run its next posted task, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_Redeem = Utils.findRequiredViewAsType(source, R.id.rl_Redeem, "field 'rl_Redeem'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_submit, "field 'tv_top_submit' and method 'onClick'");
    target.tv_top_submit = Utils.castView(view, R.id.tv_top_submit, "field 'tv_top_submit'", TextView.class);
    tvTopSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_top_back and tv_youhui_duihuan are bound for clicks only; the activity has no field for
    // either, so onClick(View) can tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    rlTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youhui_duihuan, "method 'onClick'");
    tvYouhuiDuihuanView = view;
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
    // A second unbind() throws here, because this.target is cleared only as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toptext = null;
    target.et_youhui_duihuanma = null;
    target.ll_jiaoyi_chahao = null;
    target.rl_Redeem = null;
    target.tv_top_submit = null;

    // Removing each listener drops the anonymous class that captures target, so a view that
    // outlives the activity no longer keeps it reachable; each View field is then nulled as well.
    llJiaoyiChahaoView.setOnClickListener(null);
    llJiaoyiChahaoView = null;
    tvTopSubmitView.setOnClickListener(null);
    tvTopSubmitView = null;
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    tvYouhuiDuihuanView.setOnClickListener(null);
    tvYouhuiDuihuanView = null;

    this.target = null;
  }
}
