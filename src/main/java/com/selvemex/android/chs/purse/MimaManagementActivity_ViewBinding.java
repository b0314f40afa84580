/*
 * Binds four views of a MimaManagementActivity and clears them again, following the Butterknife
 * Unbinder contract. The constructor looks up each view by id and casts it, and it fails if a view
 * is absent. unbind nulls the same fields and then the target, so a second unbind throws.
 */
package com.selvemex.android.chs.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class MimaManagementActivity_ViewBinding<T extends MimaManagementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MimaManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_top_back = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.rl_zhifumima_xiugai = Utils.findRequiredViewAsType(source, R.id.rl_zhifumima_xiugai, "field 'rl_zhifumima_xiugai'", RelativeLayout.class);
    target.rl_zhifumima_wangji = Utils.findRequiredViewAsType(source, R.id.rl_zhifumima_wangji, "field 'rl_zhifumima_wangji'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeated call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.rl_zhifumima_xiugai = null;
    target.rl_zhifumima_wangji = null;

    this.target = null;
  }
}
