/*
 * Signs a user in with a phone number and SMS verification code, or through WeChat, QQ or Sina
 * authorization, and then stores the returned account data. Typing into the two fields enables the
 * get-code and login controls. Requesting a code first asks the server whether the phone is
 * registered; that answer sets isExit, which decides whether the login button later sends the
 * login request or the register request. Third-party sign-in goes through the Umeng share API,
 * after which checkAuthorizeInfo either logs in directly or passes the profile on to
 * LoginBindPhoneActivity. Every successful path ends in dealData, which fills HSGlobal and the
 * "innjia" preferences, picks the next screen from the launch extras, and finishes this activity.
 */
package com.selvemex.android.chs.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.util.AppUtil;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.SharePreferencesUtil;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.CommonPlatformBean;
import com.selvemex.android.chs.bean.UserBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Relies on the MvpActivity helpers showProgress, hideProgress, showToast, onNext and buildParams;
 * every network call is made directly here rather than through a presenter.
 */
public class LoginActivity extends MvpActivity {

    @BindView(R.id.et_login_cellphone)
    EditText mEditPhone;
    @BindView(R.id.et_login_verifycode)
    EditText mEditcode;
    @BindView(R.id.tv_login_verifycode)
    TextView mTvVerifyCode;
    @BindView(R.id.tv_login_time)
    TextView mTvTimer;
    @BindView(R.id.rl_btn_login)
    RelativeLayout mRlBtnLogin;
    @BindView(R.id.tv_loginDesc)
    TextView mTvLoginDesc;
    @BindView(R.id.tv_tempShow)
    TextView mTvTempShow;
    @BindView(R.id.iv_loginClose)
    ImageView MIvClose;
    /**
     * Current phone text, kept up to date by the watcher in btnStateControl and read by loginCheck
     * and getCode.
     */
    private String mCellphone;
    /**
     * Current code text, updated on every edit of mEditcode and read by loginCheck.
     */
    private String mVerifyCode;
    /**
     * Taken from the "isFirstLogin" extra; when true, dealData opens the home screen in a cleared
     * task instead of returning to the caller.
     */
    private boolean isFirstLogin;
    /**
     * Taken from the extra of the same name, and also forwarded to the bind-phone screen.
     */
    private boolean toWebviewActive; //是否跳转到本地独立 WebView Activity
    private String TAG = LoginActivity.class.getSimpleName();
    private String userId;
    /**
     * Request map shared by checkAuthorizeInfo and EntryCommonPlatform, each of which clears it
     * before filling it; the register and code requests build their own maps instead.
     */
    private Map<String, String> params = new ArrayMap<>();
    /**
     * Countdown length in seconds, and also the number of one-second ticks the code timer repeats.
     */
    public static final int DELAY_SECONDS = 60;
    Subscription timeSubscribe;
    /**
     * Holds only the chain from the latest getCode call, because each call overwrites it;
     * onDestroy disposes it.
     */
    private Subscription codeSubscribe;
    /**
     * Seconds left, shown in mTvTimer; it counts down once per tick and is set back to
     * DELAY_SECONDS when it reaches zero.
     */
    int timer = 60 ;
    /**
     * Platform for the next authorization; onekeyLogin overwrites it before each request.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
    /**
     * Account type tag ("WX", "QQ" or "SINA") set in onekeyLogin; it is sent with the third-party
     * check and passed to the bind-phone screen.
     */
    private String thirdPartyInnJiaAccountType;
    /**
     * Receives the result of getPlatformInfo; only onComplete continues the sign-in, while onStart
     * does nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Reads the profile fields from the returned map by key; a missing key yields null,
            // which is passed on unchanged.
            String uid = data.get("uid");//第三方id
            String name = data.get("name");//微信名
            String gender = data.get("gender");//性别
            String iconurl = data.get("iconurl");//头像
            String accessToken = data.get("accessToken");//一般token
            String expireDate = data.get("expiration");//过期时间
            String refreshToken = data.get("refreshToken");//刷新token 微信
            //判断以前是否登陆过盈家
            checkAuthorizeInfo(uid,name, gender, iconurl, accessToken,expireDate,refreshToken);


        }

        // Error and cancellation only show a toast and log; no request is made and the user stays
        // on this screen.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("授权 失败");
            LogUtil.e("onError  Throwable<>" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("授权 取消");
            LogUtil.e("onCancel  ");
        }
    };
    /**
     * True means the phone belongs to an existing account, so the login button logs in rather than
     * registers. getCode sets it from the server reply; because it starts as true, a login
     * attempted without requesting a code in this session takes the login path.
     */
    private boolean isExit = true;

