/*
 * Binds the lease confirmation screen's views to fields of the activity and routes taps on those
 * views to its handler methods. The constructor looks up each required view by id and casts it to
 * the expected widget type before assigning the activity field. Every clickable view is also kept
 * in a private field here and given a debounced listener that calls the matching method on the
 * activity. `unbind` reverses the work: it nulls the activity fields, detaches each listener and
 * drops the target. It may run once per instance; a second call throws.
 */
package com.selvemex.android.chs.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LeaseConfirmActivity_ViewBinding<T extends LeaseConfirmActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of `unbind`, so a null value here means the
     * bindings are already gone.
     */
    protected T target;

    /**
     * These view references exist only so `unbind` can remove the click listeners it attached;
     * none of them is exposed to the activity.
     */
    private View checkLeaseView;
    private View rlCapter0View;
    private View rlCapter1View;
    private View rlCapter2View;
    private View btnRemidView;
    private View topLeftIvView;
    private View btnConfirmView;

    @UiThread
    public LeaseConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCenterDesc = Utils.findRequiredViewAsType(source, R.id.top_center_desc, "field 'mCenterDesc'", TextView.class);
        target.checkboxLease = Utils.findRequiredViewAsType(source, R.id.checkboxLease, "field 'checkboxLease'",
                CheckBox.class);
        View view;
        // The description string appears in the exception that ButterKnife throws if the layout
        // lacks this id. Failing here means the screen cannot open with a broken layout.
        view = Utils.findRequiredView(source, R.id.checkLease, "field 'checkLease' and method 'onViewClicked'");
        // `castView` checks that the found view really is a `TextView` and throws with the same
        // description if it is not.
        target.checkLease = Utils.castView(view, R.id.checkLease, "field 'checkLease'", TextView.class);
        checkLeaseView = view;
        // A `DebouncingOnClickListener` drops a tap that arrives before the previous one has been
        // handled, so `onViewClicked` does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onDoConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoConfirm();
            }
        });
        target.ivShowChapter0 = Utils.findRequiredViewAsType(source, R.id.ivShowChapter0, "field 'ivShowChapter0'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlCapter0, "field 'rlCapter0' and method 'onRlCapter0Clicked'");
        target.rlCapter0 = Utils.castView(view, R.id.rlCapter0, "field 'rlCapter0'", RelativeLayout.class);
        rlCapter0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlCapter0Clicked();
            }
        });
        target.ivShowChapter1 = Utils.findRequiredViewAsType(source, R.id.ivShowChapter1, "field 'ivShowChapter1'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlCapter1, "field 'rlCapter1' and method 'onRlCapter1Clicked'");
        target.rlCapter1 = Utils.castView(view, R.id.rlCapter1, "field 'rlCapter1'", RelativeLayout.class);
        rlCapter1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlCapter1Clicked();
            }
        });
        target.ivShowChapter2 = Utils.findRequiredViewAsType(source, R.id.ivShowChapter2, "field 'ivShowChapter2'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlCapter2, "field 'rlCapter2' and method 'onRlCapter2Clicked'");
        target.rlCapter2 = Utils.castView(view, R.id.rlCapter2, "field 'rlCapter2'", RelativeLayout.class);
        rlCapter2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlCapter2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemid, "field 'mBtnRemid' and method 'onRemind'");
        target.mBtnRemid = Utils.castView(view, R.id.btnRemid, "field 'mBtnRemid'", Button.class);
        btnRemidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemind();
            }
        });
        target.mpopRemid = Utils.findRequiredViewAsType(source, R.id.popRemid,
                "field 'mpopRemid'", RelativeLayout.class);
        // This view gets only a click listener and no activity field. It is still stored locally
        // so its listener can be removed in `unbind`.
        view = Utils.findRequiredView(source, R.id.rl_top_left_iv, "method 'onTopLeftIvClicked'");
        topLeftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopLeftIvClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second `unbind`, which would otherwise dereference the already nulled
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCenterDesc = null;
        target.checkboxLease = null;
        target.checkLease = null;
        target.btnConfirm = null;
        target.ivShowChapter0 = null;
        target.rlCapter0 = null;
        target.ivShowChapter1 = null;
        target.rlCapter1 = null;
        target.ivShowChapter2 = null;
        target.rlCapter2 = null;
        target.mBtnRemid = null;
        target.mpopRemid = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the activity.
        checkLeaseView.setOnClickListener(null);
        checkLeaseView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        rlCapter0View.setOnClickListener(null);
        rlCapter0View = null;
        rlCapter1View.setOnClickListener(null);
        rlCapter1View = null;
        rlCapter2View.setOnClickListener(null);
        rlCapter2View = null;
        btnRemidView.setOnClickListener(null);
        btnRemidView = null;
        topLeftIvView.setOnClickListener(null);
        topLeftIvView = null;

        this.target = null;
    }
}
