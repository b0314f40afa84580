// Stand-in for the Umeng share and login SDK (com.umeng.socialize, not served by any registry):
// the entry point. Third-party sign-in (getPlatformInfo) reaches no platform: it reports
// onCancel, unless a test has set an identity with setPlatformInfo, which is then reported
// through onComplete.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;
    private static Map<String, String> platformInfo;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** For tests: the identity (uid, name, gender, iconurl, accessToken, expiration, refreshToken...) sign-in reports; null to cancel again. */
    public static void setPlatformInfo(Map<String, String> info) {
        platformInfo = info;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> info = platformInfo;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (info != null) {
                    listener.onComplete(platform, ACTION_GET_INFO, info);
                } else {
                    listener.onCancel(platform, ACTION_GET_INFO);
                }
            }
        });
    }

    /** No platform screen is ever opened here, so no result comes back for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the shared instance. */
    public void release() {
        synchronized (UMShareAPI.class) {
            instance = null;
        }
    }
}
