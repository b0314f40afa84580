/*
 * Formats a server timestamp into a short label relative to now: a fixed "just now" text, a time
 * of day, or a month and day. The String overload converts a seconds or milliseconds value and
 * delegates to the long overload, which uses getFormatTime for two-digit padding. Failures are
 * logged and yield an empty string.
 */
package com.selvemex.android.chs.util;

import com.sample.ray.baselayer.util.LogUtil;

import java.util.Calendar;

public class TimeUtil {

    /**
     * 格式化日期
     *
     * @param serverTime   毫秒时间戳：如 1377228851262；
     * @param millisecond: 时间差不超过此数 表示刚刚，否则按照规则显示；
     */
    public static String formatDate(long serverTime, long millisecond) {
        String time = "";
        try {
            long currentTime = System.currentTimeMillis();
            long distance = currentTime - serverTime;
            // Future timestamps give a negative distance, so they also land here whenever
            // millisecond is non-negative.
            if (distance <= millisecond) {
                time = "刚刚";
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
                calendar.setTimeInMillis(serverTime);
                int serverDay = calendar.get(Calendar.DAY_OF_YEAR);
                // When the day of year matches, the label is hour:minute, e.g. 9:05; otherwise it
                // is month.day, e.g. 3.07 for 7 March, with the month shifted up from Calendar's
                // zero base.
                if (currentDay == serverDay) {
                    time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + getFormatTime(calendar.get(Calendar.MINUTE));
                } else {
                    time = (calendar.get(Calendar.MONTH) + 1) + "." + getFormatTime(calendar.get(Calendar.DAY_OF_MONTH));
                }
            }
        } catch (Exception e) {
            LogUtil.e("formatDate Exception：" + e.getMessage());
        }
        return time;
    }

    /**
     * 格式化日期
     *
     * @param serverTime   戳：如  1377228851、1377228851262；10位按秒处理
     * @param millisecond: 时间差不超过此数 表示刚刚，否则按照规则显示；
     */
    public static String formatDate(String serverTime, long millisecond) {
        String time = "";
        try {
            long millisecondServerTime = Long.parseLong(serverTime);
            // The length picks the unit: a 10-digit string such as 1377228851 is seconds and
            // becomes 1377228851000, and any other length is taken as milliseconds. A non-numeric
            // string throws in parseLong, so the result is an empty string.
            if (serverTime.length() == 10) {
                millisecondServerTime = millisecondServerTime * 1000;
            }
            time = formatDate(millisecondServerTime, millisecond);
        } catch (Exception e) {
            LogUtil.e("formatDate Exception：" + e.getMessage());
        }
        return time;
    }

    /**
     * 获取时间值，个位数补0
     */
    private static String getFormatTime(int time) {
        // Values 0 to 9 get a leading zero, so 5 becomes "05"; everything else, including
        // negatives, is printed as is.
        String temp;
        switch (time) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                temp = "0" + time;
                break;
            default:
                temp = time + "";
                break;
        }
        return temp;
    }
}
