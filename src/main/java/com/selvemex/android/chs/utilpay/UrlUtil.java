/*
 * Builds the pay-center endpoint URLs once, when the class loads, by appending fixed paths to the
 * base URL returned by OfficalorTestutil.getInnJiaURL().
 */
package com.selvemex.android.chs.utilpay;

public class UrlUtil {
    /**
     * Must stay above the other constants: static fields are set in textual order, and this value
     * is not a compile-time constant.
     */
    public static  final String URL_RENT= OfficalorTestutil.getInnJiaURL();
    public static final String VERIFYCOD_ORDERPA = URL_RENT+"paycenter-service/paycenter/verificationOrderpay.json";
    public static final String RESULT_ORDERPA = URL_RENT+"paycenter-service/paycenter/resultOrderpay.json"; //结果处理

}
