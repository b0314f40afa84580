/*
 * Plain holder for a payment result: a status, a result channel and an out trade number.
 */
package com.selvemex.android.chs.utilpay;

public class Resp {
    public int status;
    public int resultChannel;
    public String resultOut_trade_no;
}
