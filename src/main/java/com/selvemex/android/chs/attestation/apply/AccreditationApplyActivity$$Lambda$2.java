/*
 * Adapts the activity's dialog click handler to a View.OnClickListener by holding the activity and
 * passing each click to it, with lambdaFactory$ creating a new listener on every call.
 */
package com.selvemex.android.chs.attestation.apply;

import android.view.View;

final class AccreditationApplyActivity$$Lambda$2 implements View.OnClickListener {
    private final AccreditationApplyActivity arg$1;

    private AccreditationApplyActivity$$Lambda$2(AccreditationApplyActivity accreditationApplyActivity) {
        this.arg$1 = accreditationApplyActivity;
    }

    private static View.OnClickListener get$Lambda(AccreditationApplyActivity accreditationApplyActivity) {
        return new AccreditationApplyActivity$$Lambda$2(accreditationApplyActivity);
    }

    public static View.OnClickListener lambdaFactory$(AccreditationApplyActivity accreditationApplyActivity) {
        return new AccreditationApplyActivity$$Lambda$2(accreditationApplyActivity);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed through, so the activity's method can see which view fired.
        this.arg$1._lambda$dialogShow$1(v);
    }
}
