/*
 * Connects NichengActivity's six annotated view fields to the inflated layout when it is
 * constructed, and clears them again in unbind. No click listeners are attached here; the activity
 * registers its own in initView.
 */
package com.selvemex.android.chs.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class NichengActivity_ViewBinding<T extends NichengActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NichengActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of the wrong type, so a
    // layout change fails at bind time.
    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_top_back = Utils.findRequiredViewAsType(source, R.id.tv_top_back, "field 'tv_top_back'", TextView.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.tv_top_submit = Utils.findRequiredViewAsType(source, R.id.tv_top_submit, "field 'tv_top_submit'", TextView.class);
    target.et_nicheng_nicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng_nicheng, "field 'et_nicheng_nicheng'", EditText.class);
    target.tv_nicheng_zishu = Utils.findRequiredViewAsType(source, R.id.tv_nicheng_zishu, "field 'tv_nicheng_zishu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_top_back = null;
    target.tv_toptext = null;
    target.tv_top_submit = null;
    target.et_nicheng_nicheng = null;
    target.tv_nicheng_zishu = null;

    // Dropping target lets the activity be collected even if this binder is still referenced.
    this.target = null;
  }
}
