/*
 * Butterknife binding for AccreditationApplyActivity. The constructor looks up every annotated
 * view in the source hierarchy, assigns it to the matching field on the activity, and sets
 * debouncing click listeners on nine of those views. Eight of the listeners call the activity's
 * shared onClick(View), and the pay-day-rent row calls payDayRentSelected() instead. unbind()
 * undoes this work once: it clears the activity's fields, removes the listeners and drops the
 * target. A second call throws.
 */
package com.selvemex.android.chs.attestation.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.view.wheel.WheelView;
import com.selvemex.android.chs.widget.MyGridView;

public class AccreditationApplyActivity_ViewBinding<T extends AccreditationApplyActivity> implements Unbinder {
    /**
     * Set in the constructor and set to null as the last step of unbind. A null value is how
     * unbind detects that it has already run.
     */
    protected T target;
    /**
     * The binding keeps each clickable view in its own field so that unbind can remove that view's
     * listener. Each anonymous listener captures the target, so a listener left attached would
     * keep the activity reachable through the view.
     */
    private View rlTopBackView;
    private View rlAddAddressView;
    private View rlMoveInDateView;
    private View rlMoveOutDateView;
    private View llSeeIntanceView;
    private View rlConfirmSubmitView;
    private View textviewSelectCeaView;
    private View textviewSelectConView;
    private View mrlPaydayrentView;

