/*
 * Shared string constants: two key names and an app key value.
 */
package com.selvemex.android.chs.util;

public class ConstansUtil {
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TOU_XIANG_URL = "touxiang";
    public static final String APP_KEY_ALI_BAI_CHUAN = "YOUR_ALI_BAI_CHUAN_APP_KEY";//阿里百川key
}
