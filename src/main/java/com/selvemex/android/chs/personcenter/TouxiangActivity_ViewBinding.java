/*
 * Connects TouxiangActivity's view fields to the inflated layout and routes clicks on four rows to
 * the activity's onClick. The constructor casts each required view into its field; the clickable
 * rows are also kept in private fields so unbind can remove their listeners. unbind nulls every
 * bound field, clears those four listeners and drops the target, and may run only once.
 */
package com.selvemex.android.chs.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.view.CircleImageView;

public class TouxiangActivity_ViewBinding<T extends TouxiangActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the four rows that received click listeners; unbind needs them to remove the
   * listeners after the target's fields are nulled.
   */
  private View rlTopBackView;
  private View rlTouxiangTouxiangView;
  private View rlTouxiangNichengView;
  private View rlTouxiangXiebieView;

  @UiThread
  public TouxiangActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used for rows that need both the field and a listener; a
    // missing id or wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
    target.rl_top_back = Utils.castView(view, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    rlTopBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click delivered before the first
    // has been handled on the main thread, then passes the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_top_back = Utils.findRequiredViewAsType(source, R.id.tv_top_back, "field 'tv_top_back'", TextView.class);
    // The avatar row gets the same debounced forwarding to onClick, which tells the rows apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.rl_touxiang_touxiang, "field 'rl_touxiang_touxiang' and method 'onClick'");
    target.rl_touxiang_touxiang = Utils.castView(view, R.id.rl_touxiang_touxiang, "field 'rl_touxiang_touxiang'", RelativeLayout.class);
    rlTouxiangTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname row is bound and forwarded the same way.
    view = Utils.findRequiredView(source, R.id.rl_touxiang_nicheng, "field 'rl_touxiang_nicheng' and method 'onClick'");
    target.rl_touxiang_nicheng = Utils.castView(view, R.id.rl_touxiang_nicheng, "field 'rl_touxiang_nicheng'", RelativeLayout.class);
    rlTouxiangNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The gender row is bound and forwarded the same way.
    view = Utils.findRequiredView(source, R.id.rl_touxiang_xiebie, "field 'rl_touxiang_xiebie' and method 'onClick'");
    target.rl_touxiang_xiebie = Utils.castView(view, R.id.rl_touxiang_xiebie, "field 'rl_touxiang_xiebie'", RelativeLayout.class);
    rlTouxiangXiebieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image, nickname and gender views are bound for display only and get no listener.
    target.iv_touxing_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxing_touxiang, "field 'iv_touxing_touxiang'", CircleImageView.class);
    target.tv_touxiang_xiugainicheng = Utils.findRequiredViewAsType(source, R.id.tv_touxiang_xiugainicheng, "field 'tv_touxiang_xiugainicheng'", TextView.class);
    target.tv_touxiang_xiugaixingbie = Utils.findRequiredViewAsType(source, R.id.tv_touxiang_xiugaixingbie, "field 'tv_touxiang_xiugaixingbie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Running unbind twice throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_top_back = null;
    target.rl_touxiang_touxiang = null;
    target.rl_touxiang_nicheng = null;
    target.rl_touxiang_xiebie = null;
    target.iv_touxing_touxiang = null;
    target.tv_touxiang_xiugainicheng = null;
    target.tv_touxiang_xiugaixingbie = null;

    // Removing the listeners stops the anonymous classes, which hold target, from keeping the
    // activity alive through the views.
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    rlTouxiangTouxiangView.setOnClickListener(null);
    rlTouxiangTouxiangView = null;
    rlTouxiangNichengView.setOnClickListener(null);
    rlTouxiangNichengView = null;
    rlTouxiangXiebieView.setOnClickListener(null);
    rlTouxiangXiebieView = null;

    this.target = null;
  }
}
