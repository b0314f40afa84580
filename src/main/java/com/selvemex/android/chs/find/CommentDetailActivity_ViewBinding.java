/*
 * Binds CommentDetailActivity's view fields to the views under a source view, and sends clicks on
 * the iv_backspace and rl_backspace views to the target's onClick; unbind undoes all of it. The
 * constructor fills every field at once. The two clickable views are also kept in this object's
 * own fields, so their listeners can still be removed after the target's fields are nulled. unbind
 * works only once per binding: it clears target last, so a second call throws
 * IllegalStateException.
 */
package com.selvemex.android.chs.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.selvemex.android.chs.view.pullableview.PullableListView;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is what marks the
   * bindings as cleared.
   */
  protected T target;

  private View view2131755373;

  private View view2131755372;

  @UiThread
  public CommentDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent under source or the view is not of the given
    // class; the quoted string names the field in that failure.
    target.refresh_view = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refresh_view'", PullToRefreshLayout.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", PullableListView.class);
    target.etTocm = Utils.findRequiredViewAsType(source, R.id.etTocm, "field 'etTocm'", EditText.class);
    target.tv_commentDetail = Utils.findRequiredViewAsType(source, R.id.tv_commentDetail, "field 'tv_commentDetail'", TextView.class);
    target.tv_likeDetail = Utils.findRequiredViewAsType(source, R.id.tv_likeDetail, "field 'tv_likeDetail'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    // The view is looked up once and used for both the field and the click listener, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.iv_backspace, "field 'iv_backSpace' and method 'onClick'");
    target.iv_backSpace = Utils.castView(view, R.id.iv_backspace, "field 'iv_backSpace'", ImageView.class);
    view2131755373 = view;
    // Both clickable views call the same onClick and pass the clicked view, so onClick must tell
    // them apart itself; the debouncing listener drops repeat clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_backspace, "field 'rl_backspace' and method 'onClick'");
    target.rl_backspace = Utils.castView(view, R.id.rl_backspace, "field 'rl_backspace'", RelativeLayout.class);
    view2131755372 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh_view = null;
    target.content_view = null;
    target.etTocm = null;
    target.tv_commentDetail = null;
    target.tv_likeDetail = null;
    target.iv_like = null;
    target.iv_comment = null;
    target.iv_backSpace = null;
    target.rl_backspace = null;

    // Listeners are detached through the fields kept here, since the target's references were
    // already set to null above.
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;

    this.target = null;
  }
}
