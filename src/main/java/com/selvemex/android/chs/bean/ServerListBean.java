/*
 * Holds a paged list of services: status and count frame the reply, and each Data entry describes
 * one service with its prices, images, Category, Company and that company's Contacts. Every class
 * here implements Serializable, so a Data entry can be passed on as one object. Because the nested
 * classes are inner classes, serializing an entry also serializes the enclosing ServerListBean
 * through the implicit outer reference.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

public class ServerListBean implements Serializable {

    public Status status;
    public String version;
    public Count count;
    public List<Data> data;

    public class Status implements Serializable {
        public String code;
        public String errorMessage;
    }

    public class Count implements Serializable {
        /**
         * All paging values, including the two flags, are Strings, so a flag check needs a text
         * comparison such as "true".equals(hasNextPage), unlike the boolean Count in
         * OrderNoPayBean.
         */
        public String hasNextPage;
        public String totalCount;
        public String pageIndex;
        public String totalPages;
        public String pageSize;
        public String hasPreviousPage;
    }

    public class Data implements Serializable {

        public String id;
        public String name;
        public String code;
        public String iconUrl;
        public String unit;
        public String startAmount;
        public String unitPrice;
        public String isOn;
        public String des;
        public String serviceTimeCategory;
        public String isDiscount;
        public String discountPrice;
        public String servicePrice;
        /**
         * serviceTimeValues and serviceDate are lists of plain Strings and stay null when nothing
         * assigns them.
         */
        public List<String> serviceTimeValues;
        public List<Images> images;
        public Category category;
        public Company company;

        public String comments;
        public String details;
        public String bigCategory;
        public List<String> serviceDate;

        /**
         * The only non-String scalar in Data, so it reads as false whenever nothing sets it.
         */
        public boolean isCanMore;
    }

    public class Images implements Serializable {

        public String id;
        public String url;
    }

    public class Category implements Serializable {

        public String id;
        public String name;
        public String iconUrl;
        public String parentId;
        public String level;
        public String parentName;
        public String tips;

    }

    /**
     * Reached only through Company.contacts in this class.
     */
    public class Contacts implements Serializable {

        public String name;
        public String id;
        public String phoneNumber;

    }

    public class Company implements Serializable {

        public String id;
        public String shortName;
        public String name;
        public String pcdId;
        public String province;
        public String address;
        public String city;
        public String district;
        public List<Contacts> contacts;
    }
}
