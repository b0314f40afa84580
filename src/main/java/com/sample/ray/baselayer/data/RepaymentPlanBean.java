/*
 * Models a repayment plan reply: a message, and data with a contract number, two integer flags,
 * the next period due as lastNeedPay and past periods as payHistory. LastNeedPayResult and
 * PayHistoryResult declare the same fields but share no type, so code that shows both reads each
 * one separately.
 */
package com.sample.ray.baselayer.data;

import java.util.List;

public class RepaymentPlanBean {

    /**
     * msg : SUCCESS
     * data : {"contractNo":"合同编号！！！","isOpenAgreement":1,"isCanPay":1,"payHistory":[{"planId":"0501"," periodNum":8,"planRepaymentDate":"2016-12-17","realRepaymentAmount":1000,"planRepaymentAmount":1000,"repaymentDate":"2017-03-22","planStatus":3,"overdueDays":14,"overdueFee":" 15.34"}],"lastNeedPay":{"planId":"0501","periodNum":9,"planRepaymentDate":"2016-12-17","realRepaymentAmount":1000,"planRepaymentAmount":1000,"repaymentDate":"2017-03-22","planStatus":1,"overdueDays":14,"overdueFee":" 15.34"}}
     */

    public String msg;
    public DataResult data;

    public class DataResult {
        /**
         * contractNo : 合同编号！！！
         * isOpenAgreement : 1
         * isCanPay : 1
         * payHistory : [{"planId":"0501"," periodNum":8,"planRepaymentDate":"2016-12-17","realRepaymentAmount":1000,"planRepaymentAmount":1000,"repaymentDate":"2017-03-22","planStatus":3,"overdueDays":14,"overdueFee":" 15.34"}]
         * lastNeedPay : {"planId":"0501","periodNum":9,"planRepaymentDate":"2016-12-17","realRepaymentAmount":1000,"planRepaymentAmount":1000,"repaymentDate":"2017-03-22","planStatus":1,"overdueDays":14,"overdueFee":" 15.34"}
         */

        public String contractNo;
        /**
         * Integer flags, both 1 in the sample.
         */
        public int isOpenAgreement;
        public int isCanPay;
        /**
         * A single object for the period still to pay; in the sample it is period 9, while the
         * history entry is period 8.
         */
        public LastNeedPayResult lastNeedPay;
        public List<PayHistoryResult> payHistory;

    }

    /**
     * Has the same fields as PayHistoryResult but is a separate class, so one cannot be passed
     * where the other is expected.
     */
    public class LastNeedPayResult {
        /**
         * planId : 0501
         * periodNum : 9
         * planRepaymentDate : 2016-12-17
         * realRepaymentAmount : 1000.0
         * planRepaymentAmount : 1000.0
         * repaymentDate : 2017-03-22
         * planStatus : 1
         * overdueDays : 14
         * overdueFee : 15.34
         */

        public String planId;
        public int periodNum;
        public String planRepaymentDate;
        /**
         * Amounts are doubles, so the sample's 1000 reads as 1000.0; format them before display.
         */
        public double realRepaymentAmount;
        public double planRepaymentAmount;
        public String repaymentDate;
        public int planStatus;
        /**
         * Whole days, 14 in the sample.
         */
        public int overdueDays;
        /**
         * Kept as text: the sample's " 15.34" has a leading space, so trim it before
         * Double.parseDouble.
         */
        public String overdueFee;

    }

    public class PayHistoryResult {
        /**
         * planId : 0501
         *  periodNum : 8
         * planRepaymentDate : 2016-12-17
         * realRepaymentAmount : 1000.0
         * planRepaymentAmount : 1000.0
         * repaymentDate : 2017-03-22
         * planStatus : 3
         * overdueDays : 14
         * overdueFee : 15.34
         */

        public String planId;
        public int periodNum;
        public String planRepaymentDate;
        public double realRepaymentAmount;
        public double planRepaymentAmount;
        public String repaymentDate;
        public int planStatus;//0:未还款 1:还款中 2:已还款 3:预期
        public int overdueDays;
        public String overdueFee;


    }

}
