/*
 * Connects ReloacationActivity to its layout. The constructor looks up four views into the
 * activity's fields and attaches click listeners to five others, each forwarding to an activity
 * method; unbind undoes all of it. The clickable views are kept in fields so that unbind can
 * detach their listeners later. unbind may run once after construction, and a second call throws.
 */
package com.selvemex.android.chs.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;

public class ReloacationActivity_ViewBinding<T extends ReloacationActivity> implements Unbinder {
    protected T target;
    private View backSpaceView;
    private View lockDoorView;
    private View lockElectView;
    private View couponCloseView;
    private View couponLookView;

    @UiThread
    public ReloacationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is of another
        // type, and the message names the field.
        target.mRvReloacation = Utils.findRequiredViewAsType(source, R.id.rvReloacation, "field 'mRvReloacation'", RecyclerView.class);
        target.mToolBarDesc = Utils.findRequiredViewAsType(source, R.id.tvToolBarDesc, "field 'mToolBarDesc'", TextView.class);
        target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tvCouponCount, "field 'tvCouponCount'", TextView.class);
        target.rl_couponLose = Utils.findRequiredViewAsType(source, R.id.rl_couponLose, "field 'rl_couponLose'", RelativeLayout.class);

        backSpaceView = Utils.findRequiredView(source, R.id.ivBackSpace, "method 'backSpace'");
        // DebouncingOnClickListener drops a click that follows right after one it has just
        // handled, so a double tap does not run backSpace twice.
        backSpaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backSpace();
            }
        });

        lockDoorView = Utils.findRequiredView(source, R.id.llLockDoor, "method 'lockDoor'");
        lockDoorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockDoor();
            }
        });

        lockElectView = Utils.findRequiredView(source, R.id.llLockElect, "method 'lockElectric'");
        lockElectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lockElectric();
            }
        });

        couponCloseView = Utils.findRequiredView(source, R.id.ivCouponClose, "method 'couponClick'");
        // Close and look both go to couponClick, which tells them apart by the id of the view
        // passed in.
        couponCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.couponClick(view);
            }
        });

        couponLookView = Utils.findRequiredView(source, R.id.tvCouponLook, "method 'couponClick'");
        couponLookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.couponClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag: it is cleared at the end, so a second unbind fails
        // here before touching the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvReloacation = null;
        target.mToolBarDesc = null;
        target.tvCouponCount = null;
        target.rl_couponLose = null;


        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        backSpaceView.setOnClickListener(null);
        backSpaceView = null;
        lockDoorView.setOnClickListener(null);
        lockDoorView = null;
        lockElectView.setOnClickListener(null);
        lockElectView = null;
        couponCloseView.setOnClickListener(null);
        couponCloseView = null;
        couponLookView.setOnClickListener(null);
        couponLookView = null;

        this.target = null;
    }
}
