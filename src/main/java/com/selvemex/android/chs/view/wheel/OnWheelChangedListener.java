package com.selvemex.android.chs.view.wheel;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <ul>
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 * </ul>
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed 改变时回调
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item 老的值
     * @param newValue the new value of current item  新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
