/*
 * Connects a FeedbackActivity's title text, two input fields, feedback_btn button and
 * auto_backSpace layout to views in the given root. Clicks on the button and the layout go to
 * target.onClick through a debouncing listener. The two clickable views are also kept in this
 * binding's own fields, so unbind can detach their listeners after the target's fields are nulled.
 * unbind must run once, after the constructor; a second call throws because the target reference
 * is cleared.
 */
package com.selvemex.android.chs.home.acts.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mFeedbackBtn so the listener can still be removed after the target's
   * fields are cleared.
   */
  private View feedbackBtnView;

  private View backSpaceView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAutoTitleText = Utils.findRequiredViewAsType(source, R.id.auto_titleText, "field 'mAutoTitleText'", TextView.class);
    target.mFeedBackEt = Utils.findRequiredViewAsType(source, R.id.feedBack_et, "field 'mFeedBackEt'", EditText.class);
    target.mFeedBackPhoneEt = Utils.findRequiredViewAsType(source, R.id.feedBack_phone_et, "field 'mFeedBackPhoneEt'", EditText.class);
    // Lookup and type cast are split so the same View can take the listener; the description
    // string names both field and method for error messages.
    View view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'mFeedbackBtn' and method 'onClick'");
    target.mFeedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'mFeedbackBtn'", Button.class);
    feedbackBtnView = view;
    // The debouncing listener drops clicks that arrive before the previous one's re-enable has
    // been posted to the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_backSpace, "field 'mBackSpace' and method 'onClick'");
    target.mBackSpace = Utils.castView(view, R.id.auto_backSpace, "field 'mBackSpace'", RelativeLayout.class);
    backSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAutoTitleText = null;
    target.mFeedBackEt = null;
    target.mFeedBackPhoneEt = null;
    target.mFeedbackBtn = null;
    target.mBackSpace = null;

    // Listeners are removed through the saved views after the fields are nulled, so the views no
    // longer hold the listeners that reference the target.
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    backSpaceView.setOnClickListener(null);
    backSpaceView = null;

    this.target = null;
  }
}
