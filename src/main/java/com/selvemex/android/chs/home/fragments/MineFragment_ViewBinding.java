/*
 * Binds the views of a MineFragment layout to the fragment's fields and wires up click handling,
 * then undoes all of it in unbind. The constructor looks up each view by resource id under the
 * given root, casts it to the field's type and stores it on the target. Ten of these views also
 * get a debouncing click listener that forwards to the fragment's onClick or onClickSetting. The
 * binding keeps its own references to those ten views so that unbind can detach their listeners
 * after it clears the target's fields. Both steps run on the UI thread, and unbind can succeed
 * only once per binding.
 */
package com.selvemex.android.chs.home.fragments;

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
import com.selvemex.android.chs.view.CircleImageView;

/**
 * Generic over the fragment type so that subclasses of MineFragment can use the same binding.
 * target is protected and becomes null once unbind has run, which is what the double-unbind guard
 * tests.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * These are the views that carry a click listener, kept only so unbind can remove the listener.
   * Display-only views need no such reference because only the target's field points at them.
   */
  private View headpicView;
  private View certificationView;
  private View signView;
  private View orderView;
  private View addressView;
  private View yaoqingView;
  private View settingView;
  private View walletView;
  private View couponsView;
  private View zoomPayView;

  /**
   * source is the inflated root to search. Every lookup here is required, so Butterknife throws if
   * an id is absent or the view is not of the expected class, and the quoted description names the
   * field and method in that message.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two steps so the untyped View can be kept for the
    // listener while the typed view goes to the field.
    view = Utils.findRequiredView(source, R.id.circle_iv_person_headpic, "field 'circleIvPersonHeadpic' and method 'onClick'");
    target.circleIvPersonHeadpic = Utils.castView(view, R.id.circle_iv_person_headpic, "field 'circleIvPersonHeadpic'", CircleImageView.class);
    headpicView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap on one of these rows does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The rows share this one onClick handler, so the fragment has to tell them apart from the
        // clicked View passed in as p0.
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in a single call
    // because no listener reference is needed.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.ivHuangguang = Utils.findRequiredViewAsType(source, R.id.iv_huangguang, "field 'ivHuangguang'", ImageView.class);
    target.tvPersonCertification = Utils.findRequiredViewAsType(source, R.id.tv_person_certification, "field 'tvPersonCertification'", TextView.class);
    target.ivYoujiantou = Utils.findRequiredViewAsType(source, R.id.iv_youjiantou, "field 'ivYoujiantou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_certification, "field 'rlPersonCertification' and method 'onClick'");
    // The class given to castView has to match the element in the layout, here LinearLayout, or
    // binding fails at construction.
    target.rlPersonCertification = Utils.castView(view, R.id.rl_person_certification, "field 'rlPersonCertification'", LinearLayout.class);
    certificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPerson_phone = Utils.findRequiredViewAsType(source, R.id.ll_person_phone, "field 'llPerson_phone'", LinearLayout.class);
    target.ivSignstate = Utils.findRequiredViewAsType(source, R.id.iv_signstate, "field 'ivSignstate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_sign, "field 'rlPerson_sign' and method 'onClick'");
    target.rlPerson_sign = Utils.castView(view, R.id.rl_person_sign, "field 'rlPerson_sign'", RelativeLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPersonDingdan = Utils.findRequiredViewAsType(source, R.id.iv_person_dingdan, "field 'ivPersonDingdan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_order, "field 'rlPersonOrder' and method 'onClick'");
    target.rlPersonOrder = Utils.castView(view, R.id.rl_person_order, "field 'rlPersonOrder'", RelativeLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPersonAddress = Utils.findRequiredViewAsType(source, R.id.iv_person_address, "field 'ivPersonAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_address, "field 'rlPersonAddress' and method 'onClick'");
    target.rlPersonAddress = Utils.castView(view, R.id.rl_person_address, "field 'rlPersonAddress'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPersonYaoqing = Utils.findRequiredViewAsType(source, R.id.iv_person_yaoqing, "field 'ivPersonYaoqing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_person_yaoqing, "field 'rlPersonYaoqing' and method 'onClick'");
    target.rlPersonYaoqing = Utils.castView(view, R.id.rl_person_yaoqing, "field 'rlPersonYaoqing'", RelativeLayout.class);
    yaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPersonSetting = Utils.findRequiredViewAsType(source, R.id.iv_person_setting, "field 'ivPersonSetting'", ImageView.class);
    // The settings row, and further down the zoomPay row, go to onClickSetting instead of onClick,
    // so these two rows share a separate handler.
    view = Utils.findRequiredView(source, R.id.rl_person_setting, "field 'rlPersonSetting' and method 'onClickSetting'");
    target.rlPersonSetting = Utils.castView(view, R.id.rl_person_setting, "field 'rlPersonSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_wallet, "field 'llPerson_wallet' and method 'onClick'");
    target.llPerson_wallet = Utils.castView(view, R.id.ll_person_wallet, "field 'llPerson_wallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_coupons, "field 'lPerson_coupons' and method 'onClick'");
    target.lPerson_coupons = Utils.castView(view, R.id.ll_person_coupons, "field 'lPerson_coupons'", LinearLayout.class);
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPerson_wallet = Utils.findRequiredViewAsType(source, R.id.tv_person_wallet, "field 'tvPerson_wallet'", TextView.class);
    target.tvPerson_coupons = Utils.findRequiredViewAsType(source, R.id.tv_person_coupons, "field 'tvPerson_coupons'", TextView.class);
    // This is the last binding. Because every lookup is required, a missing view anywhere above
    // aborts the constructor and leaves the fields assigned before it set on the target.
    view = Utils.findRequiredView(source, R.id.rl_person_zoomPay, "field 'rlPersonZoomPay' and method 'onClickSetting'");
    target.rlPersonZoomPay = Utils.castView(view, R.id.rl_person_zoomPay, "field 'rlPersonZoomPay'", RelativeLayout.class);
    zoomPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once for the guard and the nulling. A second unbind finds
    // this.target null and throws IllegalStateException instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 24 fields the constructor set so the fragment stops referencing the views.
    target.circleIvPersonHeadpic = null;
    target.tvNickName = null;
    target.tvPhone = null;
    target.ivGender = null;
    target.ivHuangguang = null;
    target.tvPersonCertification = null;
    target.ivYoujiantou = null;
    target.rlPersonCertification = null;
    target.llPerson_phone = null;
    target.ivSignstate = null;
    target.rlPerson_sign = null;
    target.ivPersonDingdan = null;
    target.rlPersonOrder = null;
    target.ivPersonAddress = null;
    target.rlPersonAddress = null;
    target.ivPersonYaoqing = null;
    target.rlPersonYaoqing = null;
    target.ivPersonSetting = null;
    target.rlPersonSetting = null;
    target.llPerson_wallet = null;
    target.lPerson_coupons = null;
    target.tvPerson_wallet = null;
    target.tvPerson_coupons = null;
    target.rlPersonZoomPay = null;

    // Listeners are removed through the saved views, not the target's fields, which were already
    // nulled above. Each listener captures target, so detaching it drops that reference from the
    // view.
    headpicView.setOnClickListener(null);
    headpicView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
    signView.setOnClickListener(null);
    signView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    yaoqingView.setOnClickListener(null);
    yaoqingView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    zoomPayView.setOnClickListener(null);
    zoomPayView = null;

    // Cleared last so that the guard at the top catches a repeated call. @CallSuper requires any
    // subclass that overrides unbind to call this version.
    this.target = null;
  }
}
