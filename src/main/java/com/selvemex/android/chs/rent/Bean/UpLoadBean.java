/*
 * Maps an image upload reply in the code/res/data envelope, whose data gives only the stored
 * file's access path.
 */
package com.selvemex.android.chs.rent.Bean;

/**
 * 图片上传的Bean
 */
public class UpLoadBean {
    public String code;
    public Res res;

    public class Res {
        public String msg;
        public Data data;
    }

    public class Data {
        public String fileAccessPath;
    }
}
