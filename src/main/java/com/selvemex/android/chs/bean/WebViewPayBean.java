package com.selvemex.android.chs.bean;

import java.io.Serializable;

/**
 * Flat Serializable holder of payment request fields, all kept as strings, such as trade number,
 * price, quantity, total fee and return URLs.
 */
public class WebViewPayBean implements Serializable{

    public String body;
    public String channel;
    public String contractNo;
    public String externalSignNo;
    public String externalUserId;
    public String id;
    public String isOpenAgreement;
    public String outTradeNo;
    public String price;
    public String projectId;
    public String projectNo;
    public String quantity;
    public String requestFromUrl;
    public String returnType;
    public String returnUrl;
    public String sceneAndParams;
    public String showUrl;
    public String signValidityPeriod;
    public String subject;
    public String totalFee;
    public String userAddress;
    public String userName;

    @Override
    public String toString() {
        // Delegates to Object.toString, so the result is the class name and hash code, not the
        // field values.
        return super.toString();
    }
}
