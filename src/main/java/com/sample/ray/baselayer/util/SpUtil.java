/*
 * Keeps one process-wide SpUtil over a private SharedPreferences file. Setters commit at once and
 * return the instance, so calls can be chained. Getters return the caller's default when a key is
 * absent. setCurrentDay and checkDataIsEqual work as a pair: the first stores today's day of month
 * under a key, and the second later compares the stored value with today's.
 */
package com.sample.ray.baselayer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;

public class SpUtil {
    private static SharedPreferences sp;
    private static SpUtil spUtil;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences("innjia", Context.MODE_PRIVATE);
    }

    /**
     * The whole check runs under the class lock, so only one instance is ever built. Only the
     * first caller's context opens the preferences file; contexts passed on later calls are
     * ignored.
     */
    public static SpUtil getInstance(Context context) {
        synchronized (SpUtil.class) {
            if (spUtil == null) {
                synchronized (SpUtil.class) {
                    spUtil = new SpUtil(context);
                }
            }
        }
        return spUtil;
    }


    public SpUtil setStringData(String key, String value) {
        // commit() writes synchronously before returning, so the value is stored by the time the
        // chained call continues.
        sp.edit().putString(key, value).commit();
        return spUtil;
    }

    public String getStringData(String key, String dValue) {
        return sp.getString(key, dValue);
    }


    public SpUtil setBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
        return spUtil;
    }

    public Boolean getBooleanData(String key, boolean dValue) {
        return sp.getBoolean(key, dValue);
    }

    /**
     * 校验缓存的日期是否为当天
     * @param key 校验的唯一标识
     * @param defValue 默认值
     * @return true：相同  false：不同
     */
    public boolean checkDataIsEqual(final String key,final  String defValue){
        // Only the day of month is stored and compared, not the month or year.
        boolean isequal = false;
        /**本地缓存的日期*/
        String cacheDate = getStringData(key, defValue);

        //当前日期
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // TextUtils.equals accepts null, so a missing key with a null default just gives false.
        // For example, a stored "5" on the 5th gives true, while "05" would never match.
        if (TextUtils.equals(cacheDate,String.valueOf(currentDay))){
            isequal = true;
            LogUtil.e("tag","checkDataIsEqual :"+isequal);
        }else {
            isequal = false;
            LogUtil.e("tag","checkDataIsEqual :"+isequal);
        }
        return isequal;
    }


    public void setCurrentDay(final String key){
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        setStringData(key,String.valueOf(currentDay));
        LogUtil.e("tag","setCurrentDay 缓存当天日期 "+ currentDay );
    }

}
