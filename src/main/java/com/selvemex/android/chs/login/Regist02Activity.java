/*
 * onClick dispatches three views: back closes the screen, the protocol link opens
 * ProtocolActivity, and the register button validates and calls register(). register() adds the
 * phone and verification code from HSGlobal to the form values and shows a progress dialog until
 * the request completes or fails. A "0" response goes to loginAs(), "415" shows a wrong-code
 * toast, and any other code shows the server's message.
 */
package com.selvemex.android.chs.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.setting.ProtocolActivity;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.CommonPlatformBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Second step of registration: RegisterActivity has checked the phone and code and left them in
 * HSGlobal; here the user gives a nickname and gender and registers with 1005. Success logs the
 * new user in and opens home with the task cleared.
 */
public class Regist02Activity extends MvpActivity implements View.OnClickListener {
    private EditText mEditNickName;
    private RadioButton mRbMan;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_regist02;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_toptext)).setText("完善资料");
        mEditNickName = (EditText) findViewById(R.id.et_regist_nickname);
        mRbMan = (RadioButton) findViewById(R.id.rb_regist_man);
        // Male is preselected, so the gender sent is "1" unless the user picks the other button.
        mRbMan.setChecked(true);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_to_protocol).setOnClickListener(this);
        findViewById(R.id.rl_btn_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_to_protocol:
                onNext(this, ProtocolActivity.class);
                break;
            case R.id.rl_btn_register:
                String nickName = mEditNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("昵称不能为空");
                } else {
                    // Sends gender "1" when the male button is checked and "0" otherwise.
                    register(nickName, mRbMan.isChecked() ? "1" : "0");
                }
                break;
        }
    }

    private void register(String nickName, String gender) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", HSGlobal.getInstance().getCellPhone());
        params.put("verifyCode", HSGlobal.getInstance().getVerifyCode());
        params.put("checkCode", "1");
        params.put("platform", "Android");
        params.put("gender", gender);
        params.put("nickName", nickName);
        showProgress("盈家注册中...");
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .requestRegister(buildParams("1005", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonPlatformBean>() {
                    @Override
                    public void onCompleted() {
                        // The progress dialog is hidden here or in onError, whichever ends the
                        // stream.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // Any transport failure gets one generic toast; server-side failures are
                        // handled in onNext.
                        showToast("联网失败");
                    }

                    @Override
                    public void onNext(CommonPlatformBean bean) {
                        if (TextUtils.equals("0", bean.code)) {
                            loginAs(bean.res.data);
                        } else if (TextUtils.equals("415", bean.code)) {
                            showToast("验证码错误");
                        } else {
                            showToast(bean.res.msg);
                        }
                    }
                });
    }

    /**
     * Keeps the new session as LoginActivity does after a login: in HSGlobal and in the "innjia"
     * preferences.
     */
    private void loginAs(CommonPlatformBean.DataBean data) {
        // Gender is stored as display text, not as a code: "1" becomes 男 and any other value
        // becomes 女.
        HSGlobal.getInstance().setIsFirstRegsiter(true)
                .setNickName(data.nickName)
                .setOpenId(data.openId)
                .setToken(data.innJiaToken)
                .setCommonPlatfromToke(data.loginStatus)
                .setUserID(data.userId)
                .setHasTradePwd(data.hasTradersPassword)
                .setCertifyStatus("" + data.certifyStatus)
                .setAvartURL(data.avartUrl)
                .setGender(TextUtils.equals(data.gender, "1") ? "男" : "女")
                .setLogin(true)
                .setIsGetUserOK(true);
        SharedPreferences.Editor editor = getSharedPreferences("innjia", MODE_PRIVATE).edit();
        editor.putString("userId", data.userId);
        editor.putString("token", data.innJiaToken);
        editor.putString("loginStatus", data.loginStatus);
        editor.putString("openId", data.openId);
        editor.putString("cellPhone", HSGlobal.getInstance().getCellPhone());
        // commit() writes synchronously, so the saved session is on disk before home opens.
        editor.commit();
        // Because the task is cleared, pressing back on home cannot return to the registration
        // screens.
        onNextAndClearAllTask(this, InnjiaHomeActivity.class);
    }
}
