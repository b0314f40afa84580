/*
 * Opens the help page in a WebView. initViewAndData loads the URL cached in HSGlobal if one is
 * set; otherwise requestFAQ asks the server with method N020, caches the first returned URL and
 * loads it. The request is held in mFaqSubscription so that onDestroy can cancel it.
 */
package com.selvemex.android.chs.home.acts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.FAQ;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常见问题：N020 取得客服中心地址（缓存在 HSGlobal），在 WebView 中打开
 */
public class H5Activity extends MvpActivity {

    TextView mTvToptext;
    WebView wv;
    private Subscription mFaqSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_h5;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        mTvToptext.setText("常见问题");
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        wv.setWebViewClient(new WebViewClient());

        String faqUrl = HSGlobal.getInstance().getFAQ_URL();
        if (TextUtils.isEmpty(faqUrl)) {
            requestFAQ();
        } else {
            wv.loadUrl(faqUrl);
        }
    }

    private void requestFAQ() {
        // Runs on the io scheduler and delivers on the main thread, which the WebView and the
        // toasts in the callbacks need.
        mFaqSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .requestFAQ(new ParamsKnife.Builder().methodId("N020").build().keyStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FAQ>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("联网失败");
                    }

                    @Override
                    public void onNext(FAQ faq) {
                        // Success needs status code 200 and a non-empty first url; only
                        // data.get(0) is used, and any further entries are ignored.
                        if (faq.status != null && faq.status.code == 200 && faq.data != null && faq.data.size() > 0
                                && !TextUtils.isEmpty(faq.data.get(0).url)) {
                            HSGlobal.getInstance().setFAQ_URL(faq.data.get(0).url);
                            wv.loadUrl(faq.data.get(0).url);
                        } else {
                            // A non-200 status shows the server's errorMessage; a missing status,
                            // or a 200 with no usable url, shows the no-FAQ text.
                            showToast(faq.status != null && faq.status.code != 200 ? faq.status.errorMessage : "暂无常见问题");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps onNext from calling loadUrl on a WebView whose activity has already
        // been destroyed.
        if (mFaqSubscription != null && !mFaqSubscription.isUnsubscribed()) {
            mFaqSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * This no-argument onClick() override just closes the screen.
     */
    @Override
    protected void onClick() {
        finish();
    }
}
