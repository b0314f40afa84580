/*
 * Looks up seven views in the given source by resource id, checks each against its expected type
 * and stores it in the matching field of the target activity. unbind later nulls those fields and
 * drops the stored target. The constructor must run before the activity uses those fields. unbind
 * may be called only once, because a second call finds no target and throws.
 */
package com.selvemex.android.chs.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * 将控件变量关联
 */
public class WebviewCommonActivity_ViewBinding<T extends WebviewCommonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebviewCommonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, when the id is absent from source or the
    // view has a different type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ll_finddetail_display = Utils.findRequiredViewAsType(source, R.id.ll_finddetail_display, "field 'll_finddetail_display'", LinearLayout.class);
    target.tv_share_friend = Utils.findRequiredViewAsType(source, R.id.tv_share_friend, "field 'tv_share_friend'", TextView.class);
    target.tv_share_wechart = Utils.findRequiredViewAsType(source, R.id.tv_share_wechart, "field 'tv_share_wechart'", TextView.class);
    target.tv_share_qq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tv_share_qq'", TextView.class);
    target.tv_share_xinlang = Utils.findRequiredViewAsType(source, R.id.tv_share_xinlang, "field 'tv_share_xinlang'", TextView.class);
    target.ll_quxiao = Utils.findRequiredViewAsType(source, R.id.ll_quxiao, "field 'll_quxiao'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.ll_finddetail_display = null;
    target.tv_share_friend = null;
    target.tv_share_wechart = null;
    target.tv_share_qq = null;
    target.tv_share_xinlang = null;
    target.ll_quxiao = null;

    this.target = null;
  }
}
