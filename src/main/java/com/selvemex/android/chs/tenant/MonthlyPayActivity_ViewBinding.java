/*
 * Binds MonthlyPayActivity's twelve view fields by id, and attaches debounced click listeners to
 * top_right_tv and top_left_iv that both call target.onClick, which switches on the view id. The
 * constructor runs on the UI thread and must finish before the activity uses any of these fields.
 * unbind clears every field and detaches both listeners, and it may be called only once.
 */
package com.selvemex.android.chs.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class MonthlyPayActivity_ViewBinding<T extends MonthlyPayActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can remove their listeners, whose anonymous classes
   * capture the target.
   */
  private View view2131756800;

  private View view2131756802;

  @UiThread
  public MonthlyPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.top_center_desc, "field 'mTitleDesc'", TextView.class);
    // top_right_tv is looked up once and serves both as the topRightTv field and as a click
    // source; castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.top_right_tv, "field 'topRightTv' and method 'onClick'");
    target.topRightTv = Utils.castView(view, R.id.top_right_tv, "field 'topRightTv'", TextView.class);
    view2131756802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mPayPlanEmpty and mPayPlan are typed as plain View, so any view class at those ids is
    // accepted.
    target.mPayPlanEmpty = Utils.findRequiredView(source, R.id.include_empty, "field 'mPayPlanEmpty'");
    target.mPayPlan = Utils.findRequiredView(source, R.id.include_content, "field 'mPayPlan'");
    target.mIvEempty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEempty'", ImageView.class);
    target.mTvEempty = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEempty'", TextView.class);
    target.tv_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tv_time_desc'", TextView.class);
    target.tv_sum_money = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tv_sum_money'", TextView.class);
    target.tv_pay_contract = Utils.findRequiredViewAsType(source, R.id.tv_pay_contract, "field 'tv_pay_contract'", TextView.class);
    target.tv_has_open = Utils.findRequiredViewAsType(source, R.id.tv_has_open, "field 'tv_has_open'", TextView.class);
    target.tv_history_count = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tv_history_count'", TextView.class);
    target.rv_pay_history = Utils.findRequiredViewAsType(source, R.id.rv_pay_history, "field 'rv_pay_history'", RecyclerView.class);
    view2131756800 = Utils.findRequiredView(source, R.id.top_left_iv, "method 'onClick'");
    view2131756800.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled last, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleDesc = null;
    target.topRightTv = null;
    target.mPayPlanEmpty = null;
    target.mPayPlan = null;
    target.mIvEempty = null;
    target.mTvEempty = null;
    target.tv_time_desc = null;
    target.tv_sum_money = null;
    target.tv_pay_contract = null;
    target.tv_has_open = null;
    target.tv_history_count = null;
    target.rv_pay_history = null;

    // Removing the listeners drops the views' references to the activity held through target.
    view2131756802.setOnClickListener(null);
    view2131756802 = null;
    view2131756800.setOnClickListener(null);
    view2131756800 = null;

    this.target = null;
  }
}
