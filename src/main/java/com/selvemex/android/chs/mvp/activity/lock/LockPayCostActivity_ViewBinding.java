/*
 * Binds the pay-cost activity's back bar, title text and recycler view from a view tree, and
 * clears them again in unbind. The back bar is both stored in a field and given a debouncing
 * listener that calls the activity's no-argument onClick. That view is also kept in view7f10017d
 * so unbind can detach the listener. unbind throws if the binding was already cleared.
 */
package com.selvemex.android.chs.mvp.activity.lock;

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

public class LockPayCostActivity_ViewBinding<T extends LockPayCostActivity> implements Unbinder {
  protected T target;

  private View view7f10017d;

  @UiThread
  public LockPayCostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so castView then checks that
    // the found view really is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rlTopBack' and method 'onClick'");
    target.rlTopBack = Utils.castView(view, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
    view7f10017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onClick();
      }
    });
    target.tvToptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tvToptext'", TextView.class);
    target.rvLock = Utils.findRequiredViewAsType(source, R.id.rv_lock, "field 'rvLock'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTopBack = null;
    target.tvToptext = null;
    target.rvLock = null;

    view7f10017d.setOnClickListener(null);
    view7f10017d = null;

    this.target = null;
  }
}
