/*
 * Binds the back button and the title view of a ChongzhicenterActivity by id, and it fails if
 * either is missing from the layout. unbind clears both fields and then the target, so a second
 * call throws. The grid is not bound here, because the activity looks it up itself.
 */
package com.selvemex.android.chs.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class ChongzhicenterActivity_ViewBinding<T extends ChongzhicenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChongzhicenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;

    this.target = null;
  }
}
