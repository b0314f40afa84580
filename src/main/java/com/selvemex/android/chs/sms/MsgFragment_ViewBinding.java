/*
 * Connects MsgFragment's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and stores it in the fragment. It also wires the
 * three row containers to onViewClicked through DebouncingOnClickListener. The container views are
 * kept in this object so that unbind can remove their listeners after clearing the fragment's
 * fields.
 */
package com.selvemex.android.chs.sms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.widget.DraggableFlagView;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then sees null and throws.
   */
  protected T target;

  private View const0View;

  private View const1View;

  private View const2View;

  /**
   * The string passed with each lookup names the field, and the method where there is one, for the
   * error Butterknife raises when a view is missing or has the wrong type.
   */
  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.auto_titleText, "field 'title'", TextView.class);
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tv_content0, "field 'tvContent0'", TextView.class);
    target.tvTimmer0 = Utils.findRequiredViewAsType(source, R.id.tv_timmer0, "field 'tvTimmer0'", TextView.class);
    // Container views are fetched untyped first, so the same View can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.const0, "field 'const0' and method 'onViewClicked'");
    target.const0 = Utils.castView(view, R.id.const0, "field 'const0'", ConstraintLayout.class);
    const0View = view;
    // DebouncingOnClickListener drops clicks that follow too closely. The view passed in is the
    // clicked container, and its id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drag = Utils.findRequiredViewAsType(source, R.id.drag_count, "field 'drag'", DraggableFlagView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvTimmer1 = Utils.findRequiredViewAsType(source, R.id.tv_timmer1, "field 'tvTimmer1'", TextView.class);
    target.tvRed1 = Utils.findRequiredViewAsType(source, R.id.tv_red1, "field 'tvRed1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.const1, "field 'const1' and method 'onViewClicked'");
    target.const1 = Utils.castView(view, R.id.const1, "field 'const1'", ConstraintLayout.class);
    const1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvTimmer2 = Utils.findRequiredViewAsType(source, R.id.tv_timmer2, "field 'tvTimmer2'", TextView.class);
    target.tvRed2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.const2, "field 'const2' and method 'onViewClicked'");
    target.const2 = Utils.castView(view, R.id.const2, "field 'const2'", ConstraintLayout.class);
    const2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and clearing the field first makes a repeated call fail at the
    // null check instead of nulling the fields again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.tvContent0 = null;
    target.tvTimmer0 = null;
    target.const0 = null;
    target.drag = null;
    target.tvContent1 = null;
    target.tvTimmer1 = null;
    target.tvRed1 = null;
    target.const1 = null;
    target.tvContent2 = null;
    target.tvTimmer2 = null;
    target.tvRed2 = null;
    target.const2 = null;

    // Listeners are removed through the saved container views, because the fragment's container
    // fields are already null at this point.
    const0View.setOnClickListener(null);
    const0View = null;
    const1View.setOnClickListener(null);
    const1View = null;
    const2View.setOnClickListener(null);
    const2View = null;
  }
}
