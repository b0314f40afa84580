/*
 * Holds an upload reply: a code, then Res with msg and a Data holding only the stored file's
 * access path. This is the shape SubmitBean uses, without its ids.
 */
package com.selvemex.android.chs.bean;

public class UpLoadBean {

    public Res res;
    public String code;

    public class Res {
        public Data data;
        public String msg;
    }

    public class Data {
        public String fileAccessPath;
    }
}
