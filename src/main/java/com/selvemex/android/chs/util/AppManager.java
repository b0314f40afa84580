package com.selvemex.android.chs.util;

import android.app.Activity;

/**
 * Activity stack access in the older form, kept on MyActivityManager's one list.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        MyActivityManager.getInstance().AddActivity(activity);
    }

    public void finishActivity(Class<?> cls) {
        MyActivityManager.finishSingleActivityByClass(cls);
    }
}
