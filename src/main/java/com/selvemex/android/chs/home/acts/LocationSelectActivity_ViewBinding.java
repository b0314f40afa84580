/*
 * Binds LocationSelectActivity to its layout: three views fill target fields, and rl_top_back,
 * which has no field, gets a listener that forwards clicks to target.onClick(View). unbind()
 * reverses this, and only once.
 */
package com.selvemex.android.chs.home.acts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds LocationSelectActivity's city list, title and close icon; rl_top_back calls onClick(View).
 */
public class LocationSelectActivity_ViewBinding<T extends LocationSelectActivity> implements Unbinder {
  protected T target;

  private View rlTopBackView;

  @UiThread
  public LocationSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mRlv comes from xrv_location and mTitle from tv_toptext, so field names do not match ids; a
    // missing or mistyped view fails here with its description.
    target.mRlv = Utils.findRequiredViewAsType(source, R.id.xrv_location, "field 'mRlv'", XRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTitle'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    rlTopBackView = view;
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
    // A repeated call throws because this.target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlv = null;
    target.mTitle = null;
    target.mIvBack = null;

    // rlTopBackView exists only for this removal, which drops the listener's hold on target.
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;

    this.target = null;
  }
}
