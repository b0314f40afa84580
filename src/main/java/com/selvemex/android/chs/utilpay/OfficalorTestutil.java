/*
 * Returns a fixed payment host URL and a fixed false test flag.
 */
package com.selvemex.android.chs.utilpay;

public class OfficalorTestutil {
    public static String getInnJiaURL() {
        return "http://pay.payhost.example/";
    }
    public static final boolean isTest = false;
}
