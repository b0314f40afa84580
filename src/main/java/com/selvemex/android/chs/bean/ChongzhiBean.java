/*
 * Holds a paged list of top-up options from the server: a status with code and errorMessage, a
 * count with paging numbers, and a list of Data entries. Every type implements Serializable. The
 * nested classes are non-static, so serializing a Data also serializes its enclosing ChongzhiBean.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

public class ChongzhiBean implements Serializable {

    /**
     * data : [{"id":"1","totalAmount":"100","presentAmount":"0","condition":"充值0不送"},{"id":"2","totalAmount":"500","presentAmount":"50","condition":"充值500返50"}]
     * count : {"totalCount":3,"pageIndex":1,"pageSize":10,"totalPages":1,"hasPreviousPage":false,"hasNextPage":false}
     * status : {"code":0,"message":"OK"}
     * version : 1.0
     */

    public Count count;
    public Status status;
    public String version;
    public List<Data> data;

    public class Status implements Serializable{
        /**
         * code : 0
         * errorMessage : OK
         */

        public int code;
        public String errorMessage;
    }

    public class Data implements Serializable {
        /**
         * id : 1
         * totalAmount : 100
         * presentAmount : 0
         * condition : 充值0不送
         */

        public String id;
        /**
         * Amounts are strings, so callers must parse them before doing any arithmetic.
         */
        public String totalAmount;
        public String presentAmount;
        public String condition;
        public String iconUrl;
    }

    public class Count implements Serializable{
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
        /**
         * pageSize is the number of entries per page; the sample's totalCount of 3 fits in one
         * page of 10, so totalPages is 1.
         */
        public int pageSize;
        public int totalPages;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }
}
