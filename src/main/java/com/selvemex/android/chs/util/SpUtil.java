/*
 * Keeps simple values in the private SharedPreferences file named innjia through one shared
 * SpUtil. The string and boolean setters commit synchronously and return the instance for
 * chaining. The day helpers store today's day of month as a string, then compare against it later
 * to tell whether a value was already saved today.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * @Instruction 基础数据缓存
 */
public class SpUtil {
    private static SharedPreferences sp;
    private static SpUtil spUtil;

    private SpUtil(Context mActivity) {
        // sp is static and set only by the first construction, so the context passed to later
        // getInstance calls is ignored.
        sp = mActivity.getSharedPreferences("innjia", mActivity.MODE_PRIVATE);
    }

    public static SpUtil getInstance(Context mActivity) {
        synchronized (SpUtil.class) {
            if (null == spUtil) {
                synchronized (SpUtil.class) {
                    spUtil = new SpUtil(mActivity);
                }
            }
        }

        return spUtil;
    }

    /**
     * String数据缓存
     */
    public SpUtil setStringData(String data, String value) {
        sp.edit().putString(data, value).commit();
        return spUtil;
    }

    public String getStringData(String data, String dvalue) {
        return sp.getString(data, dvalue);
    }

    /**
     * boolean数据缓存
     */
    public SpUtil setBooleanData(String data, boolean value) {
        sp.edit().putBoolean(data, value).commit();
        return spUtil;
    }

    public Boolean getBooleanData(String data, boolean dvalue) {
        return sp.getBoolean(data, dvalue);
    }

    /**
     * 检查缓存的天数是否相同
     *
     * @param key 缓存键
     * @param defValue 默认值
     *
     * @return 相同为true
     */
    public boolean checkDataIsEqual(String key, String defValue) {
        boolean isEqual = false;

        String cacheDate = getStringData(key, defValue);
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Only the day of month is compared, so a value stored on the 5th matches on the 5th of
        // any later month. When the key is missing, the default value is compared instead.
        if (TextUtils.equals(cacheDate, String.valueOf(currentDay))) {
            LogUtil.e("tag", "checkDataIsEqual :true");

            isEqual = true;
        } else {
            LogUtil.e("tag", "checkDataIsEqual :false");

            isEqual = false;
        }

        return isEqual;
    }

    /**
     * @param key 缓存键
     */
    public void setCurrentDay(String key) {
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        setStringData(key, String.valueOf(currentDay));

        LogUtil.e("tag", "setCurrentDay 缓存当天日期 " + currentDay);
    }

}
