/*
 * Wires a MonthPayRecordsActivity to its layout. The constructor stores the title TextView and the
 * pay-history RecyclerView in the target's fields, and routes taps on top_left_iv to
 * target.onClick through a debouncing listener. unbind undoes this once, clearing the fields and
 * the listener.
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

public class MonthPayRecordsActivity_ViewBinding<T extends MonthPayRecordsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, whose anonymous class captures the target.
   */
  private View view2131756800;

  @UiThread
  public MonthPayRecordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.top_center_desc, "field 'mTitleDesc'", TextView.class);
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
    // target also serves as the already-unbound flag, because it is nulled last; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleDesc = null;
    target.rv_pay_history = null;

    view2131756800.setOnClickListener(null);
    view2131756800 = null;

    this.target = null;
  }
}
