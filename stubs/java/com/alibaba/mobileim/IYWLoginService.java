// Stand-in for the Alibaba IM SDK (not served by any registry): IM login with no IM server behind it. A login
// succeeds when it names a user id and fails otherwise; the callback runs at once on the caller's thread.
package com.alibaba.mobileim;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {
    /** Code reported when a login names no user. */
    public static final int ERROR_NO_USER = 1;
    private boolean loggedIn;

    public void login(YWLoginParam param, IWxCallback callback) {
        loggedIn = !TextUtils.isEmpty(param.getUserId());
        if (loggedIn) {
            callback.onSuccess(param.getUserId());
        } else {
            callback.onError(ERROR_NO_USER, "no IM user id");
        }
    }

    public void logout() {
        loggedIn = false;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
