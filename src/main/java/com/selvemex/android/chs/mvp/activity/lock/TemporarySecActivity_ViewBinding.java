/*
 * Wires TemporarySecActivity to its layout. The constructor assigns the required lineEdit view to
 * mLineEdit and sends clicks on tv_setp, tv_complete and iv_close through
 * DebouncingOnClickListener to target.action, which tells them apart by view id. The three click
 * views are stored only so unbind can remove their listeners, and unbind also clears mLineEdit and
 * target.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.mvp.widget.LineEditext;

public class TemporarySecActivity_ViewBinding<T extends TemporarySecActivity> implements Unbinder {
  protected T target;

  private View view2131756796;

  private View view2131756797;

  private View view2131755239;

  @UiThread
  public TemporarySecActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with a message naming mLineEdit if the layout lacks lineEdit or it is not a
    // LineEditext.
    target.mLineEdit = Utils.findRequiredViewAsType(source, R.id.lineEdit, "field 'mLineEdit'", LineEditext.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_setp, "method 'action'");
    view2131756796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'action'");
    view2131756797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'action'");
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLineEdit = null;

    view2131756796.setOnClickListener(null);
    view2131756796 = null;
    view2131756797.setOnClickListener(null);
    view2131756797 = null;
    view2131755239.setOnClickListener(null);
    view2131755239 = null;

    this.target = null;
  }
}
