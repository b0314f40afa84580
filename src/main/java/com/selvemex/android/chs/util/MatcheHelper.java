/*
 * Static regex checks on input text. Three require the whole string to match a number format, and
 * two search inside free text and return a found URL or a replacement.
 */
package com.selvemex.android.chs.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcheHelper {
    /**
     * 第一位1 总共11位
     */

    public static boolean isPhoneNumberValid(String inputPhone) {
        boolean isValid = false;
        String phone = "^[1][0-9]{10}$";
        Pattern pattern = Pattern.compile(phone);
        Matcher matcher = pattern.matcher(inputPhone);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isCardValid(String inputCard) {
        // Needs exactly 18 characters: 17 digits, then a digit or uppercase X. Positions 11-12
        // must be 01-12, positions 13-14 must be 00-31, and the 1st and 7th digits cannot be 0.
        String card = "(^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9]|X)$)";
        Pattern pattern = Pattern.compile(card);
        Matcher matcher = pattern.matcher(inputCard);
        return matcher.matches() ? true : false;
    }


    public static boolean isTelePhoneValid(String inputPhone) {
        // Accepts 3 digits, a dash and 8 digits; or 4 digits, a dash and 7 digits; or 7 to 8 bare
        // digits.
        String telePhone = "(\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{7,8})";
        Pattern pattern = Pattern.compile(telePhone);
        Matcher matcher = pattern.matcher(inputPhone);
        return matcher.matches() ? true : false;
    }

    public static String isUrlValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String matcheUrl = "http[s]{0,1}://\\S*";
        Pattern pattern = Pattern.compile(matcheUrl);
        Matcher matcher = pattern.matcher(url);
        final boolean find = matcher.find();
        return find ? matcher.group() : "";
    }

    /**
     * 包含有 /: 就意味着这条信息是包含表情的
     */
    public static String isEmojiValid(String url, String place) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String matcheUrl = "/:\\S{1}";
        Pattern pattern = Pattern.compile(matcheUrl);
        Matcher matcher = pattern.matcher(url);
        final boolean find = matcher.find();
        return find ? place : url;
    }
}
