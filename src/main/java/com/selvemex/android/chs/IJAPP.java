/*
 * Acts as the application object. The constructor sets share-platform keys and attachBaseContext
 * installs MultiDex. onCreate keeps the context statically, then in a fixed order sets up xUtils
 * and LitePal, registers a connectivity receiver, starts crash and leak reporting, restores saved
 * login data, and starts the wallet, chat, push and analytics SDKs. The RefWatcher and the static
 * context are read later through static getters, and onTerminate unregisters the receiver.
 */
package com.selvemex.android.chs;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.wallet.api.BaiduWallet;
import com.selvemex.android.chs.ali_view.ChattingOperationCustomSample;
import com.selvemex.android.chs.ali_view.ChattingUICustomSample;
import com.selvemex.android.chs.ali_view.NotificationInitSampleHelper;
import com.selvemex.android.chs.util.NetBroadCastReceiver;
import com.selvemex.android.chs.util.NetUtil;
import com.sample.ray.baselayer.BaseApplication;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import org.litepal.tablemanager.Connector;
import org.xutils.x;

public class IJAPP extends BaseApplication {
    private static final String TAG = IJAPP.class.getSimpleName();

    /**
     * Receives the result of AlibabaSDK.asyncInit in initIM; both outcomes are only logged, so a
     * failed init does not stop startup.
     */
    private class OneSdkInitCallback implements InitResultCallback {
        OneSdkInitCallback() {
        }

        @Override
        public void onSuccess() {
            LogUtil.e("init onesdk success");
        }

        @Override
        public void onFailure(int code, String msg) {
            LogUtil.e("init onesdk failed : " + msg);
        }
    }

    /**
     * Set in onCreate and again in mustRunFirstInsideApplicationOnCreate; getAppContext returns
     * null before either has run.
     */
    private static Context sContext;
    private NetBroadCastReceiver mNetReceiver;
    /**
     * Assigned in initCrashReport from LeakCanary.install; getRefWatcher returns null if called
     * before onCreate reaches that step.
     */
    private RefWatcher mRefWatcher;

    public IJAPP() {
        // Runs in the constructor, before attachBaseContext and onCreate, so only static
        // PlatformConfig calls that take no Context are made here.
        initUMConfig();
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Casts the application context to IJAPP, so it throws ClassCastException if the
        // application object is of another class.
        return ((IJAPP) context.getApplicationContext()).mRefWatcher;
    }

    private void initUMConfig() {
        LogUtil.d("");
        PlatformConfig.setWeixin("", "");
        PlatformConfig.setSinaWeibo("", "", "http://www.sharesdk.cn");
        PlatformConfig.setQQZone("", "");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before onCreate so that classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("IJAPP onCreate run time");
        sContext = getApplicationContext();
        HSGlobal.getInstance().setContext(this);
        x.Ext.init(this);
        Connector.getDatabase();
        registerNetReceiver();
        initCrashReport();
        initLoginInfo();
        initBaiduWallet();
        initIM();
        initJPush();
        initUMSdk();
    }

    private void initUMSdk() {
        UMShareAPI.get(this);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(true);
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        JPushInterface.setLatestNotificationNumber(this, 0);
    }

    private void initIM() {
        String APP_KEY = OfficalOrTestUtil.getIMAppKey();
        // In the TCMS service process none of the chat setup runs; elsewhere the advice bindings
        // and AlibabaSDK init run, but YWAPI.init runs only in the main process.
        if (!mustRunFirstInsideApplicationOnCreate()) {
            if (SysUtil.isMainProcess()) {
                YWAPI.init(this, APP_KEY);
            }
            AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
            AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustomSample.class);
            AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
            AlibabaSDK.asyncInit(getApplicationContext(), new OneSdkInitCallback());
        }
    }

    private void initBaiduWallet() {
        try {
            BaiduWallet.getInstance().initWallet(getApplicationContext());
        } catch (Exception e) {
            LogUtil.e("initWallet<Exception>" + e.getMessage());
        }
    }

    private void initLoginInfo() {
        // Mode 0 is Context.MODE_PRIVATE; keys that are missing read as empty strings.
        SharedPreferences data = getSharedPreferences("innjia", 0);
        String userID = data.getString("userId", "");
        String token = data.getString("token", "");
        String commonPlatfromToke = data.getString("loginStatus", "");
        String openId = data.getString("openId", "");
        String cellPhone = data.getString("cellPhone", "");
        // A session is restored only when both userId and token are non-empty; the saved fields
        // then go into HSGlobal and the server is asked to check the login status.
        if (!(TextUtils.isEmpty(userID) || TextUtils.isEmpty(token))) {
            HSGlobal.getInstance().setLogin(true).setCommonPlatfromToke(commonPlatfromToke).setOpenId(openId).setUserID(userID).setToken(token).setCellPhone(cellPhone);
            NetUtil.getInstance().checkUserLoginStatus(userID, token, null, false);
        }
        // The token itself is never written to the log
        String maskedToken = TextUtils.isEmpty(token) ? "" : "***";
        // Writes three bracketed lines: id with masked token, loginStatus and openId, e.g.
        // [id:token = 42:***].
        LogUtil.e(TAG, new StringBuffer().append("[").append("id:token = ").append(userID).append(":").append(maskedToken).append("]").append("\n").append("[").append("loginStatus = ").append(commonPlatfromToke).append("]").append("\n").append("[").append("openId = ").append(openId).append("]").toString());
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "", true);
        this.mRefWatcher = LeakCanary.install(this);
    }

    private void registerNetReceiver() {
        this.mNetReceiver = NetBroadCastReceiver.getInstance();
        // Registers the shared receiver for connectivity-change broadcasts; onTerminate
        // unregisters this same instance.
        registerReceiver(this.mNetReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private boolean mustRunFirstInsideApplicationOnCreate() {
        // The application is handed to SysUtil before the process check is made.
        SysUtil.setApplication(this);
        sContext = getApplicationContext();
        return SysUtil.isTCMSServiceProcess(sContext);
    }

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the connectivity receiver registered in onCreate.
        unregisterReceiver(this.mNetReceiver);
    }
}
