/*
 * Binds ZhangdanActivity's back button, title, list and pull-to-refresh container from an inflated
 * view, and clears them again on unbind. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.selvemex.android.chs.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bill.refresh.LoadListView;
import com.selvemex.android.chs.bill.refresh.RefreshableView;

/**
 * Description: 账单明细界面的View注解类
 */
public class ZhangdanActivity_ViewBinding<T extends ZhangdanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhangdanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the stated
    // class, and the message names the field.
    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.lv_zhangdan_list = Utils.findRequiredViewAsType(source, R.id.lv_zhangdan_list, "field 'lv_zhangdan_list'", LoadListView.class);
    target.refreshableView = Utils.findRequiredViewAsType(source, R.id.refreshable_view, "field 'refreshableView'", RefreshableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.lv_zhangdan_list = null;
    target.refreshableView = null;

    // Clearing target marks the bindings as released, so any later unbind call throws.
    this.target = null;
  }
}
