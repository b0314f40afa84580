/*
 * Holds the key string under which the openid value is stored.
 */
package com.selvemex.android.chs.rent.utils;

public class ConstantUtil {
    /**
     * openId位key意思
     */
    public static final String OPEN_ID = "openid";
}
