/*
 * Drives the first registration screen, where the user enters a phone number and a verification
 * code, asks the server for the code, and then submits both. Text-change streams keep mCellPhone
 * and mCode in step with the inputs and enable or disable the two buttons. getCode checks the
 * phone, requests a code, and on success hides the request button behind a countdown that brings
 * it back. toRegister runs a local format check, then a phone-existence check, then a code check,
 * and only when all three pass does it store the phone and code and open Regist02Activity.
 * onDestroy cancels the three Rx subscriptions so no callback updates a finished activity.
 */
package com.selvemex.android.chs.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.setting.ProtocolActivity;
import com.selvemex.android.chs.util.AppUtil;
import com.selvemex.android.chs.util.SharePreferencesUtil;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends MvpActivity {
    final String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.et_login_cellphone)
    EditText mEditCellPhone;
    @BindView(R.id.et_login_verifycode)
    EditText mEditVerifyCode;
    @BindView(R.id.tv_login_verifycode)
    TextView mTvCodeBtn;
    @BindView(R.id.tv_register)
    TextView mTvRegisterDesc;
    @BindView(R.id.rl_btn_register)
    RelativeLayout mRlRegisterBtn;
    @BindView(R.id.tv_login_time)
    TextView mTvTimer;
    @BindView(R.id.tv_tempShow)
    TextView mTvTempShow;
    @BindView(R.id.tv_toptext)
    TextView mTvTopDesc;
    /**
     * Kept in step with the phone field by btnStateControl. Both getCode and toRegister read it,
     * so they use whatever was typed at click time.
     */
    private String mCellPhone;
    private String mCode;
    /**
     * DELAY_SECONDS is the length of the countdown. mTime is the value shown in mTvTimer; it
     * starts at DELAY_SECONDS and is set back to it when the countdown reaches zero, so the next
     * code request counts down from 60 again.
     */
    private final int DELAY_SECONDS = 60;
    int mTime = 60;
    /**
     * Each request stores its subscription here so onDestroy can cancel it. A new call replaces
     * the stored subscription.
     */
    Subscription timeSubscribe;
    Subscription codeSubscribe;
    Subscription registerSubscribe;
    /**
     * Request body for the code check, built in toRegister from the phone and code at click time.
     */
    private  Map<String, String> params;

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_register;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        mTvTopDesc.setText("注册新用户");
        btnStateControl();
    }

    private void btnStateControl() {
        // RxTextView emits the current text as soon as it is subscribed. With an empty field the
        // code button therefore starts at half alpha and disabled, and every later edit checks the
        // field again.
        RxTextView.textChanges(mEditCellPhone).doOnNext(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                mTvCodeBtn.setAlpha(0.5f);
                mTvCodeBtn.setEnabled(false);
            } else {
                mTvCodeBtn.setAlpha(1.0f);
                mTvCodeBtn.setEnabled(true);
            }
        }).subscribe(newPhone -> mCellPhone = newPhone.toString());

        // The code field alone decides whether the register button is enabled. The phone number is
        // checked later, in toRegister.
        RxTextView.textChanges(mEditVerifyCode).doOnNext(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                mTvRegisterDesc.setAlpha(0.5f);
                mRlRegisterBtn.setEnabled(false);
            } else {
                mTvRegisterDesc.setAlpha(1.0f);
                mRlRegisterBtn.setEnabled(true);
            }
        }).subscribe(newCode -> mCode = newCode.toString());
    }

    @OnClick(R.id.rl_btn_register)
    protected void registerAction() {
        toRegister();
    }

    @OnClick(R.id.img_back)
    protected void backAction() {
        finish();
    }

    @OnClick(R.id.tv_to_protocol)
    protected void protocolAction() {
        onNext(this, ProtocolActivity.class);
    }

    @OnClick(R.id.tv_login_verifycode)
    protected void getCodeAction() {
        getCode();
    }

    private void getCode() {
        // Starts from the phone captured at click time. An invalid number shows a toast and is
        // filtered out, so the stream completes with no request and onCompleted hides the
        // progress.
        codeSubscribe = Observable.just(mCellPhone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> {
                    Log.e(TAG, "filter(0)--Thread:==>  " + Thread.currentThread().getName());
                    if (!AppUtil.isPhoneVaild(s)) {
                        showToast("手机号格式有误");
                    }
                    return AppUtil.isPhoneVaild(s);
                })
                .observeOn(Schedulers.io())
                .flatMap((Func1<String, Observable<UserBean>>) s -> {
                    Log.e(TAG, "flatMap(0)--Thread:==>  " + Thread.currentThread().getName());
                    return StormRoid.instance().baseUrl(Constant.URL_BASE)
                            .create(APIStores.class)
                            .requestVerifyCode(buildParams("N003", newHashMap("cellPhone", s)));
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgress("验证中..."))
                .filter(userBean -> {
                    Log.e(TAG, "filter(1)--Thread:==>  " + Thread.currentThread().getName());
                    // Success needs data to be present and results to equal "1". Otherwise the
                    // server's error message is shown and the item is dropped, so no countdown
                    // starts.
                    if(userBean.data == null || !TextUtils.equals(userBean.data.results, "1")) {
                        showToast(userBean.status.errorMessage);
                    } else {
                        showToast("获取验证码成功");
                    }
                    return  userBean.data != null && TextUtils.equals(userBean.data.results, "1");
                })
                .subscribe(new Subscriber<UserBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        Log.e(TAG, "onCompleted==> " + Thread.currentThread().getName());
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("网络连接失败");
                        Log.e(TAG, "onError" + e.getMessage() + Thread.currentThread().getName());
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        Log.e(TAG, "onNext==> " + Thread.currentThread().getName());
                        // Replaces the request button with the timer views until the countdown
                        // ends.
                        btnVisibility(false);
                        // one tick per second, DELAY_SECONDS times, counting down the resend timer
                        timeSubscribe = Observable.timer(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.computation())
                                .unsubscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .repeat(DELAY_SECONDS)
                                .subscribe(aLong -> {
                                    // Worked through from 60: the first tick shows 59 and the
                                    // sixtieth shows 0. At that point the value is set back to 60
                                    // and the request button returns.
                                    Log.e(TAG, "timerAction==> " + mTime);
                                    mTime--;
                                    mTvTimer.setText(String.valueOf(mTime));
                                    if (mTime <= 0) {
                                        mTime = DELAY_SECONDS;
                                        mTvTimer.setText(String.valueOf(mTime));
                                        btnVisibility(true);
                                    }
                                });
                    }

                });
    }

    /**
     * true shows the request button and hides the timer and its companion text; false does the
     * opposite. getCode calls it with false when a code is sent and with true when the countdown
     * ends.
     */
    final void btnVisibility(boolean isReload) {
        if (isReload) {
            mTvCodeBtn.setVisibility(View.VISIBLE);
            mTvTimer.setVisibility(View.GONE);
            mTvTempShow.setVisibility(View.GONE);
        } else {
            mTvCodeBtn.setVisibility(View.GONE);
            mTvTimer.setVisibility(View.VISIBLE);
            mTvTempShow.setVisibility(View.VISIBLE);
        }
    }

    private void toRegister() {
        // The phone is written to the global holder before any check runs, and written again on
        // success.
        HSGlobal.getInstance().setCellPhone(mCellPhone);
        params = new HashMap<>();
        params.put("cellphone", mCellPhone);
        params.put("code", mCode);
        // The gates run in order, and a failure ends the stream quietly after a toast. The phone
        // format is checked first, then the code, which must be exactly 6 characters long; for
        // example "12345" is rejected.
        registerSubscribe = Observable.just(mCellPhone)
                .filter(s -> {
                    if (!AppUtil.isPhoneVaild(s)) {
                        showToast("手机号格式有误");
                    }
                    return AppUtil.isPhoneVaild(s);
                })
                .flatMap(s -> Observable.just(mCode))
                .filter(s -> {
                    if (s.length() != 6) {
                        showToast("验证码格式有误");
                    }
                    return s.length() == 6;
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> call(String s) {
                        return StormRoid.instance().baseUrl(Constant.URL_BASE)
                                .create(APIStores.class)
                                .isCellPhoneExist(buildParams("N002",
                                        newHashMap("cellPhone", mCellPhone)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(userBean -> userBean != null && userBean.data != null)
                .filter(userBean -> {
                    UserBean.Data data = userBean.data;
                    // results equal to "1" is treated as an existing account: a toast points the
                    // user to login and the stream stops.
                    if (TextUtils.equals(data.results, "1")) {
                        showToast("账号已存在，请前往登录吧^_^");
                    }
                    return !TextUtils.equals(data.results, "1");
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<UserBean, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> call(UserBean userBean) {
                        return StormRoid.instance().baseUrl(Constant.URL_BASE)
                                .create(APIStores.class)
                                .isVerifyCodeValid(buildParams("N009", params));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgress("验证码验证中..."))
                .filter(userBean -> {
                    // This step counts status code "200" as success, unlike the earlier checks,
                    // which read the results field.
                    if (!TextUtils.equals(userBean.status.code, "200")) {
                        showToast("验证码不正确，请重新输入");
                    }
                    return TextUtils.equals(userBean.status.code, "200");
                }).subscribe(new Subscriber<UserBean>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                showToast("网络连接失败");
                Log.e(TAG, "onError--:==>  " + e.getMessage());
            }

            @Override
            public void onNext(UserBean userBean) {
                // Stores the phone and code in the global holder and the phone in the "cellphone"
                // preferences before opening Regist02Activity.
                HSGlobal.getInstance().setCellPhone(mCellPhone);
                HSGlobal.getInstance().setVerifyCode(mCode);
                SharePreferencesUtil.make(RegisterActivity.this, "cellphone").setStringData("phone", mCellPhone);
                // super.onNext is needed because inside the Subscriber a plain onNext call would
                // resolve to the Subscriber's own method.
                RegisterActivity.super.onNext(RegisterActivity.this, Regist02Activity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscription is cancelled only if it is set and still active. This stops pending
        // network results and the countdown from touching views after the activity is destroyed.
        if (codeSubscribe != null && !codeSubscribe.isUnsubscribed()) {
            codeSubscribe.unsubscribe();
        }
        if (registerSubscribe != null && !registerSubscribe.isUnsubscribed()) {
            registerSubscribe.unsubscribe();
        }
        params = null;
        if (timeSubscribe != null && !timeSubscribe.isUnsubscribed()) {
            timeSubscribe.unsubscribe();
        }
    }
}
