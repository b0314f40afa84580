// Stand-in for the JPush client SDK (cn.jpush.android, not served by any registry): there is no
// push service here; the calls the app makes at start only record their settings.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;
    private static int latestNotificationNumber;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** How many of the latest notifications are kept in the status bar. */
    public static void setLatestNotificationNumber(Context ctx, int maxNum) {
        latestNotificationNumber = maxNum;
    }
}
