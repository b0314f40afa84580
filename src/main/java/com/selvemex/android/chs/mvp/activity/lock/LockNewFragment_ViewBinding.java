/*
 * Binds the lock fragment's views and click handlers from an inflated view tree, and undoes that
 * binding later. The constructor looks up four required views by id and stores them in the
 * fragment's fields. It then gives the two password views debouncing listeners that pass the
 * clicked view to the fragment's onClick, and keeps both views so unbind can detach them. unbind
 * must run only once, after the constructor; a second call throws because target is already null.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LockNewFragment_ViewBinding<T extends LockNewFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the first password view; view7f1005c3 plays
   * the same role for the second.
   */
  private View view7f1005c2;

  private View view7f1005c3;

  @UiThread
  public LockNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_lock_bg = Utils.findRequiredViewAsType(source, R.id.rl_lock_bg, "field 'rl_lock_bg'", RelativeLayout.class);
    target.iv_lock_door_status = Utils.findRequiredViewAsType(source, R.id.iv_lock_door_status, "field 'iv_lock_door_status'", ImageView.class);
    target.iv_lock_success = Utils.findRequiredViewAsType(source, R.id.iv_lock_success, "field 'iv_lock_success'", ImageView.class);
    target.rl_lock_openlock = Utils.findRequiredViewAsType(source, R.id.rl_lock_openlock, "field 'rl_lock_openlock'", RelativeLayout.class);
    // This view gets no field, only a click binding, so a plain lookup without a type cast is
    // enough.
    view = Utils.findRequiredView(source, R.id.tv_lock_set_passwrod, "method 'onClick'");
    view7f1005c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Both password views call the same fragment handler, with the clicked view as its
        // argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_set_passwrod_only, "method 'onClick'");
    view7f1005c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_lock_bg = null;
    target.iv_lock_door_status = null;
    target.iv_lock_success = null;
    target.rl_lock_openlock = null;

    // The anonymous listeners capture the final target, so removing them and dropping the view
    // references keeps the views from holding the fragment.
    view7f1005c2.setOnClickListener(null);
    view7f1005c2 = null;
    view7f1005c3.setOnClickListener(null);
    view7f1005c3 = null;

    this.target = null;
  }
}