    @UiThread
    public AccreditationApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from the source. The description string is
        // only used in that error message, which is why it names both the field and the click
        // method.
        rlTopBackView = Utils.findRequiredView(source, R.id.rl_top_back, "field 'rl_top_back' and method 'onClick'");
        // castView checks the found view against RelativeLayout and throws with the same
        // description if the layout declares another type under this id.
        target.rl_top_back = Utils.castView(rlTopBackView, R.id.rl_top_back, "field 'rl_top_back'", RelativeLayout.class);
        // Butterknife's debouncing listener suppresses clicks that arrive in quick succession, so
        // one tap does not run onClick twice. The view is passed through so that onClick can tell
        // the clicked view by its id.
        rlTopBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast. Views without click handlers
        // need no field in this binding, because nothing has to be detached from them later.
        target.tv_toptext = Utils.findRequiredViewAsType(source, R.id.tv_toptext, "field 'tv_toptext'", TextView.class);
        target.tv_add_prinvace = Utils.findRequiredViewAsType(source, R.id.tv_add_prinvace, "field 'tv_add_prinvace'", TextView.class);
        rlAddAddressView = Utils.findRequiredView(source, R.id.rl_add_address, "field 'rl_add_address' and method 'onClick'");
        target.rl_add_address = Utils.castView(rlAddAddressView, R.id.rl_add_address, "field 'rl_add_address'", RelativeLayout.class);
        rlAddAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_add_detail = Utils.findRequiredViewAsType(source, R.id.et_add_detail, "field 'et_add_detail'", EditText.class);
        target.et_rental = Utils.findRequiredViewAsType(source, R.id.et_rental, "field 'et_rental'", EditText.class);
        target.tv_moveInDate = Utils.findRequiredViewAsType(source, R.id.tv_moveInDate, "field 'tv_moveInDate'", TextView.class);
        rlMoveInDateView = Utils.findRequiredView(source, R.id.rl_moveInDate, "field 'rl_moveInDate' and method 'onClick'");
        target.rl_moveInDate = Utils.castView(rlMoveInDateView, R.id.rl_moveInDate, "field 'rl_moveInDate'", RelativeLayout.class);
        rlMoveInDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_moveOutDate = Utils.findRequiredViewAsType(source, R.id.tv_moveOutDate, "field 'tv_moveOutDate'", TextView.class);
        rlMoveOutDateView = Utils.findRequiredView(source, R.id.rl_moveOutDate, "field 'rl_moveOutDate' and method 'onClick'");
        target.rl_moveOutDate = Utils.castView(rlMoveOutDateView, R.id.rl_moveOutDate, "field 'rl_moveOutDate'", RelativeLayout.class);
        rlMoveOutDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llSeeIntanceView = Utils.findRequiredView(source, R.id.ll_seeIntance, "field 'll_seeIntance' and method 'onClick'");
        target.ll_seeIntance = Utils.castView(llSeeIntanceView, R.id.ll_seeIntance, "field 'll_seeIntance'", LinearLayout.class);
        llSeeIntanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        rlConfirmSubmitView = Utils.findRequiredView(source, R.id.rl_confirm_submit, "field 'rl_confirm_submit' and method 'onClick'");
        // This view is cast to TextView, so the layout must declare a TextView (or a subclass)
        // under rl_confirm_submit.
        target.rl_confirm_submit = Utils.castView(rlConfirmSubmitView, R.id.rl_confirm_submit, "field 'rl_confirm_submit'", TextView.class);
        rlConfirmSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The layout must declare a MyGridView here. A view of another class fails the cast and
        // throws while the binding is being built.
        target.gridView_apply = Utils.findRequiredViewAsType(source, R.id.gridView_apply, "field 'gridView_apply'", MyGridView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.relativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.relativeLayoutBack, "field 'relativeLayoutBack'", RelativeLayout.class);
        target.relativeLayout_dialog = Utils.findRequiredViewAsType(source, R.id.relativeLayout_dialog, "field 'relativeLayout_dialog'", RelativeLayout.class);
        textviewSelectCeaView = Utils.findRequiredView(source, R.id.textview_select_cea, "field 'textview_select_cea' and method 'onClick'");
        target.textview_select_cea = Utils.castView(textviewSelectCeaView, R.id.textview_select_cea, "field 'textview_select_cea'", TextView.class);
        textviewSelectCeaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        textviewSelectConView = Utils.findRequiredView(source, R.id.textview_select_con, "field 'textview_select_con' and method 'onClick'");
        target.textview_select_con = Utils.castView(textviewSelectConView, R.id.textview_select_con, "field 'textview_select_con'", TextView.class);
        textviewSelectConView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three wheel views are bound as WheelView, so the layout must declare that class for
        // each of these ids.
        target.WheelView1 = Utils.findRequiredViewAsType(source, R.id.WheelView1, "field 'WheelView1'", WheelView.class);
        target.WheelView2 = Utils.findRequiredViewAsType(source, R.id.WheelView2, "field 'WheelView2'", WheelView.class);
        target.WheelView3 = Utils.findRequiredViewAsType(source, R.id.WheelView3, "field 'WheelView3'", WheelView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_attest_card = Utils.findRequiredViewAsType(source, R.id.et_attest_card, "field 'et_attest_card'", EditText.class);
        target.et_landlordName = Utils.findRequiredViewAsType(source, R.id.et_landlordName, "field 'et_landlordName'", EditText.class);
        target.et_landlordMobile = Utils.findRequiredViewAsType(source, R.id.et_landlordMobile, "field 'et_landlordMobile'", EditText.class);
        // The description names the field mrl_paydayrent while the id is rl_paydayrent. The
        // description only appears in error messages, so the two can differ without effect.
        mrlPaydayrentView = Utils.findRequiredView(source, R.id.rl_paydayrent, "field 'mrl_paydayrent' and method 'payDayRentSelected'");
        target.mrl_paydayrent = Utils.castView(mrlPaydayrentView, R.id.rl_paydayrent, "field 'mrl_paydayrent'", RelativeLayout.class);
        mrlPaydayrentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other eight handlers, this one takes no view argument, because it
                // serves a single row.
                target.payDayRentSelected();
            }
        });
        target.tv_paydayrent = Utils.findRequiredViewAsType(source, R.id.tv_paydayrent, "field 'tv_paydayrent'", TextView.class);
        target.rl_renzheng_tip = Utils.findRequiredViewAsType(source, R.id.rl_renzheng_tip, "field 'rl_renzheng_tip'", RelativeLayout.class);
        // The final binding. If any lookup before this point throws, the activity is left with
        // only some of its fields assigned.
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local first, so that the null check and the clearing below act
        // on the same reference.
        T target = this.target;
        // Calling unbind twice lands here, because the last line of this method nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Every field that the constructor assigned on the activity is nulled, so the activity no
        // longer refers to views from this layout.
        target.rl_top_back = null;
        target.tv_toptext = null;
        target.tv_add_prinvace = null;
        target.rl_add_address = null;
        target.et_add_detail = null;
        target.et_rental = null;
        target.tv_moveInDate = null;
        target.rl_moveInDate = null;
        target.tv_moveOutDate = null;
        target.rl_moveOutDate = null;
        target.ll_seeIntance = null;
        target.rl_confirm_submit = null;
        target.gridView_apply = null;
        target.scrollview = null;
        target.relativeLayoutBack = null;
        target.relativeLayout_dialog = null;
        target.textview_select_cea = null;
        target.textview_select_con = null;
        target.WheelView1 = null;
        target.WheelView2 = null;
        target.WheelView3 = null;
        target.et_name = null;
        target.et_attest_card = null;
        target.et_landlordName = null;
        target.et_landlordMobile = null;
        target.mrl_paydayrent = null;
        target.tv_paydayrent = null;
        target.rl_renzheng_tip = null;
        target.space = null;
        // Each listener is removed before its view reference is dropped. After the reference is
        // dropped, the binding can no longer reach the view to detach the listener, which captures
        // the target.
        rlTopBackView.setOnClickListener(null);
        rlTopBackView = null;
        rlAddAddressView.setOnClickListener(null);
        rlAddAddressView = null;
        rlMoveInDateView.setOnClickListener(null);
        rlMoveInDateView = null;
        rlMoveOutDateView.setOnClickListener(null);
        rlMoveOutDateView = null;
        llSeeIntanceView.setOnClickListener(null);
        llSeeIntanceView = null;
        rlConfirmSubmitView.setOnClickListener(null);
        rlConfirmSubmitView = null;
        textviewSelectCeaView.setOnClickListener(null);
        textviewSelectCeaView = null;
        textviewSelectConView.setOnClickListener(null);
        textviewSelectConView = null;
        mrlPaydayrentView.setOnClickListener(null);
        mrlPaydayrentView = null;
        // This is the last step, and it is what makes a later unbind call throw.
        this.target = null;
    }
}
