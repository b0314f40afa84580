/*
 * Holds a reply whose data carries a single int num, which reads as 0 when it is never assigned.
 */
package com.selvemex.android.chs.bean;

public class UnCouponBean {
    public String msg;
    public DataBean data;
    public class DataBean {
        public int num;
    }
}
