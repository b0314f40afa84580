/*
 * Holds a message and data about a rent reminder: a contract id, existence and overdue flags, a
 * warning status, a day count and message fields.
 */
package com.sample.ray.baselayer.data;

public class RentBean {

    /**
     * msg : SUCCESS
     * data : {"contractId":10001,"isExist":1,"overdueDays":259200000,"warnStatus":"warn","day":"3","messageTypeName":"提醒类型","messageContent":"提醒内容","messageType":"提醒类型","isExistOverdue":0}
     */

    public String msg;
    public DataBean data;


    public class DataBean {
        /**
         * contractId : 10001
         * isExist : 1
         * overdueDays : 259200000
         * warnStatus : warn
         * day : 3
         * messageTypeName : 提醒类型
         * messageContent : 提醒内容
         * messageType : 提醒类型
         * isExistOverdue : 0
         */

        public String contractId;
        /**
         * isExist is an int while isExistOverdue is a String, so the two flags are checked
         * differently: 1 as a number and "0" as text in the sample.
         */
        public int isExist;
        /**
         * The sample's 259200000 fits in an int, whose maximum is 2147483647.
         */
        public int overdueDays;
        public String warnStatus;
        public String day;
        public String messageTypeName;
        public String messageContent;
        public int messageType;
        public String isExistOverdue;

    }
}
