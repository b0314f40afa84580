/*
 * Holds the user's saved addresses from the server: a status, a version and a list of Data
 * entries, one per address. All types implement Serializable, and the nested ones are non-static,
 * so each Data carries its outer bean when serialized.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

public class GetAddressBean implements Serializable{
    /**
     * data : [{"id":"84570c18-9fcd-4d55-afb4-936cb4be5b25","pcdId":"350400","province":"福建省","city":"三明市","district":"三元区","details":"auahbdivsbsiajmznakaibsj","lable":"自定义","isDefault":"0"},{"id":"5e3f0e60-2d5b-440f-935f-860991d9dcb5","pcdId":"310100","province":"上海市","city":"上海市","district":"徐汇区","details":"asjhdjajsjsjjsjj","lable":"自定义","isDefault":"1"}]
     * status : {"code":"0","errorMessage":"OK"}
     * version : 1.0
     */

    public Status status;
    public String version;
    public List<Data> data;

    public class Status implements Serializable {
        /**
         * code : 0
         * errorMessage : OK
         */

        public String code;
        public String errorMessage;
    }

    public class Data implements Serializable {
        /**
         * id : 84570c18-9fcd-4d55-afb4-936cb4be5b25
         * pcdId : 350400
         * province : 福建省
         * city : 三明市
         * district : 三元区
         * details : auahbdivsbsiajmznakaibsj
         * lable : 自定义
         * isDefault : 0
         */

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
         * isDefault is also text; the sample uses "0" and "1", with one address marked "1".
         */
        public String isDefault;
    }
}
