package com.selvemex.android.chs.rxnet.rxbean;

public class RentBean {

    /**
     * msg : 调用成功
     * data : {"isExist":"true","warnStatus":"1","isExistOverdue":"false","day":"44"}
     */

    public String msg;
    public DataBean data;

    public class DataBean {
        /**
         * isExist : true
         * warnStatus : 1
         * isExistOverdue : false
         * day : 44
         */
        public String isExist;
        /**
         * Flags and the day count arrive as strings such as "true" and "44", so compare or parse
         * them as text.
         */
        public String warnStatus;
        public String isExistOverdue;
        public String day;
    }
}
