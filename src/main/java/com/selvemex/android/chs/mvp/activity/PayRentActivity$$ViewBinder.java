/*
 * Wires PayRentActivity's views for ButterKnife. The InnerUnbinder constructor finds rl_top_back
 * and tv_toptext in the source through the Finder, assigns them to the activity's fields, and
 * attaches a debouncing click listener to the back layout that calls backSpace. unbind undoes this
 * once: it nulls the fields, detaches the listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.selvemex.android.chs.mvp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selvemex.android.chs.R;

public class PayRentActivity$$ViewBinder<T extends PayRentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PayRentActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so that unbind can remove its click listener.
     */
    private View view2131689805;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.rl_top_back, "field 'rlTopBack' and method 'backSpace'");
      target.rlTopBack = finder.castView(view, R.id.rl_top_back, "field 'rlTopBack'");
      view2131689805 = view;
      // The debouncing listener filters rapid repeated clicks before calling backSpace.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backSpace();
        }
      });
      target.tvToptext = finder.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tvToptext'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlTopBack = null;
      target.tvToptext = null;

      view2131689805.setOnClickListener(null);
      view2131689805 = null;

      this.target = null;
    }
  }
}
