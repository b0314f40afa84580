/*
 * The constructor finds both views in source and stores them in target's fields, keeping the back
 * view so its listener can be removed later. unbind() nulls the fields, detaches the listener and
 * drops target. A second call throws.
 */
package com.selvemex.android.chs.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * Binds rlTopBack and tvToptext, and routes clicks on rl_top_back to backSpace.
 */
public class PayRentActivity_ViewBinding<T extends PayRentActivity> implements Unbinder {
  protected T target;

  private View rlTopBackView;

  @UiThread
  public PayRentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If R.id.rl_top_back is missing from source, this description string goes into the exception
    // that findRequiredView raises.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rlTopBack' and method 'backSpace'");
    target.rlTopBack = Utils.castView(view, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
    rlTopBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // target.backSpace().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSpace();
      }
    });
    target.tvToptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tvToptext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTopBack = null;
    target.tvToptext = null;

    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;

    this.target = null;
  }
}
