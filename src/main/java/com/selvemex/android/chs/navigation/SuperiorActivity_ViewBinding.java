/*
 * Butter Knife binding for SuperiorActivity. The constructor finds the four required views,
 * assigns them to the activity's fields, and attaches debounced click listeners that forward to
 * couponClick and backSpace. The three clickable views are kept in fields so unbind can detach
 * their listeners and clear every reference. A second unbind throws because target is already
 * null.
 */
package com.selvemex.android.chs.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class SuperiorActivity_ViewBinding<T extends SuperiorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View ivCouponCloseView;

  private View tvCouponLookView;

  private View ivBackSpaceView;

  @UiThread
  public SuperiorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTvToolBarDesc = Utils.findRequiredViewAsType(source, R.id.tvToolBarDesc, "field 'mTvToolBarDesc'", TextView.class);
    target.mRcSuperior = Utils.findRequiredViewAsType(source, R.id.rcSuperior, "field 'mRcSuperior'", RecyclerView.class);
    target.mRlCouponLose = Utils.findRequiredViewAsType(source, R.id.rl_couponLose, "field 'mRlCouponLose'", RelativeLayout.class);
    target.mTvCouponCount = Utils.findRequiredViewAsType(source, R.id.tvCouponCount, "field 'mTvCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCouponClose, "method 'couponClick'");
    ivCouponCloseView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not run couponClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCouponLook, "method 'couponClick'");
    tvCouponLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackSpace, "method 'backSpace'");
    ivBackSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSpace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolBarDesc = null;
    target.mRcSuperior = null;
    target.mRlCouponLose = null;
    target.mTvCouponCount = null;

    ivCouponCloseView.setOnClickListener(null);
    ivCouponCloseView = null;
    tvCouponLookView.setOnClickListener(null);
    tvCouponLookView = null;
    ivBackSpaceView.setOnClickListener(null);
    ivBackSpaceView = null;

    this.target = null;
  }
}
