/*
 * Holds a paged list of service goods with status and paging blocks. Each entry links to a company
 * with contacts, a category and images. Every class implements Serializable, so an entry and its
 * nested objects can be written out together. Status and paging values are declared as strings, so
 * the sample's "200" and "false" stay text.
 */
package com.sample.ray.baselayer.data;

import java.io.Serializable;
import java.util.List;

public class ServerListBean implements Serializable {

    /**
     * version : v1
     * status : {"code":"200","errorMessage":"null"}
     * count : {"totalPages":"1","pageIndex":"1","pageSize":"20","totalCount":"3","hasPreviousPage":"false","hasNextPage":"false"}
     */

    public String version;
    public Status status;
    public Count count;
    public List<Data> data;

    public class Status implements Serializable {
        /**
         * code : 200
         * errorMessage : null
         */

        public String code;
        public String errorMessage;
    }

    /**
     * Counts and flags are strings, so compare hasNextPage with "true" and parse totalCount before
     * doing arithmetic.
     */
    public class Count implements Serializable {
        /**
         * totalPages : 1
         * pageIndex : 1
         * pageSize : 20
         * totalCount : 3
         * hasPreviousPage : false
         * hasNextPage : false
         */

        public String totalPages;
        public String pageIndex;
        public String pageSize;
        public String totalCount;
        public String hasPreviousPage;
        public String hasNextPage;
    }

    /**
     * Inner rather than static, so serializing one Data also writes the ServerListBean that
     * encloses it, through the hidden outer reference.
     */
    public class Data implements Serializable {


        public String bigCategory;

        /**
         * Prices are text, like servicePrice and discountPrice below, so parse them before
         * comparing.
         */
        public String unitPrice;
        public String name;
        public String id;
        public String servicePrice;
        public String discountPrice;
        public Company company;
        public String serviceTimeCategory;
        public String iconUrl;
        public String isDiscount;
        public String des;
        public String details;
        public List<Images> images;
        public Category category;
        public String comments;
        /**
         * Lists of text values as the server sends them; either list stays null when its key is
         * missing.
         */
        public List<String> serviceDate;
        public List<String> serviceTimeValues;
        public String code;
        /**
         * The only boolean among these flags; isDiscount and isOn are strings.
         */
        public boolean isCanMore;
        public String unit;
        public String isOn;
        public String startAmount;


    }

    public class Category implements Serializable{
        /**
         * id : c514bbde-f2eb-4f5b-bb3a-99104e6d35be
         * name : 皮具护理
         * parentName : 皮具护理
         */

        public String id;
        public String name;
        public String parentName;
        public String level;
        public String iconUrl;
        public String parentId;
        public String tips;
    }

    public class Company implements Serializable{

        public String name;
        public String shortName;
        public String province;
        public String city;
        public String district;
        public String address;
        public String id;
        /**
         * Each company carries its own contact list.
         */
        public List<Contacts> contacts;
        public String pcdId;
    }

    public class Contacts implements Serializable{

        public String id;
        public String phoneNumber;
        public String name;
    }

    public class Images implements Serializable{
        public String url;
        public String id;
    }
}
