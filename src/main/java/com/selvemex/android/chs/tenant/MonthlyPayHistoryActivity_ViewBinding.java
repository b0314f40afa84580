/*
 * Binds MonthlyPayHistoryActivity's five view fields by id, and attaches debounced click listeners
 * to top_left_iv and top_right_tv that both forward to target.onClick. The constructor runs on the
 * UI thread. unbind clears the fields and detaches both listeners, and because target is nulled
 * last, a second call throws.
 */
package com.selvemex.android.chs.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class MonthlyPayHistoryActivity_ViewBinding<T extends MonthlyPayHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View view2131756800;

  private View view2131756802;

  @UiThread
  public MonthlyPayHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.top_center_desc, "field 'mTitleDesc'", TextView.class);
    target.tv_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tv_time_desc'", TextView.class);
    target.tv_sum_money = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tv_sum_money'", TextView.class);
    target.tv_history_count = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tv_history_count'", TextView.class);
    target.rv_pay_history = Utils.findRequiredViewAsType(source, R.id.rv_pay_history, "field 'rv_pay_history'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_left_iv, "method 'onClick'");
    view2131756800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_right_tv gets a listener but no field, because the activity declares no view field for
    // it.
    view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'onClick'");
    view2131756802 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleDesc = null;
    target.tv_time_desc = null;
    target.tv_sum_money = null;
    target.tv_history_count = null;
    target.rv_pay_history = null;

    // Detaching the listeners drops the references that their anonymous classes hold to the
    // activity.
    view2131756800.setOnClickListener(null);
    view2131756800 = null;
    view2131756802.setOnClickListener(null);
    view2131756802 = null;

    this.target = null;
  }
}
