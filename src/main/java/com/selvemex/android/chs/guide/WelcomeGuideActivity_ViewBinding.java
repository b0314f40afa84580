/*
 * Binds the guide screen's views onto a WelcomeGuideActivity and routes clicks on the start button
 * and the fl_spik1 frame to the same onClick(View) handler. The constructor looks up each required
 * view in source and stores it in the target's fields. It also keeps the two clickable views in
 * private fields so that unbind can detach their listeners later. unbind is meant to run once
 * after binding and clears all of it.
 */
package com.selvemex.android.chs.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class WelcomeGuideActivity_ViewBinding<T extends WelcomeGuideActivity> implements Unbinder {
  protected T target;

  private View view2131755247;

  private View view2131755248;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVp'", ViewPager.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_guidea, "field 'mLl'", LinearLayout.class);
    // The field and the click handler both need this view, so it is looked up once and then cast,
    // instead of searched for twice.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    view2131755247 = view;
    // The listener hands the clicked view to onClick, which lets one handler serve both the button
    // and the frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_spik1, "field 'mFlSpik1' and method 'onClick'");
    target.mFlSpik1 = Utils.castView(view, R.id.fl_spik1, "field 'mFlSpik1'", FrameLayout.class);
    view2131755248 = view;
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
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVp = null;
    target.mLl = null;
    target.mBtnStart = null;
    target.mFlSpik1 = null;

    // Removing the listeners stops later clicks from reaching a target whose fields are now null.
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755248.setOnClickListener(null);
    view2131755248 = null;

    this.target = null;
  }
}
