/*
 * Formatting helpers: masking phone and card numbers, zero-padding time parts, and building web
 * page URLs by appending query parameters taken from HSGlobal session values and the cached
 * location in SpUtil. The helpers end with replace wrappers that turn null or empty input into "".
 * Each URL builder puts "?" directly after the given base, so the base must not already carry a
 * query string.
 */
package com.sample.ray.baselayer.util;

import android.net.Uri;
import android.text.TextUtils;

import com.sample.ray.baselayer.BaseApplication;

public class StringUtil {

    /**
     * Keeps the first 3 characters and everything from index 7 on, e.g. "13812345678" becomes
     * "138****5678". Strings of 7 characters or fewer come back unchanged, and null throws.
     */
    public static String getPhoneFormat(String s) {
        if (s.length() > 7)
            return s.substring(0, 3) + "****" + s.substring(7, s.length());
        return s;
    }

    /**
     * Keeps the first 6 characters and everything from index 14 on, e.g. "6222021234567890"
     * becomes "622202********90". Strings of 14 characters or fewer come back unchanged.
     */
    public static String getCardFormat(String s) {
        if (s.length() > 14)
            return s.substring(0, 6) + "********" + s.substring(14, s.length());
        return s;
    }

    public static Boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }


    public static String formatTime(int time) {
        // Only 0 to 9 get a leading zero among non-negative inputs, e.g. 5 gives "05" and 12 gives
        // "12".
        return time / 10 == 0 ? "0" + time : "" + time;
    }

    /**
     * 拼接j缴纳房租url
     *
     * @param s
     * @return
     */
    public static String getPayHouseRentUrlCombin(String s) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(s);
        // loginStatus carries the common platform token. These values are appended as they are,
        // without URL encoding.
        buffer.append("?mobile=").append(HSGlobal.getInstance().getCellPhone()).
                append("&loginStatus=").append(HSGlobal.getInstance().getCommonPlatfromToke()).
                append("&userId=").append(HSGlobal.getInstance().getUserID()).append("&openId=").append(HSGlobal.getInstance().getOpenId());
        return buffer.toString();
    }

    /**
     * 拼接找房url
     *
     * @param s
     * @return
     */
    public static String getFindHouseUrlCombin(String s) {
        //?userId=用户ID，userName=姓名，cellPhone=电话，longitude=经度，latitude=纬度，cityName=城市名称
        String location_long = SpUtil.getInstance(BaseApplication.getContext()).getStringData("location_long", "") ;
        String location_lat = SpUtil.getInstance(BaseApplication.getContext()).getStringData("location_lat", "");
        String location_city_name = SpUtil.getInstance(BaseApplication.getContext()).getStringData("location_city" + HSGlobal.getInstance().getCellPhone(), "");
        // The city is kept per phone number, the coordinates under shared keys (as HomeFRPresenter
        // writes them). A missing value gives an empty parameter such as "longitude=".
        StringBuilder buffer = new StringBuilder();
        buffer.append(s);
        // Only the nickname passes through Uri.encode, so spaces or non-ASCII names stay valid in
        // the query. The other values go in raw.
        buffer.append("?userId=").append(HSGlobal.getInstance().getUserID()).
                append("&userName=").append(Uri.encode(HSGlobal.getInstance().getNickName())).
                append("&cellPhone=").append(HSGlobal.getInstance().getCellPhone()).
                append("&longitude=").append(location_long).
                append("&latitude=").append(location_lat).
                append("&cityName=").append(location_city_name);
        return buffer.toString();
    }

    /**
     * 拼接我的租约url
     *
     * @param s
     * @return
     */
    public static String getMyLeaseUrlCombin(String s) {
        // 根据url 拼接mobile、loginStatus和openId
        StringBuilder buffer = new StringBuilder();
        buffer.append(s);
        buffer.append("?mobile=").append(HSGlobal.getInstance().getCellPhone()).
                append("&loginStatus=").append(HSGlobal.getInstance().getCommonPlatfromToke()).
                append("&openId=").append(HSGlobal.getInstance().getOpenId());
        return buffer.toString();

    }

    /**
     * 拼接退房检查url
     *
     * @param s
     * @param contractId
     * @return
     */
    public static String getLeaseCheckOutUrlCombin(String s, String contractId) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(s);
        // appHomePage is always sent as 1.
        buffer.append("?openId=").append(HSGlobal.getInstance().getOpenId()).
                append("&contractId=").append(contractId).
                append("&appHomePage=").append(1);
        return buffer.toString();
    }

    /**
     * 拼接公寓详情url
     *
     * @param apartmentId
     * @return
     */
    public static String getApartmentUrlCombin(String apartmentId) {
        StringBuilder buffer = new StringBuilder();
        // The base comes from OfficalOrTestUtil rather than from a parameter.
        buffer.append(OfficalOrTestUtil.getApartmentDetail()).append("?apartmentId=").append(apartmentId);
        return buffer.toString();
    }

    public static String repalaceAll(String str, String needReplace,String replace) {
        // needReplace is treated as a regular expression by String.replaceAll.
        return TextUtils.isEmpty(str) ? "" : str.replaceAll(needReplace, replace);
    }

    public static String repalaceAll(String str, String needReplace1,String needReplace2, String replace) {
        // The two patterns are applied in order, so the second one also sees text produced by the
        // first.
        return TextUtils.isEmpty(str) ? "" : str.replaceAll(needReplace1, replace).replaceAll(needReplace2,replace);
    }

    public static String repalace(String str, String needReplace,String replace) {
        // Unlike repalaceAll, this matches the text literally rather than as a regex.
        return TextUtils.isEmpty(str) ? "" : str.replace(needReplace, replace);
    }

}
