/*
 * Binds the coupon list activity's refresh layout and recycler view from a view tree. The back
 * icon's clicks go through a debouncing listener to the activity's onClick. The icon is kept in
 * view7f100169 so unbind can remove that listener. unbind nulls the fields and throws if the
 * binding was already cleared.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LockPayCouponActivity_ViewBinding<T extends LockPayCouponActivity> implements Unbinder {
  protected T target;

  private View view7f100169;

  @UiThread
  public LockPayCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sr_refresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'sr_refresh'", SwipeRefreshLayout.class);
    target.xr_recycle = Utils.findRequiredViewAsType(source, R.id.xr_recycle, "field 'xr_recycle'", RecyclerView.class);
    // The back icon has no field, so only a required lookup is made and no cast is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f100169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The activity's handler switches on the id of the passed view.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sr_refresh = null;
    target.xr_recycle = null;

    view7f100169.setOnClickListener(null);
    view7f100169 = null;

    this.target = null;
  }
}
