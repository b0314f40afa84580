/*
 * Builds a table of Chinese-labelled date strings, keyed year, then month, then day, for a
 * three-level date picker, and hands out copies of it. Years run from 1980 to 19 years past the
 * current one. Each year holds the months "01月" to "12月" in order, and each month holds day labels
 * such as "01日". getAll fills the table lazily through init, which does nothing once the table has
 * entries.
 */
package com.selvemex.android.chs.attestation.apply.datepicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 年、月、日三级日期数据
 */
public class ArrayDataDemo {
    private static final Map<String, Map<String, List<String>>> DATAs = new LinkedHashMap<String, Map<String, List<String>>>();
    private static Random random = new Random();

    /**
     * Fills DATAs only while it is empty, so every later getAll reuses the first build.
     * LinkedHashMap keeps insertion order, so years, months and days come out ascending.
     */
    private static void init() {
        if (DATAs.isEmpty()) {
            Calendar c = Calendar.getInstance();
            int curYear = c.get(Calendar.YEAR);
            int currentMonth = c.get(Calendar.MONTH) + 1;
            int currentDay = c.get(Calendar.DAY_OF_MONTH);

            // The upper bound is exclusive: a current year N gives the keys 1980年 through (N+19)年.
            for (int year = 1980; year < curYear + 20; year++) {
                Map<String, List<String>> cityData;
                cityData = new LinkedHashMap<String, List<String>>();
                for (int month = 1; month < 13; month++) {
                    List<String> countryDate = new ArrayList<String>();
                    int day = getDay(year, month);
                    for (int d = 1; d < day + 1; d++) {
                        countryDate.add(formatTime(d) + "日");
                    }
                    cityData.put(formatTime(month) + "月", countryDate);
                }
                DATAs.put(year + "年", cityData);

            }

        }

    }

    /**
     * Pads to two digits. Any value whose integer division by 10 is 0 gets a leading "0", so 7
     * gives "07" and 12 stays "12".
     */
    public static String formatTime(int number) {
        if (number / 10 == 0) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    /**
     * February gets 29 days whenever year % 4 == 0 (2000 gives 29, 2001 gives 28). The listed long
     * months get 31 and every other month gets 30, so the initial values of day and flag are
     * always overwritten.
     */
    private static int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 获取所有的数据
     */
    public static Map<String, Map<String, List<String>>> getAll() {
        // The copy is shallow: callers get a new outer map but share the month maps and day lists
        // held in DATAs.
        init();
        return new LinkedHashMap<String, Map<String, List<String>>>(DATAs);
    }


}
