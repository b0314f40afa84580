/*
 * Wires MsgOrderActivity's views for ButterKnife. The constructor finds the title text view and
 * the XRecyclerView and assigns them to the target's fields. It also routes clicks on the back
 * area to target.onClick through a debouncing listener. unbind() reverses all of this and can run
 * only once per binding.
 */
package com.selvemex.android.chs.sms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MsgOrderActivity_ViewBinding<T extends MsgOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener from the back view.
   */
  private View view2131755389;

  @UiThread
  public MsgOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tvToptext'", TextView.class);
    target.xrMsgOrder = Utils.findRequiredViewAsType(source, R.id.xr_msg_order, "field 'xrMsgOrder'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    view2131755389 = view;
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
    // A second unbind() finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToptext = null;
    target.xrMsgOrder = null;

    view2131755389.setOnClickListener(null);
    view2131755389 = null;

    this.target = null;
  }
}
