/*
 * Central source of server addresses and IM settings. Each web-page getter reads a JVM system
 * property, falls back to a built-in base when that property is unset, and appends a fixed page
 * path; the IM getters return constants. The property is read on every call, so setting it changes
 * every later result.
 */
package com.sample.ray.baselayer.util;

public class OfficalOrTestUtil {
    //测试为true
    public static final boolean isTest = false;

    /**
     * 店铺图片路径 V1
     */
    @Deprecated
    public static String imgUrl() {
        // Reads its own property, separate from the one shared by the page getters below.
        return System.getProperty("innjia.img", "http://203.0.113.10:8080");
    }

    /**
     * 账户 => 交租缴费 V2 地址
     */
    public static String getPayHouseRent02() {
        // All page getters share this one property, so overriding it moves every page to the same
        // new base; paths are appended directly, so the base needs a trailing slash.
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/rentContract/WEB-INF/views/default/monthlyPayRent.html";
    }


    /**
     * 我的租约
     */
    public static String getMyLease() {
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/rentContract/WEB-INF/views/default/myContract.html";
    }

    /**
     * 退租
     */
    public static String getLeaseCheckOut() {
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/rentContract/WEB-INF/views/default/checkout.html";
    }


    /**
     * 房屋信息 => 房屋详情地址
     */
    public static String getApartmentDetail() {
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/findroom/src/html/apartmentDetail.html";
    }

    /**
     * 房屋信息 => 找房结果页面
     */
    public static String getFindHouse() {
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/findroom/src/html/recommendHouseList.html";
    }

    /**
     * IM => AppKey
     */
    public static String getIMAppKey() {
        return "YOUR_IM_APP_KEY";
    }

    /**
     * IM => 聊天目标
     */
    public static String getIMChattingTarget() {
        return "盈家生活";
    }

    /**
     * IM => 聊天群ID
     */
    public static int getIMChattingGroupID() {
        return 160770258;
    }

    /**
     * 账户 => 交租缴费 V2.1
     */
    public static String getPayHouseRent() {
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/pay-rent/#/";
    }


    /**
     * 房屋信息=>分享房屋 地址
     */
    public static String getProductShareLink() {
        // Ends with the id query parameter left empty; callers append the product id.
        return System.getProperty("innjia.h5", "http://app.sample-host.example/") + "h5v2/product/detail.html?id=";
    }
}
