// Stand-in for the Alipay SDK (com.alipay.sdk, not served by any registry): no payment is made.
// pay() answers in Alipay's result format "resultStatus={..};memo={..};result={..}": 6001 (the
// user cancelled), unless a test has called setPaid(true), when it answers 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: whether the following payments succeed. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
