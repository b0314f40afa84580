/*
 * Settings screen: the title and the four clickable rows go to one click handler, which opens the
 * about, user-agreement and FAQ pages or logs the user out. The logout button is visible only
 * while HSGlobal reports a login. Logout sends the N006 request without waiting for its reply. It
 * then clears the in-memory login, the IM session and the saved login keys before closing the
 * screen.
 */
package com.selvemex.android.chs.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.home.acts.H5Activity;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置：关于我们、用户协议、常见问题，已登录时可退出登录
 */
public class SettingActivity extends MvpActivity implements View.OnClickListener {

    private Button mBtnLogout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_toptext)).setText("设置");
        // Kept in a field because onResume sets its visibility again each time the screen comes
        // back.
        mBtnLogout = (Button) findViewById(R.id.btn_logout);
        findViewById(R.id.rl_top_back).setOnClickListener(this);
        findViewById(R.id.rl_setting_about).setOnClickListener(this);
        findViewById(R.id.rl_setting_protocol).setOnClickListener(this);
        findViewById(R.id.rl_setting_faq).setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once in initViewAndData, so a login state that
        // changed while this screen was hidden is shown correctly.
        mBtnLogout.setVisibility(HSGlobal.getInstance().getLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A second tap inside PreventMultiClick's window is dropped, so one quick double tap
        // cannot open a page twice or log out twice.
        if (PreventMultiClick.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.rl_setting_about:
                onNext(this, GuanyuActivity.class);
                break;
            case R.id.rl_setting_protocol:
                onNext(this, ProtocolActivity.class);
                break;
            case R.id.rl_setting_faq:
                // The FAQ row opens H5Activity with no extras set here.
                onNext(this, H5Activity.class);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }

    /**
     * N006 结束服务器上的登录（不等回复），再清除内存中的登录信息、IM 登录和本地保存的登录信息（下次启动不再恢复）
     */
    private void logout() {
        // Both callbacks below are empty, so a failed server logout goes unnoticed and the local
        // logout after this call runs regardless.
        OkHttpUtils.post().url(Constant.URL_BASE + "api/InnjiaUip/")
                .headers(newHashMap("Authorization", HSGlobal.getInstance().getUserID() + ":" + HSGlobal.getInstance().getToken()))
                .params(new ParamsKnife.Builder().methodId(Constant.N006_USERS$_LOG_OUT).build().keyStore())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
        // Runs right after the request is queued. The Authorization header above was built from
        // the user ID and token first, so clearing them now does not change the request.
        HSGlobal.getInstance().setLoginOut();
        NetUtil.getInstance().setIMout();
        // Removing these keys from the "innjia" preferences leaves the next launch no saved
        // session to restore. commit writes them synchronously, before the toast and finish.
        getSharedPreferences("innjia", Context.MODE_PRIVATE).edit()
                .remove("userId").remove("token").remove("loginStatus").remove("openId").remove("cellPhone")
                .commit();
        showToast("已退出登录");
        finish();
    }
}
