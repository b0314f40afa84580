// Stand-in for the Umeng share and login SDK (com.umeng.socialize, not served by any registry):
// no platform app is reached; share() reports onStart and then onCancel to the callback on the
// main thread, unless a test has set shares to complete (setShares), when it reports onResult.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static boolean shares;
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** For tests: whether a share completes (true) or is cancelled (false, as here without a platform app). */
    public static void setShares(boolean complete) {
        shares = complete;
    }

    public void share() {
        final boolean complete = shares;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                if (complete) {
                    callback.onResult(platform);
                } else {
                    callback.onCancel(platform);
                }
            }
        });
    }
}
