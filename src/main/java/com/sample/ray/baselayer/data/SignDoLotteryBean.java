/*
 * Maps a lottery reply: a code and a res block holding one record with user, issue, prize and time
 * fields.
 */
package com.sample.ray.baselayer.data;

public class SignDoLotteryBean {


    public String code;
    public ResBean res;

    public static class ResBean {

        public String msg;
        public DataBean data;
    }

    public static class DataBean {

        public String userId;
        public String issueCode;
        public String userName;
        /**
         * A long here, while SignInRecordsBean holds the same field as a String; as a number, it
         * drops any leading zero.
         */
        public long userPhone;
        public String createDate;
        public String issueDate;
        public String issuseAdmin;
        public String remark;
        public int prizeId;
        public int issueState;// 1:新增2:邮寄中3:完成4:无效
        public int prizeType;//1=优惠券  2=实物 3=须知
        public int issuseId;
        public String startTime;
        public String endTime;
        public String prizeName;
        public String categoryName;
    }
}
