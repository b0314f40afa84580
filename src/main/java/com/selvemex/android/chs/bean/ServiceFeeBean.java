/*
 * Holds a merchant fee lookup: Data carries the merchant's identity, account money, delivery
 * distance and fee, and rating, beside a status, a version and a paging count.
 */
package com.selvemex.android.chs.bean;

public class ServiceFeeBean {


    /**
     * data : {"merchantId":5,"accountMoney":0,"deliverDistance":0.2583,"deliverFee":0,"rate":5}
     * status : {"code":0,"errorMessage":"OK"}
     * version : 1.0
     */

    public Count count;
    public Data data;
    public Status status;
    public String version;

    public class Data {
        /**
         * Numbers use boxed Long and Double, so each can hold null, and unboxing a null one throws
         * NullPointerException.
         */
        public Long merchantId;
        public String merchantName;
        public String merchantAddress;
        public Double accountMoney;
        //配送距离
        public Double deliverDistance;
        //配送费用
        public Double deliverFee;
        //评分星级
        public Double rate;
    }

    public class Status {
        public int code;
        public String errorMessage;
    }

    public class Count {
        /**
         * totalCount : 3
         * pageIndex : 1
         * pageSize : 10
         * totalPages : 1
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public int totalCount;
        public int pageIndex;
        public int pageSize;
        public int totalPages;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }
}
