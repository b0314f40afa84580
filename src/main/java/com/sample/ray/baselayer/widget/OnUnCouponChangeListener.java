package com.sample.ray.baselayer.widget;

/**
 * Callback that asks the implementer to request coupons of a given type.
 */
public interface OnUnCouponChangeListener {
    /**
     * 请求优惠券
     *
     * @param type 类型
     */
    void requestCoupon(int type);
}
