/*
 * Wires TemporaryActivity to its layout. The constructor looks up required views by id, assigns
 * them to the mPhoneError and mEdit fields, and routes clicks on iv_close and tv_next through
 * DebouncingOnClickListener to target.action, which switches on the view id. unbind reverses each
 * step and drops target, so the two stored click views exist only to let listeners be detached
 * later.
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
import com.selvemex.android.chs.mvp.widget.LineEditext;

public class TemporaryActivity_ViewBinding<T extends TemporaryActivity> implements Unbinder {
  protected T target;

  private View view2131755239;

  private View view2131756795;

  @UiThread
  public TemporaryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mPhoneError = Utils.findRequiredViewAsType(source, R.id.tv_phoneError, "field 'mPhoneError'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.lineEdit, "field 'mEdit'", LineEditext.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'action'");
    view2131755239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'action'");
    view2131756795 = view;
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
    // target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneError = null;
    target.mEdit = null;

    view2131755239.setOnClickListener(null);
    view2131755239 = null;
    view2131756795.setOnClickListener(null);
    view2131756795 = null;

    this.target = null;
  }
}
