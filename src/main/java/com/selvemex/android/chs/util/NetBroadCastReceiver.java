/*
 * A single receiver, created lazily. Its onReceive only logs whether a network is connected. Other
 * code calls confirmNerWork on the same instance to check connectivity whenever it needs to.
 */
package com.selvemex.android.chs.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sample.ray.baselayer.util.LogUtil;

/**
 * 网络状态: the app registers the one instance for connectivity changes; screens ask confirmNerWork.
 */
public class NetBroadCastReceiver extends BroadcastReceiver {
    /**
     * volatile together with the double check in getInstance, so a thread that sees a non-null
     * reference also sees a fully built receiver.
     */
    private static volatile NetBroadCastReceiver sInstance;

    public static NetBroadCastReceiver getInstance() {
        if (sInstance == null) {
            synchronized (NetBroadCastReceiver.class) {
                if (sInstance == null) {
                    sInstance = new NetBroadCastReceiver();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("NetBroadCastReceiver", "network connected: " + confirmNerWork(context));
    }

    /** true when a network is connected. */
    public boolean confirmNerWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as disconnected.
        return info != null && info.isConnected();
    }
}
