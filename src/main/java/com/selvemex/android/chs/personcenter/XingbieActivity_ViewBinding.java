/*
 * Fills the four toolbar view fields of XingbieActivity by resource ID during binding, throwing
 * through Utils if a required view is missing or of the wrong type. unbind nulls those fields and
 * the target.
 */
package com.selvemex.android.chs.personcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class XingbieActivity_ViewBinding<T extends XingbieActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XingbieActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_top_back = Utils.findRequiredViewAsType(source, R.id.tv_top_back, "field 'tv_top_back'", TextView.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.tv_top_submit = Utils.findRequiredViewAsType(source, R.id.tv_top_submit, "field 'tv_top_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_top_back = null;
    target.tv_toptext = null;
    target.tv_top_submit = null;

    this.target = null;
  }
}
