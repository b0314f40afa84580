/*
 * Models the reply for an Alipay payment order: a message and a data block. The data block carries
 * a code, the order id and orderData.
 */
package com.selvemex.android.chs.rxnet.rxbean;

public class PayAliBean {

    public String msg;
    public Data data;

    public class Data{

        /**
         * code : 3
         * orderId : 461995619057901568
         * orderData : partner="PARTNER_ID"&seller_id="seller@shop.example"&out_trade_no="461995619057901568"&subject="家由机构缴纳服务费用"&body="家由机构缴纳服务费用"&total_fee="100.0"&notify_url="http%3a%2f%2fpay.shop.example%2fzfb_callback.do"&service="mobile.securitypay.pay"&payment_type="1"&_input_charset="utf-8"&payment_inst="ALIPAY"&paymethod="expressGateway"&it_b_pay="2017-4-10 15:13:28"&sign_type="RSA"&sign="SIGNATURE"
         * desc : 正常
         */

        public String code;
        public String orderId;
        /**
         * Signed key=value pairs joined by & and held as one string.
         */
        public String orderData;


    }
}
