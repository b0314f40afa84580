/*
 * Shows the user agreement screen. It inflates the layout and injects the annotated views, then
 * titles the top bar and loads a bundled HTML page into the WebView. Tapping the back bar closes
 * the screen.
 */
package com.selvemex.android.chs.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

//用户协议
public class XieYiActivity extends BaseActivity {

    @ViewInject(R.id.tv_toptext)
    private TextView tv_toptext;
    @ViewInject(R.id.rl_top_back)
    private RelativeLayout rl_top_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        // Must run after setContentView, because the injected fields are looked up in the inflated
        // layout; until it runs, tv_toptext and rl_top_back are null.
        ViewUtils.inject(this);
        tv_toptext.setText("用户协议");
        WebView wv_xieyi = (WebView) findViewById(R.id.wv_xieyi);
        wv_xieyi.loadUrl("file:///android_asset/InnJiaProtocal.html");

        rl_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

}
