/*
 * Maps the reply to the form post in UpLoadImgService.saveLeaseInfo: a code string and a res block
 * holding a message and an authentication status. Gson's SerializedName binds each field to its
 * JSON key.
 */
package com.sample.ray.baselayer.data;

import com.google.gson.annotations.SerializedName;

public class AuthenticationStatusBean {


    /**
     * code : 200
     * res : {"msg":"success","data":{"authenticationStatus":"3","authenticationStatusDesc":"全部签约"}}
     */

    @SerializedName("code")
    public String code;
    @SerializedName("res")
    public ResBean res;

    public static class ResBean {
        /**
         * msg : success
         * data : {"authenticationStatus":"3","authenticationStatusDesc":"全部签约"}
         */

        @SerializedName("msg")
        public String msg;
        @SerializedName("data")
        public DataBean data;

        /**
         * A static nested class, so an instance can be created without an enclosing ResBean.
         */
        public static class DataBean {
            /**
             * authenticationStatus : 3
             * authenticationStatusDesc : 全部签约
             */

            @SerializedName("authenticationStatus")
            public String authenticationStatus;
            /**
             * Text that goes with the status code above; the sample pairs status "3" with its
             * description.
             */
            @SerializedName("authenticationStatusDesc")
            public String authenticationStatusDesc;
        }
    }
}
