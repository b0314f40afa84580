/*
 * Wraps android.util.Log behind a compile-time switch: while isDebugger is false, every method
 * returns without logging. The one-argument forms use the message as the tag and log an empty
 * message, so e("x") logs under tag "x".
 */
package com.selvemex.android.chs.util;

import android.util.Log;

public class LogUtil {
	/**
	 * Set this to true to let every call reach Log.
	 */
	private static final boolean isDebugger = false;

	public static void e(String msg) {
		if (isDebugger) {
			Log.e(msg, "");
		}
	}

	public static void e(String tag, String msg) {
		if (isDebugger) {
			Log.e(tag, msg);
		}
	}

	public static void w(String msg) {
		if (isDebugger) {
			Log.w(msg, "");
		}
	}

	public static void w(String tag, String msg) {
		if (isDebugger) {
			Log.w(tag, msg);
		}
	}

	public static void i(String msg) {
		if (isDebugger) {
			Log.i(msg, "");
		}
	}

	public static void i(String tag, String msg) {
		if (isDebugger) {
			Log.i(tag, msg);
		}
	}

	public static void d(String msg) {
		if (isDebugger) {
			Log.d(msg, "");
		}
	}

	public static void d(String tag, String msg) {
		if (isDebugger) {
			Log.d(tag, msg);
		}
	}

	public static void v(String msg) {
		if (isDebugger) {
			Log.v(msg, "");
		}
	}

	public static void v(String tag, String msg) {
		if (isDebugger) {
			Log.v(tag, msg);
		}
	}

}
