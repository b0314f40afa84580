/*
 * Holds a response whose data wraps a list of issue records, using plain public fields and an int
 * code.
 */
package com.selvemex.android.chs.bean.sign;

import java.util.List;

public class SignInRecordsBean {

    public int code;
    public ResBean res;

    /**
     * ResBean, DataBean and ListBean are inner, non-static classes, so creating any of them needs
     * an enclosing SignInRecordsBean instance.
     */
    public class ResBean {

        public String msg;
        public DataBean data;
    }

    public class DataBean {
        public List<ListBean> list;
    }

    public class ListBean {

        public String createDate;
        public String issueDate;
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
