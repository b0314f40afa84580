/*
 * Builds a date dialog, docked at the bottom, entirely in code: a bar with cancel and confirm
 * above year, month and day wheels. Wheel indexes map straight to calendar fields, with the year
 * offset by 1900. The day wheel is rebuilt from the year and month whenever either changes, and in
 * setTime. Confirm turns the indexes back into a Date through calendarAt and passes it to the
 * listener before closing.
 */
package com.selvemex.android.chs.rent.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvemex.android.chs.view.wheel.OnWheelChangedListener;
import com.selvemex.android.chs.view.wheel.WheelView;
import com.selvemex.android.chs.view.wheel.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown as a dialog at the bottom of the screen: year, month and day wheels with
 * 取消 and 确定. 确定 hands the picked date (at midnight) to the OnTimeSelectListener.
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /**
     * Year index 0 is 1900 and the range holds 201 years, so 2024 sits at index 124.
     */
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Context context;
    private final Dialog dialog;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = barButton("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, if set, gets the date before the dialog closes; without one,
                // confirm only closes it.
                if (listener != null) listener.onTimeSelect(selectedDate());
                dismiss();
            }
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes 确定 to the far end of the bar.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        String[] years = new String[END_YEAR - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) years[i] = (START_YEAR + i) + "年";
        String[] months = new String[12];
        // Labels run from 1月 to 12月 while the index stays 0-based, matching Calendar.MONTH.
        for (int i = 0; i < 12; i++) months[i] = (i + 1) + "月";
        yearWheel = new WheelView(context);
        yearWheel.setViewAdapter(new ArrayWheelAdapter<>(context, years));
        monthWheel = new WheelView(context);
        monthWheel.setViewAdapter(new ArrayWheelAdapter<>(context, months));
        dayWheel = new WheelView(context);
        // The number of days follows the year and month.
        OnWheelChangedListener updateDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Rebuilds from the day already picked, so the 31st becomes the 30th on a change
                // to April.
                updateDays(dayWheel.getCurrentItem());
            }
        };
        yearWheel.addChangingListener(updateDays);
        monthWheel.addChangingListener(updateDays);
        LinearLayout wheels = new LinearLayout(context);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setVisibleItems(5);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        // Gravity and size are set on the window after setContentView, so the dialog spans the
        // screen width and sits at the bottom.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts on today's date.
        setTime(new Date());
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        // 12dp converted to pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(Color.parseColor("#057DFF"));
        button.setText(text);
        return button;
    }

    private Calendar calendarAt(int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the result is at midnight and no time of day from now
        // carries over.
        calendar.clear();
        // Setting day 1 first lets getActualMaximum report the month's length before the day is
        // placed; for example, day 31 in February 2023 becomes 28.
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** Refills the day wheel for the current year and month, keeping the day where it fits. */
    private void updateDays(int dayIndex) {
        // Day 1 always fits, so this gives the length of the current month: 29 for February 2024.
        int count = calendarAt(1).getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[count];
        for (int i = 0; i < count; i++) days[i] = (i + 1) + "日";
        dayWheel.setViewAdapter(new ArrayWheelAdapter<>(context, days));
        // A day index past the new month's end is pulled back to its last day.
        dayWheel.setCurrentItem(Math.min(dayIndex, count - 1));
    }

    private Date selectedDate() {
        // Index 0 is day 1.
        return calendarAt(dayWheel.getCurrentItem() + 1).getTime();
    }

    /** Turns the wheels to the date. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Year and month are set before the day wheel is rebuilt, so its length follows the new
        // month.
        yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        updateDays(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    /** Whether the wheels go round past their ends. */
    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    /** Whether back or a touch outside closes the picker. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
