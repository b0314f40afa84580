/*
 * Turns an integer prize id into what a view shows for it. Ids 1 to 13 get a decimal amount string
 * from textController, 14 to 17 a whole-number string from couponTextController, and 18 to 24 a
 * fixed description from otherTextController. iconController gives a picture for ids 18 to 23, and
 * iconRecordsController gives one for every id from 1 to 23. Each method falls back to an empty
 * string or 0 for ids outside its own cases, so callers pick the method that matches the id's
 * range.
 */
package com.selvemex.android.chs.util;

import com.selvemex.android.chs.R;

public class SignHelper {


    /**
     * Descriptions returned only by otherTextController; because they are static, every call hands
     * back the same instances.
     */
    private static String sType_starbucks = "免费星巴克一杯(随机)";
    private static String sType_ipad = "ipad一台";
    private static String sType_iphone = "iphone6S";
    private static String sType_mi = "小米自拍杆";
    private static String sType_mii = "小米手环";
    private static String sType_jd = "京东购物卡100元";
    private static String sType_clean = "保洁一次(2小时)";

    /**
     * Amounts rise with the id: 1 gives "0.2", 7 gives "1" and 13 gives "2". Any id outside 1 to
     * 13, including the coupon and goods ids, yields the empty string, so a caller can test for
     * emptiness to see whether the id is an amount prize.
     */
    public static CharSequence textController(int prizeId) {

        CharSequence params = "";
        switch (prizeId) {
            case 1:
                params = "0.2";
                break;
            case 2:
                params = "0.5";
                break;
            case 3:
                params = "0.6";
                break;
            case 4:
                params = "0.7";
                break;
            case 5:
                params = "0.8";
                break;
            case 6:
                params = "0.9";
                break;
            case 7:
                params = "1";
                break;
            case 8:
                params = "1.2";
                break;
            case 9:
                params = "1.4";
                break;
            case 10:
                params = "1.6";
                break;
            case 11:
                params = "1.8";
                break;
            case 12:
                params = "1.9";
                break;
            case 13:
                params = "2";
                break;

            default:
                break;
        }

        return params;

    }

    /**
     * Covers only ids 14 to 17, stepping by five: 14 gives "5" and 17 gives "20". Every other id
     * returns the empty string.
     */
    public static CharSequence couponTextController(int prizeId) {

        CharSequence params = "";
        switch (prizeId) {
            case 14:
                params = "5";
                break;
            case 15:
                params = "10";
                break;

            case 16:
                params = "15";
                break;
            case 17:
                params = "20";
                break;
            default:
                break;
        }

        return params;

    }

    /**
     * Returns a drawable resource id for ids 18 to 23. Any other id, including 24, returns 0,
     * which Android never uses as a valid resource id.
     */
    public static int iconController(int prizeId) {
        int icon = 0;
        switch (prizeId) {
            case 18:
                icon = R.mipmap.kafei1;
                break;
            case 19:
                icon = R.mipmap.baojie1;
                break;
            case 20:
                icon = R.mipmap.zipaigan1;
                break;
            case 21:
                icon = R.mipmap.mi_wrist;
                break;
            case 22:
                icon = R.mipmap.jd2;
                break;
            case 23:
                icon = R.mipmap.ipad1;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Record-list variant: all amount ids 1 to 13 share one icon and all ids 14 to 17 share
     * another, while 18 to 23 each map to their own drawable. Id 24 and unknown ids return 0.
     */
    public static int iconRecordsController(int prizeId) {
        int icon = 0;
        switch (prizeId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                icon = R.mipmap.xianjin2;
                break;
            case 14:
            case 15:
            case 16:
            case 17:
                icon = R.mipmap.youhuiquan2;
                break;
            case 18:
                icon = R.mipmap.kafei2;
                break;
            case 19:
                icon = R.mipmap.baojie1;
                break;
            case 20:
                icon = R.mipmap.zipaigan2;
                break;
            case 21:
                icon = R.mipmap.shouhuan2;
                break;
            case 22:
                icon = R.mipmap.jd2;
                break;
            case 23:
                icon = R.mipmap.ipad2;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * Goods ids 18 to 24 map to the static descriptions above; this is the only method that also
     * handles 24. Other ids give the empty string.
     */
    public static CharSequence otherTextController(int prizeId) {
        CharSequence type = "";
        switch (prizeId) {
            case 18:
                type = sType_starbucks;
                break;
            case 19:
                type = sType_clean;
                break;
            case 20:
                type = sType_mi;
                break;
            case 21:
                type = sType_mii;
                break;
            case 22:
                type = sType_jd;
                break;
            case 23:
                type = sType_ipad;
                break;
            case 24:
                type = sType_iphone;
                break;

            default:
                break;

        }

        return type;
    }
}
