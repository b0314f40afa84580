/*
 * Wraps a reply whose res.data holds a single integer coupon count beside a code and a message.
 */
package com.sample.ray.baselayer.data;

public class CouponAvaily {
    public String code;


    public ResResult res;


    public class ResResult {

        public String msg;


        public DataResult data;

    }

    public class DataResult {
        public  int couponsCount;
    }
}
