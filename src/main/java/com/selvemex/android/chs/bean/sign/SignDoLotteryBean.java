/*
 * Holds a lottery-draw response as plain public fields with no logic: a code and a res, where res
 * carries a msg and one DataBean record.
 */
package com.selvemex.android.chs.bean.sign;

public class SignDoLotteryBean {

    public String code;
    public ResBean res;

    public static class ResBean {

        public String msg;
        public DataBean data;
    }

    /**
     * DataBean is nested in the outer class, not inside ResBean, so its full name is
     * SignDoLotteryBean.DataBean.
     */
    public static class DataBean {

        public String createDate;
        public String issueDate;
        public String startTime;
        public String endTime;
        public String issueCode;
        public String userName;
        public long userPhone;
        public String issuseAdmin;
        public int prizeId;
        public String categoryName;
        public String prizeName;
        public int prizeType;
        public String userId;
        public String remark;
        public int issueState;
        public int issuseId;
    }
}
