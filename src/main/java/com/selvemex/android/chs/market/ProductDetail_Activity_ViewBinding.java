/*
 * Binds the product screen's view fields. The constructor looks up each id inside the source view
 * and writes it into the matching field of the target, and unbind later sets every one of those
 * fields back to null. A lookup that finds no view, or one of the wrong type, fails with the
 * quoted field name in its message. Once unbind has run, the target is cleared and a second call
 * throws IllegalStateException.
 */
package com.selvemex.android.chs.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class ProductDetail_Activity_ViewBinding<T extends ProductDetail_Activity> implements Unbinder {
  /**
   * The screen whose fields are written; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ProductDetail_Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", ViewPager.class);
    target.tv_pro_name = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'tv_pro_name'", TextView.class);
    target.tv_pro_company = Utils.findRequiredViewAsType(source, R.id.tv_pro_company, "field 'tv_pro_company'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_make_order = Utils.findRequiredViewAsType(source, R.id.tv_make_order, "field 'tv_make_order'", TextView.class);
    target.tv_guanjia = Utils.findRequiredViewAsType(source, R.id.tv_guanjia, "field 'tv_guanjia'", TextView.class);
    target.wv_details = Utils.findRequiredViewAsType(source, R.id.wv_details, "field 'wv_details'", WebView.class);
    target.ll_finddetail_display = Utils.findRequiredViewAsType(source, R.id.ll_finddetail_display, "field 'll_finddetail_display'", LinearLayout.class);
    target.rl_finddetail_beijing = Utils.findRequiredViewAsType(source, R.id.rl_finddetail_beijing, "field 'rl_finddetail_beijing'", RelativeLayout.class);
    target.tv_share_friend = Utils.findRequiredViewAsType(source, R.id.tv_share_friend, "field 'tv_share_friend'", TextView.class);
    target.tv_share_wechart = Utils.findRequiredViewAsType(source, R.id.tv_share_wechart, "field 'tv_share_wechart'", TextView.class);
    target.tv_share_qq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tv_share_qq'", TextView.class);
    target.tv_share_xinlang = Utils.findRequiredViewAsType(source, R.id.tv_share_xinlang, "field 'tv_share_xinlang'", TextView.class);
    target.ll_quxiao = Utils.findRequiredViewAsType(source, R.id.ll_quxiao, "field 'll_quxiao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.rl_share = null;
    target.vp_images = null;
    target.tv_pro_name = null;
    target.tv_pro_company = null;
    target.tv_price = null;
    target.tv_discount = null;
    target.tv_make_order = null;
    target.tv_guanjia = null;
    target.wv_details = null;
    target.ll_finddetail_display = null;
    target.rl_finddetail_beijing = null;
    target.tv_share_friend = null;
    target.tv_share_wechart = null;
    target.tv_share_qq = null;
    target.tv_share_xinlang = null;
    target.ll_quxiao = null;

    // Clearing the target makes any later unbind call throw instead of running twice.
    this.target = null;
  }
}
