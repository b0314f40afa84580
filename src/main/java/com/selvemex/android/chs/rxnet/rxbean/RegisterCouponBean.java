/*
 * Models the login reply that carries a coupon. It holds msg and a data block wrapping a single
 * coupon with its amounts, validity dates and conditions.
 */
package com.selvemex.android.chs.rxnet.rxbean;

public class RegisterCouponBean {

    public String msg;
    public DataBean data;

    public class DataBean {
        public CouponBean coupon;
    }

    public class CouponBean {
        /**
         * 登录,返回卡券信息
         * {"msg":"调用成功","data":{"coupon":{"id":"3424242","couponType":"2","saleAmount":"8","startAmount":"5",
         *      "startTime":"2016-08-01","endTime":"2017-04-01","condition":"100","limitCondition":"2",
         *      "name":"卡券名称a","categoryId":"1","categoryName":"锁品类"}}}
         */
        public String id;
        /**
         * Read as ints, unlike the other coupon fields, which stay text. A value here that is not
         * a number makes parsing of the whole reply fail.
         */
        public int saleAmount;
        public int startAmount;
        public String startTime;
        public String endTime;
        public String condition;
        public String limitCondition;
        public String name;
        public String categoryName;
    }
}
