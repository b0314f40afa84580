/*
 * Holds a response shaped like SignInRecordsBean, except that data adds a signCount beside the
 * record list and each record also has an endTime.
 */
package com.selvemex.android.chs.bean.sign;

import java.util.List;

public class SignInRecordsTodayBean {

    public int code;
    public ResBean res;

    /**
     * These are inner, non-static classes here too, so each instance is tied to an enclosing
     * SignInRecordsTodayBean.
     */
    public class ResBean {

        public String msg;
        public DataBean data;
    }

    public class DataBean {

        public int signCount;
        public List<ListBean> list;
    }

    public class ListBean {

        public String createDate;
        public String issueDate;
        public String endTime;
        public String issueCode;
        public String userName;
        public String userPhone;
        public String issuseAdmin;
        public int prizeId;
        public String prizeName;
        public int prizeType;
        public String userId;
        public String remark;
        public int issueState;
        public int issuseId;
    }
}
