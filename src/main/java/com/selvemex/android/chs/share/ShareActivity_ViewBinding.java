/*
 * Connects ShareActivity's fifteen annotated view fields to views found by id in a source view,
 * and sets them back to null on unbind. ButterKnife.bind in ShareActivity creates this object. The
 * constructor fills every field and unbind clears them all, then drops the target so a second
 * unbind throws.
 */
package com.selvemex.android.chs.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.selvemex.android.chs.view.pullableview.PullableListView;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.tv_top_submit = Utils.findRequiredViewAsType(source, R.id.tv_top_submit, "field 'tv_top_submit'", TextView.class);
    target.iv_share_image = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'iv_share_image'", ImageView.class);
    target.tv_share_desc = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'tv_share_desc'", TextView.class);
    target.tv_list_nodata = Utils.findRequiredViewAsType(source, R.id.tv_list_nodata, "field 'tv_list_nodata'", TextView.class);
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", PullableListView.class);
    target.tv_share_share = Utils.findRequiredViewAsType(source, R.id.tv_share_share, "field 'tv_share_share'", TextView.class);
    target.ll_finddetail_display = Utils.findRequiredViewAsType(source, R.id.ll_finddetail_display, "field 'll_finddetail_display'", LinearLayout.class);
    target.tv_share_friend = Utils.findRequiredViewAsType(source, R.id.tv_share_friend, "field 'tv_share_friend'", TextView.class);
    target.tv_share_wechart = Utils.findRequiredViewAsType(source, R.id.tv_share_wechart, "field 'tv_share_wechart'", TextView.class);
    target.tv_share_qq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tv_share_qq'", TextView.class);
    target.tv_share_xinlang = Utils.findRequiredViewAsType(source, R.id.tv_share_xinlang, "field 'tv_share_xinlang'", TextView.class);
    target.ll_quxiao = Utils.findRequiredViewAsType(source, R.id.ll_quxiao, "field 'll_quxiao'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.tv_top_submit = null;
    target.iv_share_image = null;
    target.tv_share_desc = null;
    target.tv_list_nodata = null;
    target.refresh_view = null;
    target.content_view = null;
    target.tv_share_share = null;
    target.ll_finddetail_display = null;
    target.tv_share_friend = null;
    target.tv_share_wechart = null;
    target.tv_share_qq = null;
    target.tv_share_xinlang = null;
    target.ll_quxiao = null;

    this.target = null;
  }
}
