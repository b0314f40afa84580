/*
 * Binds the lease detail screen's web view and toolbar title into the activity and sends taps on
 * the back area `ll_back` to the activity's `onClick`. `unbind` clears those fields, detaches the
 * listener and may run only once.
 */
package com.selvemex.android.chs.tenant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class LeaseDetailActivity_ViewBinding<T extends LeaseDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the `ll_back` view, not an image view, so `unbind` can remove its listener.
     */
    private View ivBackSpaceView;

    @UiThread
    public LeaseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.lease_web = Utils.findRequiredViewAsType(source, R.id.lease_web,
                "field 'lease_web'", WebView.class);
        target.tvToolBarDesc = Utils.findRequiredViewAsType(source, R.id.tvToolBarDesc,
                "field 'tvToolBarDesc'", TextView.class);

        View view;
        // The back area has no activity field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        ivBackSpaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second `unbind` fails here instead of hitting a null view below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lease_web = null;
        target.tvToolBarDesc = null;

        ivBackSpaceView.setOnClickListener(null);
        ivBackSpaceView = null;

        this.target = null;
    }
}
