/*
 * Adapts the activity's address background touch handler to a View.OnTouchListener by holding the
 * activity and forwarding each touch to it, with lambdaFactory$ creating a new listener on every
 * call.
 */
package com.selvemex.android.chs.attestation.apply;

import android.view.MotionEvent;
import android.view.View;

final class AccreditationApplyActivity$$Lambda$1 implements View.OnTouchListener {
    private final AccreditationApplyActivity arg$1;

    private AccreditationApplyActivity$$Lambda$1(AccreditationApplyActivity accreditationApplyActivity) {
        this.arg$1 = accreditationApplyActivity;
    }

    private static View.OnTouchListener get$Lambda(AccreditationApplyActivity accreditationApplyActivity) {
        return new AccreditationApplyActivity$$Lambda$1(accreditationApplyActivity);
    }

    public static View.OnTouchListener lambdaFactory$(AccreditationApplyActivity accreditationApplyActivity) {
        return new AccreditationApplyActivity$$Lambda$1(accreditationApplyActivity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The activity's result is returned unchanged; under the OnTouchListener contract, true
        // marks the event consumed so the view handles it no further.
        return this.arg$1._lambda$addressBgTouchEvent$0(v, event);
    }
}
