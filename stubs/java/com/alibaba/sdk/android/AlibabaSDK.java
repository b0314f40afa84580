// Stand-in for the Alibaba one-SDK (not served by any registry): there is nothing to set up, so init succeeds at once.
package com.alibaba.sdk.android;

import android.content.Context;

import com.taobao.tae.sdk.callback.InitResultCallback;

public class AlibabaSDK {
    public static void asyncInit(Context context, InitResultCallback callback) {
        callback.onSuccess();
    }
}
