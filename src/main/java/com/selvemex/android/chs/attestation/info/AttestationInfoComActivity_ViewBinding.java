/*
 * Binds the views of an AttestationInfoComActivity layout to the activity's fields and sends
 * clicks on three of them to its onClick method. The constructor finds each id under the given
 * source view, casts it to the field's declared type and stores it on the target. For the three
 * clickable views it also keeps the view in a private field, so unbind can detach the listener
 * later. unbind undoes all of this: it nulls every field the constructor set, removes the three
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.selvemex.android.chs.attestation.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.widget.MyGridView;

public class AttestationInfoComActivity_ViewBinding<T extends AttestationInfoComActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's field because unbind nulls the target fields first and still
     * needs these views to remove their click listeners.
     */
    private View returnBackView;
    private View seeDetailView;
    private View renzhengToggleView;

    @UiThread
    public AttestationInfoComActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views use the two-step findRequiredView plus castView form because the raw
        // View is needed both for the field and for attaching the listener.
        view = Utils.findRequiredView(source, R.id.return_back, "field 'returnBack' and method 'onClick'");
        target.returnBack = Utils.castView(view, R.id.return_back, "field 'returnBack'", RelativeLayout.class);
        returnBackView = view;
        // DebouncingOnClickListener forwards to doClick but drops clicks that arrive before it
        // re-enables itself on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same target.onClick, so that method has to tell the
                // sources apart by the clicked view, for example by its id.
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in one call; they get no listener, so unbind only
        // has to null their fields.
        target.iv_attestation_head = Utils.findRequiredViewAsType(source, R.id.iv_attestation_head, "field 'iv_attestation_head'", ImageView.class);
        target.iv_useracc11 = Utils.findRequiredViewAsType(source, R.id.iv_useracc11, "field 'iv_useracc11'", ImageView.class);
        target.tv_accestation_gongyu = Utils.findRequiredViewAsType(source, R.id.tv_accestation_gongyu, "field 'tv_accestation_gongyu'", TextView.class);
        target.tv_accestation_statetext = Utils.findRequiredViewAsType(source, R.id.tv_accestation_statetext, "field 'tv_accestation_statetext'", TextView.class);
        target.tv_accestation_tipinfo = Utils.findRequiredViewAsType(source, R.id.tv_accestation_tipinfo, "field 'tv_accestation_tipinfo'", TextView.class);
        target.rl_seedetail = Utils.findRequiredViewAsType(source, R.id.rl_seedetail, "field 'rl_seedetail'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_accestation_seedetail, "field 'tv_accestation_seedetail' and method 'onClick'");
        target.tv_accestation_seedetail = Utils.castView(view, R.id.tv_accestation_seedetail, "field 'tv_accestation_seedetail'", TextView.class);
        seeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_accestation_name = Utils.findRequiredViewAsType(source, R.id.tv_accestation_name, "field 'tv_accestation_name'", TextView.class);
        target.tv_accestation_phone = Utils.findRequiredViewAsType(source, R.id.tv_accestation_phone, "field 'tv_accestation_phone'", TextView.class);
        target.tv_accestation_shengfenzheng = Utils.findRequiredViewAsType(source, R.id.tv_accestation_shengfenzheng, "field 'tv_accestation_shengfenzheng'", TextView.class);
        target.tv_accestation_address = Utils.findRequiredViewAsType(source, R.id.tv_accestation_address, "field 'tv_accestation_address'", TextView.class);
        target.tv_accestation_address_Detail = Utils.findRequiredViewAsType(source, R.id.tv_accestation_address_Detail, "field 'tv_accestation_address_Detail'", TextView.class);
        target.tv_accestation_rental = Utils.findRequiredViewAsType(source, R.id.tv_accestation_rental, "field 'tv_accestation_rental'", TextView.class);
        target.tv_accestation_moveInDate = Utils.findRequiredViewAsType(source, R.id.tv_accestation_moveInDate, "field 'tv_accestation_moveInDate'", TextView.class);
        target.tv_accestation_moveOutDate = Utils.findRequiredViewAsType(source, R.id.tv_accestation_moveOutDate, "field 'tv_accestation_moveOutDate'", TextView.class);
        target.tv_accestation_deliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_accestation_deliveryDate, "field 'tv_accestation_deliveryDate'", TextView.class);
        target.ll_accestation_zongdetail = Utils.findRequiredViewAsType(source, R.id.ll_accestation_zongdetail, "field 'll_accestation_zongdetail'", LinearLayout.class);
        target.ll_statetext = Utils.findRequiredViewAsType(source, R.id.ll_statetext, "field 'll_statetext'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_renzheng_toggle, "field 'iv_renzheng_toggle' and method 'onClick'");
        target.iv_renzheng_toggle = Utils.castView(view, R.id.iv_renzheng_toggle, "field 'iv_renzheng_toggle'", ImageView.class);
        renzhengToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // MyGridView comes from the app's widget package; the cast checks that the layout declares
        // that class at this id.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tv_accestation_landlordName = Utils.findRequiredViewAsType(source, R.id.tv_accestation_landlordName, "field 'tv_accestation_landlordName'", TextView.class);
        target.tv_accestation_landloreMobile = Utils.findRequiredViewAsType(source, R.id.tv_accestation_landloreMobile, "field 'tv_accestation_landloreMobile'", TextView.class);
        target.rlAttestationLoading = Utils.findRequiredViewAsType(source, R.id.rl_attestation_loading, "field 'rlAttestationLoading'", RelativeLayout.class);
        target.rlAttestationError = Utils.findRequiredViewAsType(source, R.id.rl_attestation_error, "field 'rlAttestationError'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of doing nothing, because target is nulled at the end of
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field stops the activity from keeping references to views of a layout
        // that is being torn down.
        target.returnBack = null;
        target.iv_attestation_head = null;
        target.iv_useracc11 = null;
        target.tv_accestation_gongyu = null;
        target.tv_accestation_statetext = null;
        target.tv_accestation_tipinfo = null;
        target.rl_seedetail = null;
        target.tv_accestation_seedetail = null;
        target.tv_accestation_name = null;
        target.tv_accestation_phone = null;
        target.tv_accestation_shengfenzheng = null;
        target.tv_accestation_address = null;
        target.tv_accestation_address_Detail = null;
        target.tv_accestation_rental = null;
        target.tv_accestation_moveInDate = null;
        target.tv_accestation_moveOutDate = null;
        target.tv_accestation_deliveryDate = null;
        target.ll_accestation_zongdetail = null;
        target.ll_statetext = null;
        target.iv_renzheng_toggle = null;
        target.gridview = null;
        target.scrollView = null;
        target.tv_accestation_landlordName = null;
        target.tv_accestation_landloreMobile = null;
        target.rlAttestationLoading = null;
        target.rlAttestationError = null;

        // Each anonymous listener captured the final target parameter, so removing it breaks the
        // path from the view back to the activity.
        returnBackView.setOnClickListener(null);
        returnBackView = null;
        seeDetailView.setOnClickListener(null);
        seeDetailView = null;
        renzhengToggleView.setOnClickListener(null);
        renzhengToggleView = null;

        this.target = null;
    }
}
