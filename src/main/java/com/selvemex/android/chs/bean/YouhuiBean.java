/*
 * Holds a page of coupon records: status and count frame the reply, and each Data entry pairs a
 * record's status, use time and id with the Coupon it refers to. Every class implements
 * Serializable, so a record can be passed on as one object.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

public class YouhuiBean implements Serializable {

    public Status status;
    public List<Data> data;
    public Count count;
    public String version;

    public class Status implements Serializable {
        public int code;
        public String errorMessage;
    }

    //内容数据
    public class Data implements Serializable {
        public Coupon coupon;
        public String usedTime;
        public String couponRecordsId;
        public String status; // 状态
        public String comments;

        /**
         * Coupon is an inner class of Data, so each Coupon keeps a reference to its Data, which in
         * turn references the YouhuiBean, and serializing a Coupon writes that whole chain.
         */
        public class Coupon implements Serializable {
            public String condition;
            public String name;
            public String saleAmount;
            public String vaildTime;// 有效日期
            public String couponId;
            /**
             * startAmount and saleAmount are text, so checking whether an amount meets startAmount
             * needs both values parsed first.
             */
            public String startAmount;
            public String serviceCategory;// 目录
        }
    }

    // 分页数据
    public class Count implements Serializable {
        public int pageSize;
        public int totalPages;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int pageIndex;
        public int totalCount;
    }
}
