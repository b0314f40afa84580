/*
 * Binds FindAllListActivity's list, back-button and title fields to views under a source view and
 * sends clicks on the back view to backSpace; unbind undoes this. unbind clears target last, so
 * calling it a second time throws IllegalStateException.
 */
package com.selvemex.android.chs.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindAllListActivity_ViewBinding<T extends FindAllListActivity> implements Unbinder {
  protected T target;

  private View view2131755389;

  @UiThread
  public FindAllListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.rlv_findall, "field 'mRlv'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'mRlBackSpace' and method 'backSpace'");
    target.mRlBackSpace = Utils.castView(view, R.id.rl_top_back, "field 'mRlBackSpace'", RelativeLayout.class);
    // Kept here so unbind can still remove the click listener after the target's mRlBackSpace has
    // been nulled.
    view2131755389 = view;
    // Debounced, so rapid repeated taps reach backSpace only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSpace(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlv = null;
    target.mRlBackSpace = null;
    target.mTitle = null;

    // Detached through this object's own field, because target.mRlBackSpace is already null at
    // this point.
    view2131755389.setOnClickListener(null);
    view2131755389 = null;

    this.target = null;
  }
}
