/*
 * Connects a LoginBindPhoneActivity to the views under a given source view. The constructor looks
 * up each required view by id, stores typed references in the activity's fields, and attaches
 * debounced click listeners that send clicks on four views to the activity's one onClick(View)
 * method. Those four clicked views are also kept in private fields so that unbind can detach their
 * listeners later. unbind nulls the activity's view fields, removes the listeners and clears
 * target, so any second call throws.
 */
package com.selvemex.android.chs.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LoginBindPhoneActivity_ViewBinding<T extends LoginBindPhoneActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value means the bindings are already released.
   */
  protected T target;

  /**
   * Used only so unbind can remove this view's listener; the next three view fields do the same
   * job.
   */
  private View view2131755460;

  private View view2131755461;

  private View view2131755389;

  private View view2131755465;

  @UiThread
  public LoginBindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    target.et_author_cellphone = Utils.findRequiredViewAsType(source, R.id.et_author_cellphone, "field 'et_author_cellphone'", EditText.class);
    // The view is fetched once as a plain View, so the same instance fills the typed field and
    // gets the listener; the local variable is reused for each clickable view.
    view = Utils.findRequiredView(source, R.id.tv_author_getcode, "field 'tv_author_getcode' and method 'onClick'");
    target.tv_author_getcode = Utils.castView(view, R.id.tv_author_getcode, "field 'tv_author_getcode'", TextView.class);
    view2131755460 = view;
    // The debouncing listener drops extra taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_regetcode, "field 'tv_author_regetcode' and method 'onClick'");
    target.tv_author_regetcode = Utils.castView(view, R.id.tv_author_regetcode, "field 'tv_author_regetcode'", TextView.class);
    view2131755461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_author_lefttime = Utils.findRequiredViewAsType(source, R.id.tv_author_lefttime, "field 'tv_author_lefttime'", TextView.class);
    target.et_author_verifycode = Utils.findRequiredViewAsType(source, R.id.et_author_verifycode, "field 'et_author_verifycode'", EditText.class);
    target.tv_author_error = Utils.findRequiredViewAsType(source, R.id.tv_author_error, "field 'tv_author_error'", TextView.class);
    // The back and bind views have no activity field; they are looked up here only to carry a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_bind, "method 'onClick'");
    view2131755465 = view;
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
    // This stops a second unbind, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_toptext = null;
    target.et_author_cellphone = null;
    target.tv_author_getcode = null;
    target.tv_author_regetcode = null;
    target.tv_author_lefttime = null;
    target.et_author_verifycode = null;
    target.tv_author_error = null;

    // Removing the listeners drops the captured activity reference that each anonymous listener
    // holds.
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
    view2131755461.setOnClickListener(null);
    view2131755461 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755465.setOnClickListener(null);
    view2131755465 = null;

    this.target = null;
  }
}
