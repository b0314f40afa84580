/*
 * Shows the user agreement: it inflates its layout, binds the title and web view, sets the title,
 * and loads a bundled HTML asset into the web view with UTF-8 default encoding, pinch zoom without
 * on-screen controls, and smaller text. Tapping the back area runs action, which closes the
 * screen.
 */
package com.selvemex.android.chs.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.ui.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.tv_toptext)
    TextView mTvDesc;
    @BindView(R.id.wv_xieyi)
    WebView wv;


    final String UTF_8 = "utf-8";
    final String HTML = "file:///android_asset/InnJiaProtocal.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xieyi);
        ButterKnife.bind(this);

        mTvDesc.setText("用户协议");

        initWebView();

    }

    private void initWebView() {
        WebSettings settings = wv.getSettings();
        //默认编码
        settings.setDefaultTextEncodingName(UTF_8);
        //支持放大
        settings.setSupportZoom(true);
        //显示一个缩放控件
        settings.setBuiltInZoomControls(true);
        //是否隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //缩小字体
        settings.setTextSize(WebSettings.TextSize.SMALLER);
        //加载url
        wv.loadUrl(HTML);
    }

    @OnClick(R.id.rl_top_back)
    public void action() {
        finish();
    }
}
