/*
 * Connects LockElectricQuantityActivity to its layout: five text views are looked up by id and
 * stored in the activity's fields, and the top back bar, the copy text and the call-phone text all
 * route their clicks to one onClick(View), which must tell them apart by view id. unbind nulls the
 * five fields, removes the three listeners and clears target.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LockElectricQuantityActivity_ViewBinding<T extends LockElectricQuantityActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views have no fields on the activity; they are kept here only so unbind
   * can remove their listeners.
   */
  private View view2131755389;

  private View view2131756836;

  private View view2131756838;

  @UiThread
  public LockElectricQuantityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvToptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tvToptext'", TextView.class);
    target.tv_lock_first = Utils.findRequiredViewAsType(source, R.id.tv_lock_first, "field 'tv_lock_first'", TextView.class);
    target.tv_lock_second = Utils.findRequiredViewAsType(source, R.id.tv_lock_second, "field 'tv_lock_second'", TextView.class);
    target.tv_lock_apartment = Utils.findRequiredViewAsType(source, R.id.tv_lock_apartment, "field 'tv_lock_apartment'", TextView.class);
    target.tv_lock_phone = Utils.findRequiredViewAsType(source, R.id.tv_lock_phone, "field 'tv_lock_phone'", TextView.class);
    // Click-only views still go through findRequiredView, so a missing id fails at bind time even
    // though nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    view2131755389 = view;
    // The debouncing listener ignores a repeat click while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_copy, "method 'onClick'");
    view2131756836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_call_phone, "method 'onClick'");
    view2131756838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToptext = null;
    target.tv_lock_first = null;
    target.tv_lock_second = null;
    target.tv_lock_apartment = null;
    target.tv_lock_phone = null;

    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131756836.setOnClickListener(null);
    view2131756836 = null;
    view2131756838.setOnClickListener(null);
    view2131756838 = null;

    this.target = null;
  }
}
