/*
 * Maps a reply with a sign count and a list of prize records. The records have the same fields as
 * SignInRecordsBean's entries, plus an end time.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class SignInRecordsTodayBean {


    /**
     * An integer code, as in SignInRecordsBean.
     */
    public int code;
    public ResBean res;

    public class ResBean {

        public String msg;
        public DataBean data;
    }

    public class DataBean {

        public int signCount;
        public List<ListBean> list;

    }

    public class ListBean {

        public String userId;
        public String issueCode;
        public String userName;
        public String userPhone;
        public String createDate;
        public String issueDate;
        public String issuseAdmin;
        public String remark;
        public int prizeId;
        /**
         * These status and type codes carry no inline key here; SignInRecordsBean lists what their
         * values mean.
         */
        public int issueState;
        public int prizeType;
        public int issuseId;
        public String prizeName;
        public String endTime;

    }
}
