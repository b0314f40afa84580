/*
 * Represents an account reply: a code string and a res block whose data carries profile, address
 * and token fields, all held as strings.
 */
package com.sample.ray.baselayer.data;

public class CommonPlatformBean {
    public String code;
    public ResBean res;

    public class ResBean {
        public String msg;
        public DataBean data;

    }

    /**
     * A sibling of ResBean rather than a class nested in it, yet ResBean.data is declared with
     * this type.
     */
    public class DataBean {

        /**
         * addressId :
         * details :
         * gender : M
         * innJiaToken : ''
         */

        public String loginStatus;
        public String nickName;
        public String certifyStatus;
        public String province;
        public String district;
        public String city;
        public String name;
        public String hasTradersPassword;
        public String refresh_token;
        public String details;
        public String addressId;
        public String userId;
        /**
         * Stored as a String, so any time arithmetic on it needs parsing first.
         */
        public String expires_in;
        public String gender;
        public String access_token;
        public String cellPhone;
        /**
         * These two fields carry a status and an error message inside data itself, apart from the
         * outer code and res.msg.
         */
        public String innjia_account_json_response_status;
        public String avartUrl;
        public String openId;
        public String innjia_account_json_error_message;

        public String innJiaToken;
    }
}
