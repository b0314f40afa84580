/*
 * Holds event ID strings and forwards a given ID to MobclickAgent.onEvent, so callers record an
 * event with one static call.
 */
package com.selvemex.android.chs.util;

import com.selvemex.android.chs.IJAPP;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计使用的工具类
 */
public class MobclickAgentUtil {

    /**
     * Each constant is an event ID passed to onEvent. The string value is what gets recorded, so
     * renaming a constant changes nothing, but changing its value records under a different ID.
     */
    public static final String HOME_HOUSE = "innjia_0";

    public static final String HOME_RENT = "innjia_1";

    public static final String HOME_IM = "innjia_2";

    public static final String HOME_LIFE = "innjia_3";

    public static final String HOME_MINE = "innjia_4";

    public static final String MINE_CERTIFY = "innjia_5";

    public static final String MINE_SIGN = "innjia_6";

    public static final String MINE_SHARE = "innjia_7";

    public static final String SIGN_SHARE = "innjia_8";

    public static final String SHARE_SHARE = "innjia_9";

    public static final String HOUSE_SHARE = "innjia_10";

    public static final String FIND_SHARE = "innjia_11";

    public static final String CERTIFY_CUBMIT = "innjia_12";

    public static final String HOUSE_SUBMIT = "innjia_13";

    public static final String HOUSE_MY_NEED = "innjia_14";

    public static final String HOUSE_CHANGE = "innjia_15";

    public static final String HOUSE_CONNECT_FANGDONG = "innjia_16";

    public static final String HOUSE_CONNECT_PHONE = "innjia_17";

    public static final String HOUSE_CONNECT_IM = "innjia_18";

    /**
     * Uses the application context from IJAPP, so it can be called from anywhere without an
     * Activity or Context at hand.
     */
    public static void onEvent(String event) {
        MobclickAgent.onEvent(IJAPP.getAppContext(), event);
    }
}
