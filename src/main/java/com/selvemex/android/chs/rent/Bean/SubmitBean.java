/*
 * Maps the reply to an order submission in the code/res/data envelope, returning a file path plus
 * the new order and member ids.
 */
package com.selvemex.android.chs.rent.Bean;

/**
 * 提交订单的Bean
 */
public class SubmitBean {
    public String code;
    public Res res;
    public class Res{
        public String msg;
        public Data data;
    }
    public class Data{
        public String fileAccessPath;
        public String orderId;
        public String memberId;
    }
}
