/*
 * Wires SignInPluginActivity's layout into the activity through the ButterKnife library: the
 * constructor looks up each required view under `source`, stores it in the activity's fields, and
 * attaches click listeners that call the activity's handler methods. The click-bound views are
 * also kept in this object's own fields so unbind() can later detach their listeners. Construction
 * must come before unbind(), and unbind() can run only once, because it clears `target` and a
 * second call throws.
 */
package com.selvemex.android.chs.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.widget.ReboundScrollView;
import com.selvemex.android.chs.widget.ScratchCardView;

/**
 * T lets the binding fill the fields of SignInPluginActivity or of any subclass of it.
 */
public class SignInPluginActivity_ViewBinding<T extends SignInPluginActivity> implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind() uses a null value here as its sign that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these View fields keeps one click-bound view so unbind() can set its listener back to
   * null; views bound only as fields need no such reference.
   */
  private View view2131755389;

  private View view2131755603;

  private View view2131755637;

  private View view2131755301;

  private View view2131755297;

  private View view2131755304;

  private View view2131756613;

  private View view2131756614;

  private View view2131756615;

  private View view2131756616;

  private View view2131756617;

  /**
   * Runs on the UI thread because it touches views. Each findRequired call throws if `source` has
   * no view with that id, or if the view has the wrong type, and its description string names the
   * field or method in the error message, so the activity can never end up half bound without
   * failing.
   */
  @UiThread
  public SignInPluginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'mRl_top_back'", RelativeLayout.class);
    // The iv_back view is looked up here for the backSpace click and again further down for the
    // mIvBack field; both lookups use the same id, so they reach the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backSpace'");
    view2131755389 = view;
    // DebouncingOnClickListener routes the click to doClick and filters out rapid repeat clicks,
    // so the handler is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSpace();
      }
    });
    target.mTv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTv_toptext'", TextView.class);
    // When a view has both a field and a click handler, it is found once and the same reference is
    // cast into the field, stored for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_top_submit, "field 'mTv_top_submit' and method 'jumpToSubmit'");
    target.mTv_top_submit = Utils.castView(view, R.id.tv_top_submit, "field 'mTv_top_submit'", TextView.class);
    view2131755603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSubmit();
      }
    });
    // The second lookup of iv_back, this time typed as ImageView for the mIvBack field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mSignWinCard = Utils.findRequiredViewAsType(source, R.id.sign_winCard, "field 'mSignWinCard'", ScratchCardView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.slv, "field 'mScrollView'", ReboundScrollView.class);
    // mTv_startWin's click runs startWin() on the activity.
    view = Utils.findRequiredView(source, R.id.tv_sign_StartWin, "field 'mTv_startWin' and method 'startWin'");
    target.mTv_startWin = Utils.castView(view, R.id.tv_sign_StartWin, "field 'mTv_startWin'", TextView.class);
    view2131755637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWin();
      }
    });
    target.mIv_temp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'mIv_temp'", ImageView.class);
    target.mRl_showWin = Utils.findRequiredViewAsType(source, R.id.rl_showWin, "field 'mRl_showWin'", RelativeLayout.class);
    target.mRl_anotherWin = Utils.findRequiredViewAsType(source, R.id.rl_anotherWin, "field 'mRl_anotherWin'", RelativeLayout.class);
    target.mTvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_signDate, "field 'mTvSignDate'", TextView.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_couponBtn, "field 'mTvCouponBtn' and method 'clickCouponBtn'");
    target.mTvCouponBtn = Utils.castView(view, R.id.tv_couponBtn, "field 'mTvCouponBtn'", TextView.class);
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCouponBtn();
      }
    });
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_couponMoney, "field 'mTvCouponMoney'", TextView.class);
    target.mTvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_couponDate, "field 'mTvCouponDate'", TextView.class);
    target.mTv_winDesc = Utils.findRequiredViewAsType(source, R.id.tv_winDesc, "field 'mTv_winDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_winBtn, "field 'mTv_winBtn' and method 'clickWinBtn'");
    target.mTv_winBtn = Utils.castView(view, R.id.tv_winBtn, "field 'mTv_winBtn'", TextView.class);
    view2131755297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWinBtn();
      }
    });
    // tv_winAgainBtn maps to clickAgain(), while the nearby tv_winBtn maps to clickWinBtn(); the
    // two buttons have separate handlers.
    view = Utils.findRequiredView(source, R.id.tv_winAgainBtn, "field 'mTv_winAgainBtn' and method 'clickAgain'");
    target.mTv_winAgainBtn = Utils.castView(view, R.id.tv_winAgainBtn, "field 'mTv_winAgainBtn'", TextView.class);
    view2131755304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAgain();
      }
    });
    target.mIv_winIcon = Utils.findRequiredViewAsType(source, R.id.iv_winIcon, "field 'mIv_winIcon'", ImageView.class);
    target.ll_finddetail_display = Utils.findRequiredViewAsType(source, R.id.ll_finddetail_display, "field 'll_finddetail_display'", LinearLayout.class);
    target.rl_finddetail_beijing = Utils.findRequiredViewAsType(source, R.id.rl_finddetail_beijing, "field 'rl_finddetail_beijing'", RelativeLayout.class);
    // The four share views and ll_quxiao below all route to the same shareClick method.
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tv_share_friend' and method 'shareClick'");
    target.tv_share_friend = Utils.castView(view, R.id.tv_share_friend, "field 'tv_share_friend'", TextView.class);
    view2131756613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so shareClick can tell which of the five views was
        // pressed, for example by checking its id.
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechart, "field 'tv_share_wechart' and method 'shareClick'");
    target.tv_share_wechart = Utils.castView(view, R.id.tv_share_wechart, "field 'tv_share_wechart'", TextView.class);
    view2131756614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "field 'tv_share_qq' and method 'shareClick'");
    target.tv_share_qq = Utils.castView(view, R.id.tv_share_qq, "field 'tv_share_qq'", TextView.class);
    view2131756615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_xinlang, "field 'tv_share_xinlang' and method 'shareClick'");
    target.tv_share_xinlang = Utils.castView(view, R.id.tv_share_xinlang, "field 'tv_share_xinlang'", TextView.class);
    view2131756616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // ll_quxiao is cast as a LinearLayout rather than a TextView, yet it still feeds the shared
    // shareClick handler.
    view = Utils.findRequiredView(source, R.id.ll_quxiao, "field 'll_quxiao' and method 'shareClick'");
    target.ll_quxiao = Utils.castView(view, R.id.ll_quxiao, "field 'll_quxiao'", LinearLayout.class);
    view2131756617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick(p0);
      }
    });
    // iv_signShow is bound as a field only, with no listener, so unbind() needs no stored
    // reference for it.
    target.iv_signShow = Utils.findRequiredViewAsType(source, R.id.iv_signShow, "field 'iv_signShow'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here, because the first call set this.target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views of a layout that is being torn
    // down.
    target.mRl_top_back = null;
    target.mTv_toptext = null;
    target.mTv_top_submit = null;
    target.mIvBack = null;
    target.mSignWinCard = null;
    target.mScrollView = null;
    target.mTv_startWin = null;
    target.mIv_temp = null;
    target.mRl_showWin = null;
    target.mRl_anotherWin = null;
    target.mTvSignDate = null;
    target.mRlCoupon = null;
    target.mTvCouponBtn = null;
    target.mTvCouponMoney = null;
    target.mTvCouponDate = null;
    target.mTv_winDesc = null;
    target.mTv_winBtn = null;
    target.mTv_winAgainBtn = null;
    target.mIv_winIcon = null;
    target.ll_finddetail_display = null;
    target.rl_finddetail_beijing = null;
    target.tv_share_friend = null;
    target.tv_share_wechart = null;
    target.tv_share_qq = null;
    target.tv_share_xinlang = null;
    target.ll_quxiao = null;
    target.iv_signShow = null;

    // Removing each listener drops the anonymous listener's captured reference to `target`, so the
    // views no longer keep the activity reachable.
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755603.setOnClickListener(null);
    view2131755603 = null;
    view2131755637.setOnClickListener(null);
    view2131755637 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
    view2131756613.setOnClickListener(null);
    view2131756613 = null;
    view2131756614.setOnClickListener(null);
    view2131756614 = null;
    view2131756615.setOnClickListener(null);
    view2131756615 = null;
    view2131756616.setOnClickListener(null);
    view2131756616 = null;
    view2131756617.setOnClickListener(null);
    view2131756617 = null;

    // Cleared last, after all cleanup, so a repeat call is caught by the check above.
    this.target = null;
  }
}
