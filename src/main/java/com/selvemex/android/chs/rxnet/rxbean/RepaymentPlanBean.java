/*
 * Models a repayment plan reply that carries lastNeedPay's count of overdue days.
 */
package com.selvemex.android.chs.rxnet.rxbean;

public class RepaymentPlanBean {
    public LastNeedPay lastNeedPay;

    public class LastNeedPay {
        public int overdueDays;
    }
}
