/*
 * Logging facade in which every e, w, i, d and v overload has an empty body, so each call made
 * through it prints nothing; the isDebugger flag is never read here.
 */
package com.sample.ray.baselayer.util;

public class LogUtil {

    private static final boolean isDebugger = false;


    public static void e(String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void w(String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void i(String message) {
    }

    public static void i(String tag, String message) {
    }


    public static void d(String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void v(String message) {
    }

    public static void v(String tag, String message) {
    }
}
