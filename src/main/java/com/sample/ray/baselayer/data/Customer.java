/*
 * Holds a status block, paging counts and a list of contact entries. Each entry has phone, email,
 * social account and site address strings.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class Customer {

    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":2147483647,"totalCount":1,"hasPreviousPage":false,"hasNextPage":false}
     */

    public String version;
    public StatusBean status;
    public CountBean count;
    public List<DataBean> data;

    public static class StatusBean {
        /**
         * code : 200
         * errorMessage : null
         */

        public int code;
        public String errorMessage;
    }

    public static class CountBean {
        /**
         * totalPages : 1
         * pageIndex : 1
         * pageSize : 2147483647
         * totalCount : 1
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public int totalPages;
        public int pageIndex;
        /**
         * The sample value 2147483647 is the largest value an int can hold, so any sum or product
         * that includes it, such as pageIndex * pageSize, overflows.
         */
        public int pageSize;
        public int totalCount;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }

    public static class DataBean {

        public String phoneNumber;
        public String email;
        public String weibo;
        public String wechat;
        public String siteAddress;
    }
}
