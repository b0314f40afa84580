/*
 * Maps a reply whose data class has no fields, so only code and res.msg carry information.
 */
package com.sample.ray.baselayer.data;

public class SignInDoBean {


    /**
     * code : 200
     * res : {"msg":"success","data":{}}
     */

    public String code;
    public ResBean res;

    public static class ResBean {
        /**
         * msg : success
         * data : {}
         */

        public String msg;
        public DataBean data;

        public static class DataBean {
        }
    }
}
