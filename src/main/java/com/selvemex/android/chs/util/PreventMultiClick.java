package com.selvemex.android.chs.util;

import android.os.SystemClock;

/**
 * Drops a click that comes within 500 ms of the last accepted one.
 */
public class PreventMultiClick {

    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
