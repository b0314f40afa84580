/*
 * Holds a status block, paging counts and a list of entries, each with an id, a link, an icon
 * link, a name and comments, all as text.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class FAQ {

    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":1,"totalCount":1,"hasPreviousPage":false,"hasNextPage":false}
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
         * pageSize : 1
         * totalCount : 1
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public int totalPages;
        public int pageIndex;
        /**
         * The sample has pageSize 1 and totalCount 1, so its one entry makes one page.
         */
        public int pageSize;
        public int totalCount;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }

    public static class DataBean {
        /**
         * id : 71cd8671-aaf4-4f8e-86f0-c5c9eb707848
         * iconUrl :
         * name :
         * comments :
         */

        public String id;
        /**
         * Absent from the sample JSON above, so it stays null unless the server sends it.
         */
        public String url;
        /**
         * Empty in the sample, so code that shows the icon has to handle an empty string as well
         * as null.
         */
        public String iconUrl;
        public String name;
        public String comments;
    }
}
