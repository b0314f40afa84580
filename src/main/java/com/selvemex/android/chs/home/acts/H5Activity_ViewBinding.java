/*
 * Binds an H5Activity's title TextView and WebView fields from source and wires the rl_top_back
 * view to the target's no-argument onClick. That view is kept only in a private field, not on the
 * target. unbind uses that field to remove the listener before clearing the fields and the target,
 * and it throws if called a second time.
 */
package com.selvemex.android.chs.home.acts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  private View view2131755389;

  @UiThread
  public H5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTvToptext'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView2FAQ, "field 'wv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped here because this onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToptext = null;
    target.wv = null;

    view2131755389.setOnClickListener(null);
    view2131755389 = null;

    this.target = null;
  }
}
