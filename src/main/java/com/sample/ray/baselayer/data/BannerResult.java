package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * Paged banner list in the shared version, status, count and data envelope.
 */
public class BannerResult {


    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":20,"totalCount":3,"hasPreviousPage":false,"hasNextPage":false}
     */

    public String version;
    public StatusResult status;
    public CountResult count;
    public List<DataResult> data;

    public static class StatusResult {
        /**
         * code : 200
         * errorMessage : null
         */

        public int code;
        public String errorMessage;
    }

    public static class CountResult {
        /**
         * totalPages : 1
         * pageIndex : 1
         * pageSize : 20
         * totalCount : 3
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

    public static class DataResult {
        /**
         * bannerId : ca23d8bb-3919-40c7-9e4a-9aafb1467bf3
         * url :
         * description : 功能藩篱 > H5
         * category : 跳转到H5页面
         * content :
         * categoryId : null
         * categoryName : null
         * href : www.baidu.com
         * categoryType : H5
         */

        public String bannerId;
        /**
         * url and content can arrive as empty strings, as in the sample, so test for empty as well
         * as null.
         */
        public String url;
        public String description;
        public String category;
        public String content;
        /**
         * Typed Object because the sample sends null. Gson fills such a field with a String, a
         * Double or a LinkedTreeMap depending on the JSON, so check the type before casting.
         */
        public Object categoryId;
        public Object categoryName;
        public String href;
        public String categoryType;
    }
}
