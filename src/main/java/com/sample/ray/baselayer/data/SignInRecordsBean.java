/*
 * Maps a list of sign-in prize records under res.data.list, each with user, issue and prize
 * fields.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class SignInRecordsBean {


    /**
     * An int here, while SignStateBean and most other replies hold code as a String.
     */
    public int code;
    public ResBean res;

    public class ResBean {

        public String msg;
        public DataBean data;
    }

    public class DataBean {
        public List<ListBean> list;

    }

    public class ListBean {

        public String userId;
        public String issueCode;
        public String userName;
        /**
         * A String here, unlike the long in SignDoLotteryBean.
         */
        public String userPhone;
        public String createDate;
        public String issueDate;
        public String issuseAdmin;
        public String remark;
        public int prizeId;
        public int issueState;//1:新增（审核中）2:邮寄中3:完成 4:无效
        public int prizeType;//1=优惠券 2 ==实物 3=须知
        public int issuseId;
        public String prizeName;
    }
}
