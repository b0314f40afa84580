/*
 * Binds FinddetailActivity to its layout. Nine views of the article page go into target fields,
 * and eleven views get listeners that forward clicks to target.onClick(View). Only iv_like is both
 * a field and a click target. The other ten clickables are held solely in this binding's View
 * fields so that unbind() can detach them. unbind() nulls the fields, removes the listeners and
 * then clears target, and it throws if called again.
 */
package com.selvemex.android.chs.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

/**
 * Binds FinddetailActivity's article views; like, comment, share panel and back all call
 * onClick(View).
 */
public class FinddetailActivity_ViewBinding<T extends FinddetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; unbind() reads it first to detect a
   * repeated call.
   */
  protected T target;

  /**
   * The View fields match the eleven click listeners one to one; without them unbind() could not
   * reach the ten clickables that have no target field.
   */
  private View ivLikeView;

  private View rlDetailFenxiangView;

  private View llQuxiaoView;

  private View rlCommentDetailView;

  private View rlLikeDetailView;

  private View rlTopBackView;

  private View tvShareQqView;

  private View tvShareWechartView;

  private View tvShareFriendView;

  private View tvShareXinlangView;

  private View ivCommentView;

  @UiThread
  public FinddetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at bind time with its description if the id is absent or
    // the view has another type, so these fields are non-null once the constructor returns.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", WebView.class);
    target.tv_detailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detailTitle, "field 'tv_detailTitle'", TextView.class);
    // iv_like is fetched once as a plain View so the same object can be cast into target.iv_like,
    // kept in ivLikeView and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onClick'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    ivLikeView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // its next posted task, so a double tap on like calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_likeDetail = Utils.findRequiredViewAsType(source, R.id.tv_likeDetail, "field 'tv_likeDetail'", TextView.class);
    target.tv_commentDetail = Utils.findRequiredViewAsType(source, R.id.tv_commentDetail, "field 'tv_commentDetail'", TextView.class);
    // The field is rl_titleBar but the id is spelled rl_titlebar, so a search for one spelling
    // misses the other.
    target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rl_titleBar'", RelativeLayout.class);
    target.rl_bottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottomBar, "field 'rl_bottomBar'", RelativeLayout.class);
    target.ll_finddetail_display = Utils.findRequiredViewAsType(source, R.id.ll_finddetail_display, "field 'll_finddetail_display'", LinearLayout.class);
    // From here on the views are bound for clicks only; none is stored in the activity, so
    // onClick(View) must branch on their ids.
    view = Utils.findRequiredView(source, R.id.rl_detail_fenxiang, "method 'onClick'");
    rlDetailFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quxiao, "method 'onClick'");
    llQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commentDetail, "method 'onClick'");
    rlCommentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_likeDetail, "method 'onClick'");
    rlLikeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    rlTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four share views all route to the same onClick(View), which has to tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechart, "method 'onClick'");
    tvShareWechartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    tvShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_xinlang, "method 'onClick'");
    tvShareXinlangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClick'");
    ivCommentView = view;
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
    // Throws on a second call, since this.target becomes null only as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.content_view = null;
    target.tv_detailTitle = null;
    target.iv_like = null;
    target.tv_likeDetail = null;
    target.tv_commentDetail = null;
    target.rl_titleBar = null;
    target.rl_bottomBar = null;
    target.ll_finddetail_display = null;

    // Removing each listener breaks the link from a view to the captured target; each View field
    // is then nulled so this binding lets go of the layout.
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    rlDetailFenxiangView.setOnClickListener(null);
    rlDetailFenxiangView = null;
    llQuxiaoView.setOnClickListener(null);
    llQuxiaoView = null;
    rlCommentDetailView.setOnClickListener(null);
    rlCommentDetailView = null;
    rlLikeDetailView.setOnClickListener(null);
    rlLikeDetailView = null;
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvShareWechartView.setOnClickListener(null);
    tvShareWechartView = null;
    tvShareFriendView.setOnClickListener(null);
    tvShareFriendView = null;
    tvShareXinlangView.setOnClickListener(null);
    tvShareXinlangView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;

    this.target = null;
  }
}
