/*
 * Flattens ArrayDataDemo's nested year, month and day map into the three parallel lists the picker
 * window needs, keeping the map's iteration order. It then wraps the window's position callback so
 * the caller also gets texts. The callback captures the lists and looks the picked positions back
 * up in them.
 */
package com.selvemex.android.chs.attestation.apply.datepicker;

import android.app.Activity;

import cn.jeesoft.widget.pickerview.CharacterPickerWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the year / month / day picker window from ArrayDataDemo's dates (years from 1980, so the
 * year position is year - 1980). The listener gets the picked texts zero-padded and without
 * 年月日 ("2017", "03", "09"), plus the three positions.
 */
public class OptionsWindowHelper {

    /**
     * The parameters are named province, city and area, but this helper passes the year, month and
     * day through them.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(String province, String city, String area, int option1, int option2, int option3);
    }

    public static CharacterPickerWindow builder(Activity activity, final OnOptionsSelectListener listener) {
        final List<String> years = new ArrayList<>();
        final List<List<String>> months = new ArrayList<>();
        final List<List<List<String>>> days = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> year : ArrayDataDemo.getAll().entrySet()) {
            years.add(year.getKey());
            List<String> yearMonths = new ArrayList<>();
            List<List<String>> yearDays = new ArrayList<>();
            for (Map.Entry<String, List<String>> month : year.getValue().entrySet()) {
                yearMonths.add(month.getKey());
                // A month and its day list are added at the same index, so months.get(y).get(m)
                // and days.get(y).get(m) describe the same month.
                yearDays.add(month.getValue());
            }
            months.add(yearMonths);
            days.add(yearDays);
        }
        CharacterPickerWindow window = new CharacterPickerWindow(activity);
        window.setPicker(years, months, days);
        window.setOnoptionsSelectListener(new CharacterPickerWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                if (listener != null) {
                    // Example: positions (37, 2, 8) give "2017", "03" and "09" when entry 37 is
                    // "2017年", entry 2 is "03月" and entry 8 is "09日".
                    listener.onOptionsSelect(withoutUnit(years.get(option1)), withoutUnit(months.get(option1).get(option2)),
                            withoutUnit(days.get(option1).get(option2).get(option3)), option1, option2, option3);
                }
            }
        });
        return window;
    }

    /** "2017年" → "2017", "03月" → "03". */
    private static String withoutUnit(String text) {
        // Assumes exactly one trailing unit character; an empty text throws
        // StringIndexOutOfBoundsException.
        return text.substring(0, text.length() - 1);
    }
}
