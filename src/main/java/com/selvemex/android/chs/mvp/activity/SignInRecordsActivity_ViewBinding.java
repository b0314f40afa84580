/*
 * Binds SignInRecordsActivity's record list, its title bar texts and its back control through
 * ButterKnife. The constructor fills the activity's fields and routes rl_top_back clicks to
 * back(). unbind() nulls those fields, detaches the one stored listener, and throws if it is
 * called again.
 */
package com.selvemex.android.chs.mvp.activity;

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

public class SignInRecordsActivity_ViewBinding<T extends SignInRecordsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the rl_top_back view so unbind() can remove its listener.
   */
  private View view2131755389;

  /**
   * Each lookup throws if the layout lacks the id or the view has the wrong type, so a layout
   * mismatch fails here instead of later.
   */
  @UiThread
  public SignInRecordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.recycler_signRecord, "field 'mRcv'", XRecyclerView.class);
    // Unlike the plugin screen, where back is an iv_back click, this screen makes the whole
    // rl_top_back layout the back control.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'back'");
    target.rl_top_back = Utils.castView(view, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    view2131755389 = view;
    // Clicks are debounced before back() runs, so a quick double tap does not call it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'mTv_toptext'", TextView.class);
    // tv_top_submit is bound as a field only here, with no click handler.
    target.mTv_top_submit = Utils.findRequiredViewAsType(source, R.id.tv_top_submit, "field 'mTv_top_submit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after a previous unbind(), so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcv = null;
    target.rl_top_back = null;
    target.mTv_toptext = null;
    target.mTv_top_submit = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131755389.setOnClickListener(null);
    view2131755389 = null;

    this.target = null;
  }
}
