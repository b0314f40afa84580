/*
 * Binds the views of the add-address screen to fields of an AddressAddActivity and routes taps on
 * six of them to its onClick. The constructor looks up each view by id in the given root, casts it
 * to the field's type, and keeps the six clickable ones again in private fields. unbind later
 * clears the activity's fields, detaches those six listeners and forgets the target. Construction
 * comes first, and unbind may run only once, because a second call finds the target already null
 * and throws.
 */
package com.selvemex.android.chs.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.view.wheel.WheelView;

public class AddressAddActivity_ViewBinding<T extends AddressAddActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind checks it for null to tell whether the
   * bindings were already released.
   */
  protected T target;

  /**
   * Each private View field holds a clickable view only so that unbind can remove its listener;
   * the activity's own field for that view is nulled separately.
   */
  private View rlTopBackView;

  private View tvTopSubmitView;

  private View rlAddAddressView;

  private View relativeLayoutBackView;

  private View textviewSelectCeaView;

  private View textviewSelectConView;

  /**
   * Runs on the UI thread with source as the root that contains every id below. A missing id, or a
   * view of the wrong class, makes the Butterknife lookup throw, so the layout and these fields
   * must change together.
   */
  @UiThread
  public AddressAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing; it names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
    target.rl_top_back = Utils.castView(view, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
    rlTopBackView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // reaches onClick once. Every clickable view shares the same target.onClick, which must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this class.
    target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_submit, "field 'tv_top_submit' and method 'onClick'");
    target.tv_top_submit = Utils.castView(view, R.id.tv_top_submit, "field 'tv_top_submit'", TextView.class);
    tvTopSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_add_name = Utils.findRequiredViewAsType(source, R.id.tv_add_name, "field 'tv_add_name'", EditText.class);
    target.tv_add_phone = Utils.findRequiredViewAsType(source, R.id.tv_add_phone, "field 'tv_add_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'rl_add_address' and method 'onClick'");
    target.rl_add_address = Utils.castView(view, R.id.rl_add_address, "field 'rl_add_address'", RelativeLayout.class);
    rlAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_add_prinvace = Utils.findRequiredViewAsType(source, R.id.tv_add_prinvace, "field 'tv_add_prinvace'", TextView.class);
    target.et_add_detail = Utils.findRequiredViewAsType(source, R.id.et_add_detail, "field 'et_add_detail'", EditText.class);
    target.rl_add_default = Utils.findRequiredViewAsType(source, R.id.rl_add_default, "field 'rl_add_default'", RelativeLayout.class);
    target.tb_add_default = Utils.findRequiredViewAsType(source, R.id.tb_add_default, "field 'tb_add_default'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutBack, "field 'relativeLayoutBack' and method 'onClick'");
    target.relativeLayoutBack = Utils.castView(view, R.id.relativeLayoutBack, "field 'relativeLayoutBack'", RelativeLayout.class);
    relativeLayoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout_dialog = Utils.findRequiredViewAsType(source, R.id.relativeLayout_dialog, "field 'relativeLayout_dialog'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_select_cea, "field 'textview_select_cea' and method 'onClick'");
    target.textview_select_cea = Utils.castView(view, R.id.textview_select_cea, "field 'textview_select_cea'", TextView.class);
    textviewSelectCeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_select_con, "field 'textview_select_con' and method 'onClick'");
    target.textview_select_con = Utils.castView(view, R.id.textview_select_con, "field 'textview_select_con'", TextView.class);
    textviewSelectConView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three wheel views, the radio group and its three buttons are only assigned here. No
    // listener is set on them in this class, so unbind has only their fields to null.
    target.WheelView1 = Utils.findRequiredViewAsType(source, R.id.WheelView1, "field 'WheelView1'", WheelView.class);
    target.WheelView2 = Utils.findRequiredViewAsType(source, R.id.WheelView2, "field 'WheelView2'", WheelView.class);
    target.WheelView3 = Utils.findRequiredViewAsType(source, R.id.WheelView3, "field 'WheelView3'", WheelView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tv_lableShow = Utils.findRequiredViewAsType(source, R.id.tv_lableShow, "field 'tv_lableShow'", TextView.class);
    target.rb_lable1 = Utils.findRequiredViewAsType(source, R.id.rb_lable1, "field 'rb_lable1'", RadioButton.class);
    target.rb_lable2 = Utils.findRequiredViewAsType(source, R.id.rb_lable2, "field 'rb_lable2'", RadioButton.class);
    target.rb_lable3 = Utils.findRequiredViewAsType(source, R.id.rb_lable3, "field 'rb_lable3'", RadioButton.class);
  }

  /**
   * Releases the bindings so that the activity no longer holds its views and the views no longer
   * call back into it. Subclasses that override this must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_top_back = null;
    target.tv_toptext = null;
    target.tv_top_submit = null;
    target.tv_add_name = null;
    target.tv_add_phone = null;
    target.rl_add_address = null;
    target.tv_add_prinvace = null;
    target.et_add_detail = null;
    target.rl_add_default = null;
    target.tb_add_default = null;
    target.relativeLayoutBack = null;
    target.relativeLayout_dialog = null;
    target.textview_select_cea = null;
    target.textview_select_con = null;
    target.WheelView1 = null;
    target.WheelView2 = null;
    target.WheelView3 = null;
    target.radioGroup = null;
    target.tv_lableShow = null;
    target.rb_lable1 = null;
    target.rb_lable2 = null;
    target.rb_lable3 = null;

    // Listeners are removed because the anonymous listeners capture target, and a view still
    // holding one would keep the activity reachable.
    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
    tvTopSubmitView.setOnClickListener(null);
    tvTopSubmitView = null;
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;
    relativeLayoutBackView.setOnClickListener(null);
    relativeLayoutBackView = null;
    textviewSelectCeaView.setOnClickListener(null);
    textviewSelectCeaView = null;
    textviewSelectConView.setOnClickListener(null);
    textviewSelectConView = null;

    // Cleared last so that the guard above fires on any later call.
    this.target = null;
  }
}
