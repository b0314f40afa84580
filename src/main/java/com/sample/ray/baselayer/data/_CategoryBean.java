package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * Service categories (1009): {code, res{msg, data{list[{children[]}]}}}, code "0" is success.
 */
public class _CategoryBean {

    public String code;
    public ResBean res;

    public static class ResBean {
        public String msg;
        public DataBean data;
    }

    public static class DataBean {
        public List<ListBean> list;
    }

    public static class ListBean {
        public List<ChildrenBean> children;
    }

    /**
     * One category row: id and name open its goods list, pushUrl is the banner picture, menuUrl
     * the menu picture, and tag "1" marks it hot.
     */
    public static class ChildrenBean {
        public String id;
        public String categoryName;
        public String pushUrl;
        public String remark;
        public String menuUrl;
        public String tag;
    }
}
