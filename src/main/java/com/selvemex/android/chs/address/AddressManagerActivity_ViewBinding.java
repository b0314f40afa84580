/*
 * Binds the address-list screen of an AddressManagerActivity. The constructor finds the back area,
 * the address list and the add-address area in the given root, and sends taps on the back and add
 * areas to the activity's onClick through debouncing listeners. unbind clears those three activity
 * fields, detaches both listeners and drops the target, and it throws if it runs a second time.
 */
package com.selvemex.android.chs.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.view.QQListView;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the back area's click listener; the add-address area gets
   * the same treatment below.
   */
  private View returnBackView;

  private View rlAddAddressView;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_back, "field 'return_back' and method 'onClick'");
    target.return_back = Utils.castView(view, R.id.return_back, "field 'return_back'", RelativeLayout.class);
    returnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view is bound but gets no listener here, so unbind only nulls its field.
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lv_address'", QQListView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'rl_add_address' and method 'onClick'");
    target.rl_add_address = Utils.castView(view, R.id.rl_add_address, "field 'rl_add_address'", RelativeLayout.class);
    rlAddAddressView = view;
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

    target.return_back = null;
    target.lv_address = null;
    target.rl_add_address = null;

    returnBackView.setOnClickListener(null);
    returnBackView = null;
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;

    this.target = null;
  }
}
