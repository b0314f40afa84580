/*
 * Constant names for the app's SharedPreferences storage: mFileName names the file and the other
 * strings are keys inside it, for location, bound phone, first-install flag and the coupon
 * reminder that BaseActivity checks before requesting coupon counts.
 */
package com.sample.ray.baselayer.util;

public class AppConfig {
    //SP文件名
    public final static String mFileName = "innjia";

    public final static String LOCATION_LAT = "location_lat";//纬度
    public final static String LOCATION_LONG = "location_long";//经度
    public final static String LOCATION_CITY = "location_city";//地理地址

    public final static String KEY_PHONE = "phone";//绑定手机

    public final static String isFirstInstall = "GuideFlag";//是否第一次安装

    /**
     * 优惠券满减提醒
     */
    public final static String couponRemind = "couponRemind";

    /**
     * Keys grouped by ordinal word: four name keys, four url keys and two href keys.
     */
    public final static String first_name = "first_name";
    public final static String second_name = "second_name";
    public final static String third_name = "third_name";
    public final static String four_name = "four_name";

    public final static String first_url = "first_url";
    public final static String second_url = "second_url";
    public final static String third_url = "third_url";
    public final static String four_url = "four_url";

    public final static String first_href = "first_href";
    public final static String second_href = "second_href";


}
