package com.selvemex.android.chs.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides the navigation bar while a full-screen overlay shows (type 1) and brings it back (type 3).
 */
public class StatusBarUtils {

    public static void setWindowNavigationBarHide(Activity activity, int type) {
        View decorView = activity.getWindow().getDecorView();
        if (type == 1) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else if (type == 3) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
