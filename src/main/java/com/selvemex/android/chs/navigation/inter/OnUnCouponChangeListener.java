/*
 * A callback that asks its implementer to request coupons for a given model value.
 */
package com.selvemex.android.chs.navigation.inter;

public interface OnUnCouponChangeListener {
    void requestCoupon(int model);
}
