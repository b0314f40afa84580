/*
 * Formats strings for display, and builds H5 page URLs by appending query parameters read from
 * HSGlobal.
 */
package com.selvemex.android.chs.util;

import android.net.Uri;
import android.text.TextUtils;

import com.sample.ray.baselayer.util.HSGlobal;

public class StringUtil {

    public static String getPhoneFormat(String phone) {

        if (phone.length() > 7) {
            StringBuffer sb = new StringBuffer();
            // Masks characters 3 to 6, so abcdefghijk becomes abc****hijk. Seven or fewer
            // characters are returned unmasked, and a null phone throws.
            sb.append(phone.substring(0, 3)).append("****").append(phone.substring(7, phone.length()));
            return sb.toString();
        } else {
            return phone;
        }
    }

    public static String getCardFormat(String card) {
        if (card.length() > 14) {
            StringBuffer sb = new StringBuffer();
            // Keeps the first six characters and everything from index 14, masking the eight in
            // between; an 18-character card shows 6 digits, 8 stars and the last 4.
            sb.append(card.substring(0, 6)).append("********").append(card.substring(14, card.length()));
            return sb.toString();
        } else {
            return card;
        }
    }


    /**
     * 是否为空字符串.
     */
    public static Boolean isEmpty(CharSequence mCharSequence) {
        return TextUtils.isEmpty(mCharSequence);
    }




    public static String formatTime(int time){
        // Pads 0 to 9 with a leading zero, so 7 becomes 07 while 12 stays 12.
        if(time/10==0){

            return "0"+time;
        }else {

            return time+"";
        }
    }


    //支付房租合同拼接参数
    public static String getPayHouseRentUrlCombin(String url) {
       // The url must not already have a query string, since the parameters start with ?. Only the
       // nickname in getFindHouseUrlCombin is URI-encoded; the other values are inserted exactly
       // as returned.
       return url+ "?mobile=" + HSGlobal.getInstance().getCellPhone() + "&loginStatus=" + HSGlobal.getInstance().getCommonPlatfromToke() +
                "&userId="+ HSGlobal.getInstance().getUserID()+ "&openId=" + HSGlobal.getInstance().getOpenId();
    }


    //寻找好房拼接参数
    public static String getFindHouseUrlCombin(String url) {
        return url+ "?userId=" + HSGlobal.getInstance().getUserID() + "&userName=" + Uri.encode(HSGlobal.getInstance().getNickName()) +
                "&cellPhone=" + HSGlobal.getInstance().getCellPhone();
    }

    //租约服务拼接参数
    public static String getMyLeaseUrlCombin(String url){
        return url+ "?mobile=" + HSGlobal.getInstance().getCellPhone() + "&loginStatus=" + HSGlobal.getInstance().getCommonPlatfromToke() + "&openId=" + HSGlobal.getInstance().getOpenId();
    }
}
