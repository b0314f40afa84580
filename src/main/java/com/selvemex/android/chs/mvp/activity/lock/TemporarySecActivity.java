/*
 * Second step: takes a name, sends it with the phone number and device ids to the lock API, and
 * returns the outcome to the caller. initViewAndData copies devId, openId, doorType and mobile
 * from the extras; a tap on tv_complete starts a one-shot watch whose first non-empty debounced
 * text becomes mName and triggers obtainLockApi. The request runs on the io scheduler and reports
 * on the main thread; success means the response code equals "0". Both the watch and the request
 * subscription are cancelled in onDestroy.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.mvp.widget.LineEditext;
import com.selvemex.android.chs.util.MapFactory;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * get Mobile name
 */
public class TemporarySecActivity extends MvpActivity {

    /**
     * Used as a 600 millisecond debounce window, not seconds.
     */
    private final int SECONDS = 600;
    private Subscription watch;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Subscription mLockSubscription;

    @BindView(R.id.lineEdit)
    LineEditext mLineEdit;

    /**
     * Filled from the extras in initViewAndData, before any click can reach obtainLockApi.
     */
    private String mDevId;
    private String mOpenId;
    private String mDoorType;
    private String mobile;
    private String mName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.temporary_sec;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle bundle) {
        bundleResult();
    }

    private void bundleResult() {
        Bundle bundle = getIntent().getExtras();
        mDevId = bundle.getString("devId");
        mOpenId = bundle.getString("openId");
        mDoorType = bundle.getString("doorType");
        mobile = bundle.getString("mobile");
    }

    @OnClick({R.id.tv_setp, R.id.tv_complete, R.id.iv_close})
    protected void action(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Closes without a result, like iv_close, so TemporaryActivity receives
            // RESULT_CANCELED and stays open.
            case R.id.tv_setp:
                finish();
                break;
            case R.id.tv_complete:
                if (!PreventMultiClick.isFastClick())
                    matchedName();
                break;
            default:
                break;
        }
    }

    private void matchedName() {
        // Only one watch may be live; take(1) below also limits each tap to a single request.
        if (watch != null) watch.unsubscribe();
        watch = RxTextView.textChanges(mLineEdit)
                .debounce(SECONDS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(charSequence -> charSequence.toString())
                .filter(this::checkNoNull)
                .take(1)
                .subscribe(s -> {
                    mName = s;
                    obtainLockApi();
                });


    }

    @Override
    protected void onDestroy() {
        if (watch != null) watch.unsubscribe();
        if (mLockSubscription != null && !mLockSubscription.isUnsubscribed()) mLockSubscription.unsubscribe();
        super.onDestroy();
    }

    private void obtainLockApi() {
        showProgress();

        // Request keys differ from the extras keys: doorType goes out as DoorType and mobile as
        // cellphone.
        Map<String, String> maps = new MapFactory<String, String>()
                .put("devId", mDevId)
                .put("openId", mOpenId)
                .put("DoorType", mDoorType)
                .put("cellphone", mobile)
                .put("type", "2")
                .put("name", mName)
                .map();

        // The parameter map is wrapped by ParamsKnife under method id 2045, and keyStore() gives
        // the map actually sent.
        Map<String, String> stringMap = new ParamsKnife
                .Builder()
                .methodId("2045")
                .methodParam(maps).build().keyStore();
        // observeOn the main thread lets the callbacks touch progress and the activity result
        // directly.
        mLockSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class).obtainLockedCode(stringMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBeanModel_01>() {
                    @Override
                    public void onCompleted() {
                        // Only hides progress; onNext has already set the result and called
                        // finish.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        setResult(false);
                    }

                    @Override
                    public void onNext(BaseBeanModel_01 module) {
                        Log.e("tag", module.code);
                        // TextUtils.equals is null-safe, so a null code yields false rather than
                        // an exception; only the exact string "0" counts as success.
                        setResult(TextUtils.equals("0", module.code));
                    }
                });


    }

    /**
     * Always RESULT_OK, even on failure, so the caller's RESULT_OK and non-null data check passes
     * and it relays isSuccess as false instead of ignoring the reply.
     */
    private void setResult(boolean isSuccess) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Toasts and rejects null or empty text; whitespace such as "  " is not empty and passes.
     */
    private Boolean checkNoNull(String s) {
        if (TextUtils.isEmpty(s))
            showToast("parameter can not be null");
        return !TextUtils.isEmpty(s);
    }

}
