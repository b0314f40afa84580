/*
 * Connects GateCodeActivity to its layout: the constructor finds each required view by id and
 * assigns it to the activity's matching field, and clicks on the close icon and the back text both
 * go to action(View), which tells them apart by id. unbind reverses all of it, nulling the fields,
 * removing both listeners and dropping the target.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.mvp.widget.InputEditText;

public class GateCodeActivity_ViewBinding<T extends GateCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners from the same view objects.
     */
    private View view2131755239;
    private View view2131755244;

    @UiThread
    public GateCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string becomes part of the error raised when the id is missing from the
        // layout, so a layout change fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'action'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view2131755239 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBackSapce' and method 'action'");
        target.mTvBackSapce = Utils.castView(view, R.id.tv_back, "field 'mTvBackSapce'", TextView.class);
        view2131755244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        target.mInput = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mInput'", InputEditText.class);
        target.mInputSec = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'mInputSec'", InputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvClose = null;
        target.mTvDesc = null;
        target.mTvNotice = null;
        target.mTvBackSapce = null;
        target.mInput = null;
        target.mInputSec = null;

        view2131755239.setOnClickListener(null);
        view2131755239 = null;
        view2131755244.setOnClickListener(null);
        view2131755244 = null;

        this.target = null;
    }
}
