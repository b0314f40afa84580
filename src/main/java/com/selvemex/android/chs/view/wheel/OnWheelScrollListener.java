package com.selvemex.android.chs.view.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the user starts scrolling,
 * onScrollingFinished() method is called when he stops scrolling.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view which started scrolling
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view which was scrolled
     */
    void onScrollingFinished(WheelView wheel);
}
