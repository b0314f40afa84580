/*
 * Response holder whose data reports a boolean isSigned and an int signCount, with code kept as a
 * String.
 */
package com.selvemex.android.chs.bean.sign;

public class SignStateBean {

    public String code;
    public ResBean res;

    public static class ResBean {

        public String msg;
        public DataBean data;

        public static class DataBean {

            public boolean isSigned;
            public int signCount;
        }
    }
}
