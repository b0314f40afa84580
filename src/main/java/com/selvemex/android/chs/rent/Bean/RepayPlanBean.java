/*
 * Maps the repayment plan reply, using the same code/res/data envelope as MemberBean. Here data
 * holds one order with its member, its channel and its per-period plan entries, and all values are
 * kept as Strings.
 */
package com.selvemex.android.chs.rent.Bean;

import java.util.List;

/**
 * 还款计划Bean
 */
public class RepayPlanBean {
    public String code;
    public Res res;

    public class Res {
        public String msg;
        public Data data;
    }

    public class Data {
        public String orderNo;
        public String repaymentDate;
        public String orderAmount;
        public String orderAmountTotal;
        public String interestRateZkt;
        public String firstRepaymentDate;
        public String beginDate;
        public String endDate;
        public String borrowingPurposes;
        public String id;
        public String orderProcessStatus;
        public String orderChannelStatus;
        public String positiveIdCard;
        public String paySeq;
        public String installment;
        public String isFirstAccount;
        public String payAmount;
        public Member member;
        public Channel channel;
        /**
         * Holds one entry per period, each with planned and actual amount and date, trade numbers
         * and planStatus, in the order of the JSON array.
         */
        public List<MemberRepaymentPlans> memberRepaymentPlans;
    }

    public class Channel {
        public String id;
        public String channelName;
    }

    public class Member {
        public String id;
        public String name;
        public String mobile;
        public String idCard;
        /**
         * The same credit total appears on MemberBean.Data, but here it is nested under the
         * order's member.
         */
        public String totalCreditAmount;
    }

    public class MemberRepaymentPlans {
        public String id;
        public String createTime;
        public String periodNum;
        public String planRepaymentAmount;
        public String planRepaymentDate;
        public String realRepaymentAmount;
        public String repaymentDate;
        public String tradeNo;
        public String out_trade_no;
        public String planStatus;
        public String orderId;
    }
}
