/*
 * Groups shared string constants: a first-install flag key, a file name, key names for the url and
 * name of four slots, href keys for the first two, and a coupon reminder key.
 */
package com.selvemex.android.chs.api;

public class AppConfig {

    // 是否是第一次安装
    public final static String isFirstInstall = "GuideFlag";
    public final static String mFileName = "innjia";


    /**
     * Slots are named first through four; only first and second have an href key.
     */
    public final static String first_url = "first_url";
    public final static String first_name = "first_name";
    public final static String first_href = "first_href";
    public final static String second_url = "second_url";
    public final static String second_name = "second_name";
    public final static String second_href = "second_href";
    public final static String third_url = "third_url";
    public final static String third_name = "third_name";
    public final static String four_url = "four_url";
    public final static String four_name = "four_name";

    public final static String couponRemind = "couponRemind";


}
