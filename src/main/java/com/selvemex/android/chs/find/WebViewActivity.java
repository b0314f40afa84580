/*
 * Shows a titled web page inside the app: the title and URL come from the starting Intent, and the
 * back button closes the screen.
 */
package com.selvemex.android.chs.find;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;

/**
 * 聊天中的图文链接：标题取 extra "title"，网页取 extra "link"
 */
public class WebViewActivity extends MvpActivity {

    RelativeLayout rl_top_back;
    TextView tv_toptext;
    WebView wv_h5;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview_h5;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        tv_toptext.setText(getIntent().getStringExtra("title"));
        WebSettings settings = wv_h5.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps link taps loading in this WebView instead of handing them to
        // another app.
        wv_h5.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        // With a missing or empty link the page stays blank; the title is still set, and a missing
        // title extra shows as empty text.
        if (!TextUtils.isEmpty(link)) {
            wv_h5.loadUrl(link);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
        }
    }
}
