/*
 * Holds the logged-in user reply: a status with text code and error message, and one Data with
 * profile fields, the session token and a DefaultAddress. All classes implement Serializable, so
 * the user object can be passed on as a whole. Serializing the inner Data or DefaultAddress also
 * brings in the enclosing UserBean through the implicit outer reference.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    public Status status;
    public String version;
    public Data data;

    public class Status implements Serializable {
        public String code;
        public String errorMessage;
    }

    public class Data implements Serializable {
        public String results; // 认证信息
        public String gender; // 用户性别
        public String nickName; // 用户昵称
        public String lable; // 标签
        /**
         * A String flag, so it has to be compared as text rather than tested as a boolean.
         */
        public String hasTradersPassword; // 是否有交易密码
        public String cellPhone; // 手机号码
        public String avartUrl; // 用户头像
        /**
         * Held as text, so any arithmetic on it needs parsing first.
         */
        public String amount; // 用户身上钱数
        public String id;
        public String userId;
        public String titleId;
        public String token;
        public DefaultAddress defaultAddress;
    }

    public class DefaultAddress implements Serializable {
        public String cellPhone;
        public String city;
        public String details;
        public String name;
        public String district;
        public String id;
        /**
         * Uses the same pcdId and province, city and district fields as ServerListBean.Company.
         */
        public String pcdId;
        public String province;

    }

}
