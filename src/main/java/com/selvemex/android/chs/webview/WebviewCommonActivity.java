/*
 * Shows a web page in a WebView, taking the URL, an IM flag and a margin flag from the launching
 * Intent. The page's JavaScript calls back into the app through an object registered as
 * "androidAndjs". Bridge calls arrive off the main thread, so any that touch views or start
 * activities first hop to the UI thread. toShare stores the share text in the activity's fields
 * and opens the share panel; a panel button then builds the share from those fields in
 * shareToOthers, and umShareListener reports the outcome. isWifi checks the network and, when
 * allowed, calls the page's own delVideoMadel function.
 */
package com.selvemex.android.chs.webview;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.wallet.core.utils.NetworkUtils;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.dialog.CustomDialog;
import com.selvemex.android.chs.util.AppUtil;
import com.selvemex.android.chs.util.CommonUsedUtil;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Also the click listener for the share panel's buttons; onClick maps each button to a share type.
 */
public class WebviewCommonActivity extends MvpActivity implements View.OnClickListener {
    /**
     * The five share fields stay empty until the page calls toShare, which fills them on the UI
     * thread; shareToOthers reads them when a panel button is tapped.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareIconUrl = "";
    private String shareContext = "";
    private String shareDesc = "";
    /**
     * Overwritten on every share by shareToOthers; an unmatched type would reuse whatever platform
     * was chosen last.
     */
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
    @BindView(R.id.tv_share_friend)
    TextView tv_share_friend;
    @BindView(R.id.tv_share_wechart)
    TextView tv_share_wechart;
    @BindView(R.id.tv_share_qq)
    TextView tv_share_qq;
    @BindView(R.id.tv_share_xinlang)
    TextView tv_share_xinlang;
    @BindView(R.id.ll_quxiao)
    LinearLayout ll_quxiao;
    /**
     * Share panel overlay: toShare makes it visible, and the cancel button, a touch outside the
     * buttons or a started share hide it again.
     */
    @BindView(R.id.ll_finddetail_display)
    LinearLayout ll_finddetail_display;

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview_common;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Registered here and removed in onDestroy through finishSingleActivity, so the manager's
        // list tracks this screen's lifetime.
        MyActivityManager.getInstance().AddActivity(this);
        initView();
        initData();
    }

    private void initView() {
        tv_share_friend.setOnClickListener(this);
        tv_share_wechart.setOnClickListener(this);
        tv_share_qq.setOnClickListener(this);
        tv_share_xinlang.setOnClickListener(this);
        ll_quxiao.setOnClickListener(this);

        // Touches the share buttons do not consume fall through to this listener, so tapping the
        // panel outside them hides it; returning true swallows the gesture.
        ll_finddetail_display.setOnTouchListener((view, event) -> {
            ll_finddetail_display.setVisibility(View.GONE);
            return true;
        });
    }

    private void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        boolean isFromIm = intent.getBooleanExtra("isFromIm", false);
        boolean needMeasure = intent.getBooleanExtra("needMeasure", false);
        // A missing or empty extra becomes "", so loadUrl never receives null.
        if (TextUtils.isEmpty(url))
            url = "";
        // The cast assumes the WebView's parent is a RelativeLayout; when the flag is set, all
        // layout margins are zeroed.
        if (needMeasure) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webview
                    .getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            webview.setLayoutParams(layoutParams);
        }
        Log.e("tag", "WebviewCommonActivity:当前的链接<>" + url);
        // Together with LOAD_NO_CACHE below, every open of this screen fetches fresh content with
        // no back history.
        webview.clearCache(true);
        webview.clearHistory();
        WebSettings webSettings = webview.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        //支持本地缓存
        webSettings.setDomStorageEnabled(true);
        //支持数据库
        webSettings.setDatabaseEnabled(true);
        //支持App应用缓存
        webSettings.setAppCacheEnabled(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //禁用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //添加webview中浏览器表示
        String userAgent = webSettings.getUserAgentString();
        // Appends a marker plus the app version to the default user agent so pages can tell they
        // run inside this app.
        userAgent = userAgent + ";innjiaAppAndroid/" + AppUtil.getAppVersion(IJAPP.getAppContext());
        webSettings.setUserAgentString(userAgent);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("tag", "webviewCommon  js调用的地址：" + url);
                //只在本页面内加载http和https链接
                if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
                    // Returning true stops the WebView from loading the link, so a "tel:" link is
                    // ignored, while an "https:" link returns false and loads in this WebView.
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("tag", "webviewCommon  onReceivedSslError：" + error);
                // 默认实现会取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        // Both bridge classes are registered under the same JavaScript name; the IM variant only
        // adds backToIM.
        if (isFromIm)
            webview.addJavascriptInterface(new JavaScriptInterface_01(), "androidAndjs");
        else
            webview.addJavascriptInterface(new JavaScriptInterface(), "androidAndjs");

        webview.loadUrl(url);


    }

    /**
     * backToIM behaves exactly like backToApp: it closes this screen.
     */
    private class JavaScriptInterface_01 extends JavaScriptInterface {
        @JavascriptInterface
        public void backToIM() {
            super.backToApp();
        }

    }

    /**
     * Page scripts call these as androidAndjs.methodName(...); the calls run on a WebView
     * background thread, not the UI thread.
     */
    class JavaScriptInterface {
        @JavascriptInterface
        public void isWifi() {
            // The network check may show a dialog, so it must run on the UI thread.
            runOnUiThread(() -> checkConnectInfo());
        }

        /**
         * 编辑出租
         */
        @JavascriptInterface
        public void editRent() {
            // Repeated taps inside the fast-click window are dropped; the one-item Observable only
            // moves the activity start onto the main thread.
            if (!PreventMultiClick.isFastClick()) {
                Observable.just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String o) {
                                Intent intent = new Intent(WebviewCommonActivity.this, AccreditationApplyActivity.class);
                                startActivity(intent);
                            }
                        });
            }
        }

        @JavascriptInterface
        public void toShare(final String areaName, final String houseRent, final String address, final String imgUrl,
                            final String link) {
            if (!PreventMultiClick.isFastClick()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: areaName "A" and houseRent "B" give title "A,  " and context
                        // "A,  B"; the description adds the address, rent, a fixed slogan and the
                        // link.
                        shareTitle = areaName + ",  ";
                        shareContext = shareTitle + houseRent;
                        shareDesc = address + ",  " + houseRent + ",  " + "好房不等人，赶紧来看看！" + link;
                        shareIconUrl = imgUrl;
                        shareUrl = link;
                        // Sharing waits for a tap on one of the panel's platform buttons.
                        ll_finddetail_display.setVisibility(View.VISIBLE);
                    }
                });

            }
        }

        @JavascriptInterface
        public void backToApp() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Goes through the overridden finish, which first removes the WebView from the
                    // decor view.
                    finish();
                }
            });
        }

        /**
         * 电话客服
         */
        @JavascriptInterface
        public void callService(String phone) {
            // Logs an analytics event, then hands the number to a shared helper that shows a call
            // dialog.
            MobclickAgentUtil.onEvent("innjia_17");

            CommonUsedUtil.getInstance().showDialogAndDialogPhone(WebviewCommonActivity.this, phone, "电话客服");
        }

        /**
         * 电话房东
         */
        @JavascriptInterface
        public void callLandlord(String phone) {
            MobclickAgentUtil.onEvent("innjia_16");

            CommonUsedUtil.getInstance().showDialogAndDialogPhone(WebviewCommonActivity.this, phone, "电话房东");
        }

        @JavascriptInterface
        public void changeNeed() {
            //修改需求
            MobclickAgentUtil.onEvent("innjia_15");
        }

        @JavascriptInterface
        public void myNeed() {
            //我的需求
            MobclickAgentUtil.onEvent("innjia_14");
        }

        @JavascriptInterface
        public void findNow() {
            //马上找房
            MobclickAgentUtil.onEvent("innjia_13");
        }

        /**
         * Returning home just closes this screen, the same as backToApp.
         */
        @JavascriptInterface
        public void toHome() {
            //回到首页
            backToApp();
        }

        @JavascriptInterface
        public void toIM() {
            // An empty URI keeps whatever order id HSGlobal already holds.
            toIM("");
        }

        /**
         * 跳去聊天
         */
        @JavascriptInterface
        public void toIM(String uri) {
            // Only a non-empty URI overwrites the order id stored for the chat screen.
            if (!TextUtils.isEmpty(uri))
                HSGlobal.getInstance().setOrderIdToIM(uri);
            LogUtil.e("toIM  thread<>" + Thread.currentThread().getName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // gotoIM returns a message only when it has something to report; an empty
                    // result shows no toast.
                    String msg = NetUtil.getInstance().gotoIM(WebviewCommonActivity.this);
                    if (!TextUtils.isEmpty(msg))
                        showToast(msg);
                }
            });
        }

        /**
         * 发送消息到聊天
         */
        @JavascriptInterface
        public void sendMsgToIM(String uri) {
            // Shares the same path as toIM(uri): store the URI, then open chat.
            toIM(uri);
        }

    }

    @Override
    protected void onDestroy() {
        // A failure here is only logged, so the cache clearing and destroy below still run.
        try {
            webview.removeAllViews();
        } catch (Exception e) {
            Log.e(TAG, "onDestroy:removeAllViews: " + e.getMessage());
        }
        webview.clearCache(true);
        webview.clearHistory();
        // The WebView is destroyed before super.onDestroy; the field is nulled afterwards so
        // delVideoMadel skips any later call.
        webview.destroy();

        super.onDestroy();
        webview = null;

        // Frees share SDK resources tied to this activity.
        UMShareAPI.get(this).release();
        MyActivityManager.finishSingleActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share flows returning from other apps can
        // complete and reach umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void finish() {
        // Detaches the WebView from the window before the activity finishes.
        ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeView(webview);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Buttons map to share types 0 to 3; cancel only hides the panel.
        switch (v.getId()) {
            case R.id.tv_share_friend://朋友圈
                shareToOthers(0);
                break;
            case R.id.tv_share_wechart://微信好友
                shareToOthers(1);
                break;
            case R.id.tv_share_qq://qq好友
                shareToOthers(2);
                break;
            case R.id.tv_share_xinlang://新浪
                shareToOthers(3);
                break;
            case R.id.ll_quxiao://取消
                ll_finddetail_display.setVisibility(View.GONE);
                break;
        }
    }

    private void shareToOthers(int type) {
        // A tap inside the fast-click window does nothing, and the panel stays open.
        if (PreventMultiClick.isFastClick()) {
        } else {
            UMImage imageurl = new UMImage(this, shareIconUrl);
            UMWeb web2 = new UMWeb(shareUrl);
            web2.setThumb(imageurl);
            // Example: type 2 sets title shareContext and description shareDesc; type 3 sets only
            // the description, to shareContext; types 0 and 1 set only the title.
            switch (type) {
                case 0://朋友圈
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    web2.setTitle(shareContext);
                    break;
                case 1://微信好友
                    platform = SHARE_MEDIA.WEIXIN;
                    web2.setTitle(shareContext);
                    break;
                case 2://qq好友
                    platform = SHARE_MEDIA.QQ;
                    web2.setTitle(shareContext);
                    web2.setDescription(shareDesc);
                    break;
                case 3://新浪
                    platform = SHARE_MEDIA.SINA;
                    web2.setDescription(shareContext);
                    break;
                default:
                    break;
            }
            new ShareAction(this)
                    .withMedia(web2)
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .share();
            // The panel closes once the share starts, before any result reaches the listener.
            ll_finddetail_display.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one toast per outcome; only a successful share also logs an analytics event.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
            MobclickAgentUtil.onEvent("innjia_10");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };

    private void checkConnectInfo() {
        // On Wi-Fi the page script runs at once; otherwise it runs only if the user picks the
        // dialog's negative button, and the positive button just closes the dialog.
        if (NetworkUtils.isWifiNetworkAvailable(this)) {
            Log.e("TAG", "Wifi可用");
            delVideoMadel();
        } else {
            new CustomDialog.Builder(this)
                    .setMessage("当前非wifi环境 是否继续播放")
                    .setNegativeButton("是", (dialog, which) -> {
                        delVideoMadel();
                        dialog.cancel();
                    })
                    .setPositiveButton("否", (dialog, which) -> {
                        dialog.cancel();
                    }).create().show();

        }

    }

    private void delVideoMadel() {
        // The dialog can answer after onDestroy has nulled the field, so the check prevents
        // calling into a destroyed WebView.
        if (webview != null)
            webview.loadUrl("javascript:delVideoMadel()");
    }

}
