/*
 * Supplies the server URLs, H5 page URLs and IM settings the app uses. Most URLs go through
 * onHost, which keeps the built-in address unless a system property names another host. imgUrl
 * instead replaces its whole URL with its property value. isTest selects between the two arguments
 * of each ternary.
 */
package com.selvemex.android.chs.util;

/**
 * 正式和测试环境端口切换
 */
public class OfficalOrTestUtil {

    public static final boolean isTest = false;//true为测试环境,false为正式环境

    public static String imgUrl() {
        // When the innjia.img property is set, it becomes the full image base URL, not just a
        // host.
        return System.getProperty("innjia.img", "http://203.0.113.10:8080");
    }

    //房产租房H5
    public static String getRentH5Url() {
        return isTest ? onHost("innjia.h5", "http://rent.stayhome.example/app-h5/api/route/loading.html") : onHost("innjia.h5", "http://rent.stayhome.example/app-h5/api/route/loading.html");
    }

    @Deprecated
    public static String getRentURL() {
        return isTest ? onHost("innjia.rent", "http://rent.stayhome.example/app-service/") : onHost("innjia.rent", "http://rent.stayhome.example/app-service/");
    }

    //云旺AppKey
    public static String getIMAppKey() {
        return "YOUR_IM_APP_KEY";
    }

    //云旺点对点
    public static String getIMChattingTarget() {
        return isTest ? "客服中心" : "客服中心";
    }

    //云旺发群组消息
    public static int getIMChattingGroupID() {
        return 160770258;
    }

    //寻找好房
    public static String getFindHouse() {
        return isTest ? onHost("innjia.h5", "http://wx.stayhome.example/h5v2/html/findroom.html") : onHost("innjia.h5", "http://wx.stayhome.example/h5v2/html/findroom.html");
    }

    //缴纳租金
    public static String getPayHouseRent() {
        return isTest ? onHost("innjia.h5", "http://wx.stayhome.example/h5v2/pay-rent/#/") : onHost("innjia.h5", "http://wx.stayhome.example/h5v2/pay-rent/#/");
    }

    //缴纳租金
    public static String getPayHouseRent02() {
        return isTest ? onHost("innjia.h5", "http://wx.stayhome.example/h5v2/rentContract/WEB-INF/views/default/monthlyPayRent.html") : onHost("innjia.h5", "http://wx.stayhome.example/h5v2/rentContract/WEB-INF/views/default/monthlyPayRent.html");
    }

    //我的租约
    public static String getMyLease() {
        return isTest ? onHost("innjia.h5", "http://wx.stayhome.example/h5v2/rentContract/WEB-INF/views/default/myContract.html") : onHost("innjia.h5", "http://wx.stayhome.example/h5v2/rentContract/WEB-INF/views/default/myContract.html");
    }

    //分享房产规则链接
    public static String getProductShareLink() {
        // Ends in id=, so callers append the product id directly.
        return isTest ? onHost("innjia.h5", "http://wx.stayhome.example/h5v2/product/detail.html?id=") : onHost("innjia.h5", "http://wx.stayhome.example/h5v2/product/detail.html?id=");
    }

    /** The URL on the host a setting names (innjia.h5, innjia.rent), when it is set: runs and tests point it at this machine. */
    private static String onHost(String setting, String url) {
        String host = System.getProperty(setting);
        return host == null ? url : host + url.substring(url.indexOf('/', "http://".length()) + 1);
    }
}
