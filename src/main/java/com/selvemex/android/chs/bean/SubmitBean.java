/*
 * Holds the reply to a submission: a code, then Res with msg and a Data that carries the stored
 * file's access path and the related member and order ids.
 */
package com.selvemex.android.chs.bean;

public class SubmitBean {
    public Res res;
    public String code;

    public class Res {
        public Data data;
        public String msg;
    }

    public class Data {
        public String fileAccessPath;
        public String memberId;
        public String orderId;
    }
}
