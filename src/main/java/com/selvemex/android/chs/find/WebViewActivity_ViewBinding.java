/*
 * Butter Knife view binding for WebViewActivity: the constructor looks up the back button, title
 * text and web view in the source view, assigns them to the activity's fields and routes
 * back-button clicks to target.onClick. unbind clears those fields and the click listener, and may
 * be called only once.
 */
package com.selvemex.android.chs.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back-button view.
   */
  private View view2131755389;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
    target.rl_top_back = Utils.castView(view, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.wv_h5 = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'wv_h5'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.wv_h5 = null;

    view2131755389.setOnClickListener(null);
    view2131755389 = null;

    this.target = null;
  }
}