    /**
     * Left empty because this activity uses no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        btnStateControl();
        initData();


    }

    private void initData() {

        Intent intent = getIntent();
        // Both extras default to false when absent, so a plain launch takes the path in dealData
        // that calls loginAliBaiChuan.
        isFirstLogin = intent.getBooleanExtra("isFirstLogin", false);
        toWebviewActive  =  intent.getBooleanExtra("toWebviewActive", false);

    }


    protected void btnStateControl() {

        // textChanges emits the current text when subscribed and again on each edit, so the
        // get-code button starts disabled and dimmed while the field is empty. mCellphone is
        // assigned the same value in both steps.
        RxTextView.textChanges(mEditPhone)
                .doOnNext(charSequence -> {
                    mCellphone = charSequence.toString();
                    if (TextUtils.isEmpty(charSequence)) {
                        mTvVerifyCode.setEnabled(false);
                        mTvVerifyCode.setAlpha(0.5f);
                    } else {
                        mTvVerifyCode.setEnabled(true);
                        mTvVerifyCode.setAlpha(1.0f);
                    }
                })
                .subscribe(newPhone -> {
                    mCellphone = newPhone.toString();
                });

        // The same pattern gates the login button on a non-empty code only; the phone number is
        // validated later in loginCheck.
        RxTextView.textChanges(mEditcode)
                .doOnNext(charSequence -> {
                    if (TextUtils.isEmpty(charSequence)) {
                        mRlBtnLogin.setEnabled(false);
                        mTvLoginDesc.setAlpha(0.5f);
                    } else {
                        mRlBtnLogin.setEnabled(true);
                        mTvLoginDesc.setAlpha(1.0f);
                    }
                })
                .subscribe(newCode -> {
                    mVerifyCode = newCode.toString();
                });

    }


    @OnClick({R.id.tv_login_wechart, R.id.tv_login_qq, R.id.tv_login_sina})
    protected void onekeyLogin(View v){
        // Each button picks its platform together with the matching type tag; the tag is read
        // later, in checkAuthorizeInfo, when the callback arrives.
        switch (v.getId()) {
            case R.id.tv_login_wechart:
                share_media = SHARE_MEDIA.WEIXIN;
                thirdPartyInnJiaAccountType = "WX";
                break;
            case R.id.tv_login_qq:
                share_media = SHARE_MEDIA.QQ;
                thirdPartyInnJiaAccountType = "QQ";
                break;
            case R.id.tv_login_sina:
                share_media = SHARE_MEDIA.SINA;
                thirdPartyInnJiaAccountType = "SINA";
                break;
        }
        // Starts authorization and the profile fetch; the result reaches umAuthListener only
        // because onActivityResult forwards the platform's result to the same API.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, umAuthListener);
    }

    private void checkAuthorizeInfo(String uid,  final String name,String gender, final String iconurl, String accessToken, final String expireDate, String refreshToken) {
        // The progress indicator is hidden again in onCompleted or onError.
        showProgress();
        // Clearing first drops any keys left in the shared map by an earlier phone login request.
        params.clear();
        params.put("ThirdPartyOpenId", uid);
        params.put("ThirdPartyInnJiaAccountType", thirdPartyInnJiaAccountType);
        params.put("Platform", "Android");

        // Method id "1034" and the map go through buildParams; the request runs on the io
        // scheduler and the reply is handled on the main thread.
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .checkAuthorizeInfo(buildParams("1034", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonPlatformBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("联网失败");
                    }

                    @Override
                    public void onNext(CommonPlatformBean commonPlatformBean) {

                        // "0" means the third-party id is already linked, so the returned data
                        // completes sign-in; "410" opens LoginBindPhoneActivity with the full
                        // profile, the type tag and toWebviewActive so that screen can continue;
                        // any other code shows the server message.
                        if(TextUtils.equals("0",commonPlatformBean.code)){
                            dealData(commonPlatformBean.res.data );
                        }else if (TextUtils.equals("410",commonPlatformBean.code)){
                            Bundle bundle = new Bundle();
                            bundle.putString("uid",uid);
                            bundle.putString("name",name);
                            bundle.putString("gender",gender);
                            bundle.putString("iconurl",iconurl);
                            bundle.putString("accessToken",accessToken);
                            bundle.putString("refreshToken",refreshToken);
                            bundle.putString("expireDate",expireDate);
                            bundle.putString("shareMedia",thirdPartyInnJiaAccountType);
                            bundle.putBoolean("toWebviewActive", toWebviewActive);
                            LoginActivity.this.onNext(LoginActivity.this, LoginBindPhoneActivity.class,bundle);
                        }else {
                            showToast(commonPlatformBean.res.msg);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required for the Umeng API to deliver the authorization result to
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_loginClose)
    protected void closeAction() {
        finish();
    }

    @OnClick(R.id.rl_btn_login)
    protected void loginAction() {
        loginCheck();
    }

    @OnClick(R.id.tv_login_verifycode)
    protected void verifyCodeAction() {
        getCode();
    }

    //登录校验 手机号和验证码是否为空
    private void loginCheck() {
        // The checks run in order and stop at the first failure: empty phone, then invalid format,
        // then empty code.
        if (TextUtils.isEmpty(mCellphone)) {
            showToast("手机号不能为空");
        } else if (!AppUtil.isPhoneVaild(mCellphone)) {
            showToast("手机号格式有误");
        } else if (TextUtils.isEmpty(mVerifyCode)) {
            showToast("验证码不能为空");
        } else {
            // The phone is saved to the "cellphone" preference before the request is sent, so it
            // is stored even if the request then fails.
            SharePreferencesUtil.make(this, "cellphone").setStringData("cellphone", mCellphone);
            // isExit, set by the last getCode reply, chooses between login and registration.
            if (isExit) {
                EntryCommonPlatform(mCellphone, mVerifyCode);

            } else {
                commonPlatform_register(mCellphone, mVerifyCode);
            }
        }
    }

    /**
     * 此方法接入盈家服务平台
     */
    public void EntryCommonPlatform(String cellphone, String verifyCode) {

        // Clears the shared map so keys from an earlier third-party check are not sent.
        params.clear();
        params.put("phone", cellphone);
        params.put("verifyCode", verifyCode);
        params.put("platform", "Android");

        // Method id "1004"; doOnSubscribe shows the progress message as soon as the request is
        // subscribed.
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .commonPlatform_login(buildParams("1004", params))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showProgress("登录盈家中..."))
                .filter(commonPlatformBean -> {
                    // Shows a wrong-code toast for "415" and the server message for any other
                    // non-"0" code, then lets only "0" replies through; filtered replies still
                    // complete, so onCompleted hides the progress indicator.
                    if (TextUtils.equals("415", commonPlatformBean.code))
                        showToast("验证码错误");
                    else if (!TextUtils.equals("0", commonPlatformBean.code)) {
                        showToast(commonPlatformBean.res.msg);
                    }
                    return commonPlatformBean != null && TextUtils.equals("0", commonPlatformBean.code);
                })
                .subscribe(new Subscriber<CommonPlatformBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("error:" + e.getMessage());
                    }

