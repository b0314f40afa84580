/*
 * Maps a sign-in state reply: a code string, and res.data with a signed flag and a count.
 */
package com.sample.ray.baselayer.data;

public class SignStateBean {


    /**
     * code : 200
     * res : {"msg":"success","data":{"isSigned":false,"signCount":0}}
     */

    public String code;
    public ResBean res;

    public static class ResBean {
        /**
         * msg : success
         * data : {"isSigned":false,"signCount":0}
         */

        public String msg;
        public DataBean data;

        public static class DataBean {
            /**
             * isSigned : false
             * signCount : 0
             */

            public boolean isSigned;
            /**
             * Primitive fields default to false and 0 when their keys are missing, which matches
             * the sample values.
             */
            public int signCount;
        }
    }
}
