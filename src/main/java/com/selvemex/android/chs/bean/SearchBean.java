package com.selvemex.android.chs.bean;

import java.util.List;

public class SearchBean {

    /**
     * data : {"systemSearch":[{"id":"8bfd3d9c-3543-4cea-bd28-1089fe09f529","keyWords":"行政公司注册","comments":"2017-04-28 14:34:27                方式  如果随机数","createdTime":"0001-01-01T00:00:00.000"}],"userSearch":[{"id":"8bfd3d9c-3543-4cea-bd28-1089fe09f529","keyWords":"行政公司注册","comments":"2017-04-28 14:34:27                方式  如果随机数","createdTime":"0001-01-01T00:00:00.000"}]}
     * count : {"totalCount":1,"pageIndex":1,"pageSize":10,"totalPages":1,"hasPreviousPage":false,"hasNextPage":false}
     * status : {"code":0,"errorMessage":"OK"}
     * version : 1.0
     */

    public Data data;
    public Count count;
    public Status status;
    public String version;

    /**
     * System and user searches come as two lists of the same shape but separate types.
     */
    public class Data {
        public List<SystemSearch> systemSearch;
        public List<UserSearch> userSearch;
    }

    /**
     * Paging data for the search lists.
     */
    public class Count {
        /**
         * totalCount : 1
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

    public class Status {
        /**
         * code : 0
         * errorMessage : OK
         */

        public int code;
        public String errorMessage;
    }

    public class SystemSearch {
        /**
         * id : 8bfd3d9c-3543-4cea-bd28-1089fe09f529
         * keyWords : 行政公司注册
         * comments : 2017-04-28 14:34:27                方式  如果随机数
         * createdTime : 0001-01-01T00:00:00.000
         */

        public String id;
        /**
         * The sample's createdTime has no field in either SystemSearch or UserSearch, so it is not
         * kept.
         */
        public String keyWords;
        /**
         * In the sample this holds free text with a timestamp and padding spaces, so do not parse
         * it as a date.
         */
        public String comments;

    }

    public class UserSearch {
        /**
         * id : 8bfd3d9c-3543-4cea-bd28-1089fe09f529
         * keyWords : 行政公司注册
         * comments : 2017-04-28 14:34:27                方式  如果随机数
         * createdTime : 0001-01-01T00:00:00.000
         */

        public String id;
        public String keyWords;
        public String comments;

    }
}
