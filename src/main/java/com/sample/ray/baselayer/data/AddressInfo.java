/*
 * Holds a paged list response for addresses: a version string, a status with code and error text,
 * paging counts, and a list of address entries whose fields match the keys of the sample JSON.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class AddressInfo {


    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":20,"totalCount":6,"hasPreviousPage":false,"hasNextPage":false}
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

    /**
     * Holds the paging figures as the server reports them. In the sample, pageSize 20 with
     * totalCount 6 fits on one page, so both has-page flags are false.
     */
    public static class CountBean {
        /**
         * totalPages : 1
         * pageIndex : 1
         * pageSize : 20
         * totalCount : 6
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public int totalPages;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }

    public static class DataBean {

        public String id;
        public String name;
        public String cellPhone;
        public String pcdId;
        public String province;
        public String city;
        public String district;
        public String details;
        public String lable;
        /**
         * Kept as a String rather than a boolean, so the flag text the server sends is stored as
         * it is.
         */
        public String isDefault;
    }
}