                    @Override
                    public void onNext(CommonPlatformBean commonPlatformBean) {
                        // Only replies with code "0" reach this point.
                        dealData(commonPlatformBean.res.data);
                    }
                });
    }

    private void commonPlatform_register(String cellphone, String verifyCode) {
        showProgress("盈家注册中...");

        // Uses a local map, so the shared params field is left untouched; it sends a fixed "1" for
        // checkCode and gender, and the phone number as the nickname.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", cellphone);
        params.put("verifyCode", verifyCode);
        params.put("checkCode", "1");
        params.put("platform", "Android");
        params.put("gender", "1");
        params.put("nickName", cellphone);
        // ParamsKnife builds the key store with method id "1005" directly, instead of going
        // through buildParams.
        Map<String, String> keyStore =
                new ParamsKnife.Builder().methodId("1005").methodParam(params).build().keyStore();
        StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestRegister(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonPlatformBean>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("联网失败");
                    }

                    @Override
                    public void onNext(CommonPlatformBean commonPlatformBean) {
                        if (TextUtils.equals("0", commonPlatformBean.code)) {
                            // Marks the first registration before dealData runs, so its navigation
                            // check sends the new user to the home screen.
                            HSGlobal.getInstance().setIsFirstRegsiter(true);
                            dealData(commonPlatformBean.res.data);
                        } else if (TextUtils.equals("415", commonPlatformBean.code)) {
                            showToast("验证码错误");
                        } else {
                            showToast(commonPlatformBean.res.msg);
                        }
                    }
                });
    }

    private void dealData(CommonPlatformBean.DataBean data) {

        // Joins the parts with no separator: province "P", city "C", district "D" and details "12"
        // give "PCD12". By Java string concatenation, a null part appears as the text "null".
        String address = data.province + data.city
                + data.district
                + data.details;
        userId = data.userId;
        HSGlobal.getInstance().setDefaultAddress(address)
                .setAddressId(data.addressId)
                .setAddNickName(data.name)
                .setAddCellphone(data.cellPhone)
                .setNickName(data.nickName)
                .setOpenId(data.openId)
                .setToken(data.innJiaToken)
                .setCommonPlatfromToke(data.loginStatus)
                .setCellPhone(data.cellPhone)
                .setUserID(data.userId)
                .setHasTradePwd(data.hasTradersPassword)
                .setCertifyStatus("" + data.certifyStatus)
                .setAvartURL(data.avartUrl)
                .setLogin(true)
                .setIsGetUserOK(true)
                .setIsLoginAliRiversOK(false)  //尚未登录 ali
                .setReLogin(true)
                .setDoNotRemind(false);
        // Gender "1" is stored as the male label; any other value, including null, is stored as
        // the female label.
        if (TextUtils.equals(data.gender, "1")) {
            HSGlobal.getInstance().setGender("男");
        } else
            HSGlobal.getInstance().setGender("女");
        Log.e(TAG, "id: " + data.userId
                + "  openId:" + data.openId);
        // Saves the ids and tokens in the private "innjia" preferences; commit writes them
        // synchronously, before the screen changes.
        SharedPreferences sp =
                getSharedPreferences("innjia", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userId", userId);
        editor.putString("token", data.innJiaToken);
        editor.putString("loginStatus", data.loginStatus);
        editor.putString("openId", data.openId);
        editor.putString("cellPhone", data.cellPhone);
        editor.commit();
        // First login or a fresh registration opens the home screen. NEW_TASK together with
        // CLEAR_TASK removes every other activity in the task, so Back cannot return here.
        // Otherwise the next step is either WebviewActiveActivity or loginAliBaiChuan with the
        // user id.
        if (isFirstLogin || HSGlobal.getInstance().isFirstRegister()) {
            Intent intent = new Intent(this, InnjiaHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            if(toWebviewActive){
                onNext(this, WebviewActiveActivity.class);
            }else {
                NetUtil.getInstance().loginAliBaiChuan(userId);
            }
        }
        // Runs on every branch, so this screen always leaves the stack after a successful sign-in.
        finish();
    }

    private void getCode() {

        // isFastClick drops rapid repeat taps, so a double tap sends only one request chain.
        if (!PreventMultiClick.isFastClick()) {
            // The chain validates the phone on the main thread, where it can toast. It then asks
            // on io whether the phone is registered ("N002") and records the answer in isExit.
            // Next it requests the code ("N003"), checks the reply back on the main thread, and
            // starts the countdown.
            codeSubscribe = Observable.just(mCellphone)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<CharSequence, Boolean>() {
                        @Override
                        public Boolean call(CharSequence charSequence) {
                            // Validation runs twice: the first result decides whether to show the
                            // toast, and the second decides whether the chain continues.
                            if (!AppUtil.isPhoneVaild(charSequence)) {
                                showToast("手机号格式有误");
                            }
                            return AppUtil.isPhoneVaild(charSequence);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .flatMap(new Func1<String, Observable<UserBean>>() {
                        @Override
                        public Observable<UserBean> call(String s) {
                            return StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                                    .isCellPhoneExist(buildParams("N002", newHashMap("cellPhone", s)));
                        }
                    })
                    .filter(userBean -> userBean != null && userBean.data != null)
                    .filter(userBean -> {
                        // Records whether the account exists, then always returns true so the code
                        // is requested for both registered and new phones; null replies have
                        // already ended the chain silently at the previous filter.
                        UserBean.Data data = userBean.data;
                        if (TextUtils.equals(data.results, "1")) {
                            isExit = true;
                            LogUtil.e("手机号已注册盈家账号");
                        } else {
                            isExit = false;
                            LogUtil.e("手机号未注册盈家账号");
                        }
                        return true;
                    }).flatMap(new Func1<UserBean, Observable<UserBean>>() {
                @Override
                public Observable<UserBean> call(UserBean userBean) {
                    Map<String, String> params = new HashMap<>();
                    params.put("cellphone", mCellphone);
                    return StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                            .requestVerifyCode(buildParams("N003", params));

                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .filter(userBean -> {
                        // Only a reply with results "1" counts as sent; any other reply shows
                        // status.errorMessage and ends the chain without a countdown.
                        if (userBean.data == null || !TextUtils.equals(userBean.data.results, "1")) {
                            showToast(userBean.status.errorMessage);
                        }
                        return userBean.data != null && TextUtils.equals(userBean.data.results, "1");
                    })
                    .subscribe(new Subscriber<UserBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // One toast covers an error anywhere in the chain, including a failure
                            // of either network request.
                            showToast("网络连接失败");
                        }

                        //验证码发送成功后开始倒计时
                        @Override
                        public void onNext(UserBean userBean) {
                            // Hides the get-code button and shows the timer; the button comes back
                            // only when the countdown ends, which blocks new requests in the
                            // meantime.
                            btnVisibility(false);
                            // timer emits once after one second, and repeat(DELAY_SECONDS) runs it
                            // 60 times in total, giving 60 ticks one second apart.
                            timeSubscribe = Observable.timer(1, TimeUnit.SECONDS)
                                    //在cpu线程里进行计时操作
                                    .subscribeOn(Schedulers.computation())
                                    .unsubscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .repeat(DELAY_SECONDS)
                                    .subscribe(aLong -> {
                                        LogUtil.e("计数器 ==》" + timer);
                                        // Worked example: timer starts at 60, so the first tick
                                        // shows 59 and the 59th shows 1; the 60th reaches 0,
                                        // resets the value to 60 and restores the button, which
                                        // coincides with the last repeat.
                                        timer--;
                                        mTvTimer.setText(String.valueOf(timer));
                                        if (timer <= 0) {
                                            timer =DELAY_SECONDS;
                                            mTvTimer.setText(String.valueOf(timer));
                                            btnVisibility(true);
                                        }
                                    });
                        }
                    });
        }
    }


    /**
     * true restores the get-code button and hides the timer and its label; false does the
     * opposite.
     */
    protected void btnVisibility(boolean isReload) {
        if (isReload) {
            mTvVerifyCode.setVisibility(View.VISIBLE);
            mTvTimer.setVisibility(View.GONE);
            mTvTempShow.setVisibility(View.GONE);
        } else {
            mTvVerifyCode.setVisibility(View.GONE);
            mTvTimer.setVisibility(View.VISIBLE);
            mTvTempShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重写是onTouchEvent事件  让键盘在触摸屏幕事件消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = LoginActivity.this.getCurrentFocus();
        // Returns true only when a view has focus and the keyboard was actually hidden; otherwise
        // it returns false and the touch is not consumed.
        return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the ticks and any pending requests, so their callbacks no longer
        // touch views after destruction.
        if (timeSubscribe != null && !timeSubscribe.isUnsubscribed()) {
            timeSubscribe.unsubscribe();
        }
        if (codeSubscribe != null && !codeSubscribe.isUnsubscribed()) {
            codeSubscribe.unsubscribe();
        }
        // Releases the Umeng API resources held for this activity.
        UMShareAPI.get(this).release();
    }

}
