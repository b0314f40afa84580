/*
 * Shows short text toasts through one shared Toast kept in a static field. The first call creates
 * it on the application context; later calls only swap its text and show it again, so rapid
 * messages replace each other instead of queueing. getInstance and ToastForClient give the same
 * behaviour through an instance.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.widget.Toast;

import com.selvemex.android.chs.IJAPP;

/**
 * It is styled for Toast-Popups;
 */
public class ToastUtil {
    private static Toast mToast;

    private static ToastUtil sInstance;

    private ToastUtil() {
    }

    /**
     * The shared helper; like toast(Context, String), it shows on the application context.
     */
    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil();
        }
        return sInstance;
    }

    public void ToastForClient(String message) {
        toast(message);
    }

    /**
     * 弹出不带图片的吐司
     */
    public static void toast(String message) {
        // Double-checked creation locked on Toast.class, so concurrent first calls build only one
        // Toast.
        if (mToast == null) {
            synchronized (Toast.class) {
                if (mToast == null) {
                    mToast = Toast.makeText(IJAPP.getAppContext(), message, Toast.LENGTH_SHORT);
                }
            }
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * 弹出不带图片的吐司
     */
    public static void toast(Context context, String message) {
        if (mToast == null) {
            synchronized (Toast.class) {
                if (mToast == null) {
                    mToast = Toast.makeText(IJAPP.getAppContext(), message, Toast.LENGTH_SHORT);
                }
            }
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }
}
