/*
 * Static helpers. The phone check converts its input to a String and passes it to MatcheHelper.
 * The version lookup reads the installed package's versionName and gives an empty string when the
 * package is not found.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Phone number check and the app's version name.
 */
public class AppUtil {

    public static boolean isPhoneVaild(CharSequence phone) {
        return MatcheHelper.isPhoneNumberValid(phone.toString());
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
