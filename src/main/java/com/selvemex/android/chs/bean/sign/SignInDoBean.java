/*
 * Response holder with a code, a message and an empty DataBean, so data carries no values.
 */
package com.selvemex.android.chs.bean.sign;

public class SignInDoBean {

    public String code;
    public ResBean res;

    public static class ResBean {

        public String msg;
        public DataBean data;

        public static class DataBean {
        }
    }
}
