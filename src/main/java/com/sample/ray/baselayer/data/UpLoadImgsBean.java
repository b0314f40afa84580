/*
 * Read-only holder of a several-file upload reply. It has the same shape as the one-file reply,
 * except that data carries a list of paths.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

/**
 * Reply of a several-file upload: {code, res{msg, data{fileAccessPath[]}}}, in the order sent.
 */
public class UpLoadImgsBean {

    private String code;
    private Res res;

    public String getCode() {
        return code;
    }

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String msg;
        private Data data;

        public String getMsg() {
            return msg;
        }

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * A list rather than one string. It is null when the reply carries no paths, so check it
         * before indexing.
         */
        private List<String> fileAccessPath;

        public List<String> getFileAccessPath() {
            return fileAccessPath;
        }
    }
}
