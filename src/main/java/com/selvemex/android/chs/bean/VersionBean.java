/*
 * Holds an app version reply: a status with an int code and error text, plus a list of Data
 * entries, each describing one version with its download URI and description.
 */
package com.selvemex.android.chs.bean;

import java.util.List;

public class VersionBean {
    public List<Data> data;
    public Status status;
    public String version;

    public class Status {
        public String errorMessage;
        public int code;
    }

    public class Data {
        public String versionId;
        /**
         * Text rather than boolean, so it has to be compared as a string.
         */
        public String isRequired;
        public String downloadUri;
        public String version;
        public String category;
        public String description;
    }
}
