/*
 * Opens the login-gated web page, reusing the last url when started without one, and sends a
 * logged-out user to LoginActivity before closing.
 */
package com.selvemex.android.chs.webview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selvemex.android.chs.login.LoginActivity;
import com.sample.ray.baselayer.util.HSGlobal;

/**
 * 需要登录的网页（交租、租约、退房、通知中的链接）。未登录时先去登录，登录页随后不带 url 重新打开本页，
 * 所以记住上次的 url。
 */
public class WebviewActiveActivity extends WebviewCommonActivity {

    /**
     * Static, so it outlives the activity instance within the process; it stays null until some
     * launch carries a url.
     */
    private static String lastUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // The intent is patched before super.onCreate runs; TextUtils.isEmpty treats both a
        // missing and an empty extra as absent.
        if (TextUtils.isEmpty(url)) {
            getIntent().putExtra("url", lastUrl);
        } else {
            lastUrl = url;
        }
        super.onCreate(savedInstanceState);
        if (!HSGlobal.getInstance().getLogin()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("toWebviewActive", true));
            finish();
        }
    }
}
