/*
 * Describes a version-check response: status and paging blocks followed by a list of version
 * entries. Each entry gives a version string, a required flag, a description, a platform category
 * and a download address.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class AppVersion {

    /**
     * version : v1
     * status : {"code":200,"errorMessage":null}
     * count : {"totalPages":1,"pageIndex":1,"pageSize":1,"totalCount":1,"hasPreviousPage":false,"hasNextPage":false}
     */

    public String version;
    public StatusBean status;
    public CountBean count;
    public List<DataBean> data;

    /**
     * These are inner classes, not static ones, so creating one by hand needs an AppVersion
     * instance.
     */
    public class StatusBean {
        /**
         * code : 200
         * errorMessage : null
         */

        public int code;
        public String errorMessage;
    }

    public class CountBean {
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
        public int pageSize;
        public int totalCount;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }

    public class DataBean {
        /**
         * versionId : 9f6ca9af-4d51-4e6e-ad7b-1ad2fec982ea
         * version : 1.2.0
         * isRequired : N
         * description : version 4.0.0
         * category : IOS
         */

        public String versionId;
        public String version;
        /**
         * A text flag rather than a boolean; the sample shows "N", so callers compare strings.
         */
        public String isRequired;
        public String description;
        public String category;
        /**
         * Absent from the sample JSON above, so it stays null unless the server sends it.
         */
        public String downloadUri;
    }
}
