/*
 * Assigns ProtocolActivity's title and web view fields from a source view and routes clicks on the
 * back area to its action method.
 */
package com.selvemex.android.chs.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * view.
   */
  private View rlTopBackView;

  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTvDesc'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv_xieyi, "field 'wv'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'action'");
    rlTopBackView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDesc = null;
    target.wv = null;

    // Removing the listener before dropping the reference stops the view from still calling into
    // the released activity.
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;

    this.target = null;
  }
}
