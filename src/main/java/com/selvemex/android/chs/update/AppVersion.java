/*
 * Holds a version-update response as plain public fields with no logic: a status code and message,
 * a list of version entries, and paging counts.
 */
package com.selvemex.android.chs.update;

import java.util.List;

/**
 * 版本更新返回
 */
public class AppVersion {

    public StatusBean status;
    public List<DataBean> data;
    public CountBean count;
    public String version;


    /**
     * These are non-static inner classes, so each instance needs an enclosing AppVersion.
     */
    public class DataBean {

        public String versionId;
        public String version;
        public String category;
        public String downloadUri;
        public String description;
        public String isRequired;
    }


    public class CountBean {

        public int totalPages;
        public int pageSize;
        public int pageIndex;
        public int totalCount;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
    }


    public class StatusBean {

        public int code;
        public String errorMessage;
    }
}
