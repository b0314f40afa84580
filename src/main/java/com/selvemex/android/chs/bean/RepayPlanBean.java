/*
 * Holds a repayment plan reply with the same envelope as MemberBean: a code, then Res with msg and
 * one Data. Data describes an order, its borrower in Member, its Channel and a list of
 * MemberRepaymentPlans, one entry per period.
 */
package com.selvemex.android.chs.bean;

import java.util.List;

public class RepayPlanBean {
    public Res res;
    public String code;

    public class Res {
        public Data data;
        public String msg;
    }

    public class Data {
        public String repaymentDate;
        public String beginDate;
        public String orderProcessStatus;
        public List<MemberRepaymentPlans> memberRepaymentPlans;
        public Channel channel;
        public Member member;
        public String interestRateZkt;
        public String orderAmount;
        public String borrowingPurposes;
        public String installment;
        public String isFirstAccount;
        public String orderChannelStatus;
        public String paySeq;
        /**
         * The order identifier is named id here, whereas MemberBean.OrderInfo calls it orderId.
         */
        public String id;
        public String payAmount;
        public String orderNo;
        public String positiveIdCard;
        public String firstRepaymentDate;
        public String endDate;
    }

    public class Member {
        public String idCard;
        public String id;
        public String totalCreditAmount;
        public String name;
        public String mobile;
    }

    /**
     * Stores its identifier in id, unlike MemberBean.Channel, which uses channelId.
     */
    public class Channel {
        public String id;
        public String channelName;
    }

    /**
     * One period of the plan. planRepaymentAmount and realRepaymentAmount are both text, so
     * comparing planned and paid amounts needs parsing. periodNum sorts as text, for example "10"
     * before "2", unless it is parsed first.
     */
    public class MemberRepaymentPlans {
        public String createTime;
        public String planRepaymentAmount;
        public String id;
        public String periodNum;
        public String realRepaymentAmount;
        public String repaymentDate;
        public String planStatus;
    }
}
