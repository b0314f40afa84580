/*
 * Read-only holder of a one-file upload reply. The stored file's path is reached as
 * getRes().getData().getFileAccessPath(), and each step is null until the reply fills it.
 */
package com.sample.ray.baselayer.data;

/**
 * Reply of a one-file upload: {code, res{msg, data{fileAccessPath}}}, code "0" is success.
 */
public class UpLoadImgBean {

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
         * A single path, unlike the list in the several-file reply.
         */
        private String fileAccessPath;

        public String getFileAccessPath() {
            return fileAccessPath;
        }
    }
}
