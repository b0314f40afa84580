/*
 * Binds HomeFragment's views and click handlers through ButterKnife. The constructor looks up each
 * required view in the source layout, stores it in the fragment's fields and attaches debounced
 * click listeners; unbind reverses all of it. Nine views are kept in private fields so unbind can
 * detach their listeners; six forward clicks to onNeedLoginClick and three to onNoNeedLoginClick.
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.selvemex.android.chs.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.widget.RxViewPager;
import com.sample.ray.baselayer.widget.CustomSwipeRefreshLayout;

/**
 * Generic on T extends HomeFragment, so it writes the fragment's view fields directly and those
 * fields cannot be private.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the rent-remind include, the only view that is both a fragment field and a click target;
   * the other eight private view fields hold click-only views.
   */
  private View view2131756449;

  private View view2131755260;

  private View view2131755263;

  private View view2131755239;

  private View view2131755255;

  private View view2131755252;

  private View view2131755266;

  private View view2131755269;

  private View view2131755259;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout that drops an id fails here at bind time.
    target.tvBannerDesc = Utils.findRequiredViewAsType(source, R.id.tv_bannerDesc, "field 'tvBannerDesc'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_group_horizontal, "field 'mRv'", RecyclerView.class);
    target.xRv = Utils.findRequiredViewAsType(source, R.id.xRv, "field 'xRv'", RecyclerView.class);
    target.mNested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'mNested'", CustomSwipeRefreshLayout.class);
    target.mRxViewPager = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'mRxViewPager'", RxViewPager.class);
    target.tv_home_location = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'tv_home_location'", TextView.class);
    target.iv_nav1 = Utils.findRequiredViewAsType(source, R.id.iv_nav1, "field 'iv_nav1'", ImageView.class);
    target.tv_nav1 = Utils.findRequiredViewAsType(source, R.id.tv_nav1, "field 'tv_nav1'", TextView.class);
    target.iv_nav2 = Utils.findRequiredViewAsType(source, R.id.iv_nav2, "field 'iv_nav2'", ImageView.class);
    target.tv_nav2 = Utils.findRequiredViewAsType(source, R.id.tv_nav2, "field 'tv_nav2'", TextView.class);
    target.iv_nav3 = Utils.findRequiredViewAsType(source, R.id.iv_nav3, "field 'iv_nav3'", ImageView.class);
    target.tv_nav3 = Utils.findRequiredViewAsType(source, R.id.tv_nav3, "field 'tv_nav3'", TextView.class);
    target.iv_nav4 = Utils.findRequiredViewAsType(source, R.id.iv_nav4, "field 'iv_nav4'", ImageView.class);
    target.tv_nav4 = Utils.findRequiredViewAsType(source, R.id.tv_nav4, "field 'tv_nav4'", TextView.class);
    // The same view object goes into the fragment field and into view2131756449, so unbind can
    // still remove its listener after nulling the field.
    view = Utils.findRequiredView(source, R.id.include_rent_remind, "field 'include_rent_remind' and method 'onNeedLoginClick'");
    target.include_rent_remind = view;
    view2131756449 = view;
    // DebouncingOnClickListener ignores a click while an earlier one awaits its re-enable on the
    // main thread; that flag is shared by all such listeners, so quick taps on two different bound
    // views fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedLoginClick(p0);
      }
    });
    target.tv_remind_desc = Utils.findRequiredViewAsType(source, R.id.tv_remind_desc, "field 'tv_remind_desc'", TextView.class);
    target.include_hot_product = Utils.findRequiredView(source, R.id.include_hot_product, "field 'include_hot_product'");
    target.include_action = Utils.findRequiredView(source, R.id.include_action, "field 'include_action'");
    target.mRv_Actions = Utils.findRequiredViewAsType(source, R.id.rv_group_action, "field 'mRv_Actions'", ViewPager.class);
    target.mRvHouse = Utils.findRequiredViewAsType(source, R.id.rv_house, "field 'mRvHouse'", RecyclerView.class);
    // The local view is reused for each click-only lookup; each result is copied to its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rb_nav1, "method 'onNeedLoginClick'");
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nav2, "method 'onNeedLoginClick'");
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onNeedLoginClick'");
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_more, "method 'onNeedLoginClick'");
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_location, "method 'onNeedLoginClick'");
    view2131755252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedLoginClick(p0);
      }
    });
    // From here clicks go to onNoNeedLoginClick instead; both handlers receive the clicked view as
    // p0.
    view = Utils.findRequiredView(source, R.id.rb_nav3, "method 'onNoNeedLoginClick'");
    view2131755266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoNeedLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_nav4, "method 'onNoNeedLoginClick'");
    view2131755269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoNeedLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_find_more, "method 'onNoNeedLoginClick'");
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoNeedLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after a completed unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from holding the view tree after unbinding.
    target.tvBannerDesc = null;
    target.mRv = null;
    target.xRv = null;
    target.mNested = null;
    target.mRxViewPager = null;
    target.tv_home_location = null;
    target.iv_nav1 = null;
    target.tv_nav1 = null;
    target.iv_nav2 = null;
    target.tv_nav2 = null;
    target.iv_nav3 = null;
    target.tv_nav3 = null;
    target.iv_nav4 = null;
    target.tv_nav4 = null;
    target.include_rent_remind = null;
    target.tv_remind_desc = null;
    target.include_hot_product = null;
    target.include_action = null;
    target.mRv_Actions = null;
    target.mRvHouse = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from these views.
    view2131756449.setOnClickListener(null);
    view2131756449 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755252.setOnClickListener(null);
    view2131755252 = null;
    view2131755266.setOnClickListener(null);
    view2131755266 = null;
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;

    // Done last, so the null check above throws for any later call.
    this.target = null;
  }
}
