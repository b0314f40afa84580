/*
 * Holds the WeChat app id and the channel identifiers that PayRequest sends to the server and
 * compares against when it routes the second response. Each setting has a debug value and a
 * release value, and the public fields are bound to the release ones.
 */
package com.selvemex.android.chs.utilpay;

public class Constants {
    public static final boolean isTest = false;//是否开启测试模式  false为正式运营
    private static String APP_ID_DEBUG = "WX_APP_ID_DEBUG_PLACEHOLDER";//开发者调试模式appid
    private static String APP_ID_RELUSE = "WX_APP_ID_RELEASE_PLACEHOLDER";//正式模式appid

    private static String IDENTIFICATION_ALIPAY_DEBUG = "alipay";//测试模式支付宝标识
    private static String IDENTIFICATION_ALIPAY_RELUSE = "alipay";//运营模式支付宝标识

    private static String IDENTIFICATION_WXPAY_DEBUG = "wxpayTest";//调试模式微信标识
    private static String IDENTIFICATION_WXPAY_RELUSE = "INNJIAWXpay";//运营模式微信标识


    private static String IDENTIFICATION_ALIPAYWEB_DEBUG = "alipaywap";//测试模式支付宝网页标识
    private static String IDENTIFICATION_ALIPAYWEB_RELUSE = "alipaywap";//运营模式支付宝网页标识


    private static String IDENTIFICATION_BAIDU_DEBUG = "ZJDBD"; //测试模式百度钱包标识
    private static String IDENTIFICATION_BAIDU_RELUSE = "ZJDBD";//运营模式百度钱包标识

    /**
     * These are assigned directly from the release values and isTest is not read here, so changing
     * that flag alone does not switch the values.
     */
    public static String APP_ID = APP_ID_RELUSE;
    public static String identification_alipay = IDENTIFICATION_ALIPAY_RELUSE;
    public static String identification_wxpay = IDENTIFICATION_WXPAY_RELUSE;
    public static String identification_alipay_web = IDENTIFICATION_ALIPAYWEB_RELUSE;
    public static String identification_baidu = IDENTIFICATION_BAIDU_RELUSE; //百度钱包标识
}
