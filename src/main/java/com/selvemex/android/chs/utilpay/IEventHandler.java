/*
 * Callback through which PayRequest delivers a payment outcome as a Resp.
 */
package com.selvemex.android.chs.utilpay;

public interface IEventHandler {
    void onResp(Resp baseResp);
}
