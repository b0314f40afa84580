/*
 * Callback that reports the index of the item chosen on a wheel.
 */
package com.selvemex.android.chs.rent.utils;

/**
 * WheelView监听接口
 */
public interface OnItemSelectedListener {
    public void onItemSelected(int index);
}
