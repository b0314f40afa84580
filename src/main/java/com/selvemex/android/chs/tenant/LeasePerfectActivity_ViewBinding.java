/*
 * Binds the lease details form into `LeasePerfectActivity`: the title, four edit texts and the
 * relationship spinner. The back button is routed to `onViewClicked` and the next button to
 * `onPre`, both through debounced listeners. The constructor must complete before `unbind`, which
 * nulls the six fields, removes both listeners and throws if called a second time.
 */
package com.selvemex.android.chs.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LeasePerfectActivity_ViewBinding<T extends LeasePerfectActivity> implements Unbinder {
    protected T target;

    /**
     * Neither stored view is assigned to the activity; both are kept only so their listeners can
     * be removed later.
     */
    private View topLeftIvView;
    private View btnNextView;

    @UiThread
    public LeasePerfectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // given type. A layout mismatch therefore fails when the screen opens rather than later.
        target.mTopCenterDesc = Utils.findRequiredViewAsType(source, R.id.top_center_desc,
                "field 'mTopCenterDesc'", TextView.class);
        target.mEditBankAccount = Utils.findRequiredViewAsType(source, R.id.editBankAccount,
                "field 'mEditBankAccount'", EditText.class);
        target.mEditBankMobile = Utils.findRequiredViewAsType(source, R.id.editBankMobile,
                "field 'mEditBankMobile'", EditText.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerSelect, "field 'mSpinner'",
                Spinner.class);
        target.mEditContractName = Utils.findRequiredViewAsType(source, R.id.editContractName,
                "field 'mEditContractName'", EditText.class);
        target.mEditContractMobile = Utils.findRequiredViewAsType(source, R.id.editContractMobile,
                "field 'mEditContractMobile'", EditText.class);

        View view;
        // Taps are debounced, so rapid double taps on back call `finish` only once.
        view = Utils.findRequiredView(source, R.id.top_left_iv, "method 'onViewClicked'");
        topLeftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // A double tap on next reaches `onPre` only once, which avoids two uploads and two confirm
        // screens.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onPre'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPre();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Fails fast if the bindings were already cleared, before any field access.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopCenterDesc = null;
        target.mEditBankAccount = null;
        target.mEditBankMobile = null;
        target.mSpinner = null;
        target.mEditContractName = null;
        target.mEditContractMobile = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back to the activity.
        topLeftIvView.setOnClickListener(null);
        topLeftIvView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}
