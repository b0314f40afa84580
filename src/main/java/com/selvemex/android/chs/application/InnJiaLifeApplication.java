/*
 * Application subclass that sets up process-wide services once per process start. The constructor
 * registers social-share platform keys before onCreate runs, and attachBaseContext installs
 * MultiDex. onCreate opens the LitePal database, registers the connectivity receiver, starts crash
 * and leak reporting, copies a saved login from the "innjia" preferences into HSGlobal, and then
 * returns early in the TCMS service process. In every other process it binds the chat UI advice,
 * creates the shared Volley queue and starts the push, Alibaba, analytics and share SDKs. Static
 * getters hand the application context, the Volley queue and the RefWatcher to the rest of the
 * app.
 */
package com.selvemex.android.chs.application;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.wxlib.util.SysUtil;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selvemex.android.chs.ali_view.ChattingOperationCustomSample;
import com.selvemex.android.chs.ali_view.ChattingUICustomSample;
import com.selvemex.android.chs.ali_view.NotificationInitSampleHelper;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.util.NetBroadCastReceiver;
import com.selvemex.android.chs.util.OfficalOrTestUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.taobao.tae.sdk.callback.InitResultCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

/**
 * 基于 LitePalApplication
 */

public class InnJiaLifeApplication extends LitePalApplication {

    private static final String TAG = "tag";

    /**
     * Set by mustRunFirstInsideApplicationOnCreate during onCreate, so getAppContext returns null
     * before that point.
     */
    private static Context sContext;
    private NetBroadCastReceiver mNetBroadCastReceiver;

    /**
     * Assigned by LeakCanary.install in onCreate; getRefWatcher returns null if asked earlier.
     */
    private RefWatcher mRefWatcher;

    public InnJiaLifeApplication() {
        Log.d(TAG, "初始化分享配置信息");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Reaches this application through any Context's getApplicationContext; the cast throws
     * ClassCastException if the running application object is of another class.
     */
    public static RefWatcher getRefWatcher(Context context) {
        InnJiaLifeApplication application = (InnJiaLifeApplication) context.getApplicationContext();
        return application.mRefWatcher;
    }


    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can be loaded
     * by the time the SDKs below are touched.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //multidex配置
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so LitePal creates or upgrades its tables before any code reads the database.
        Connector.getDatabase();  // 初始化 数据库

        //注册网络状态广播
        registerNetReceiver();

        //初始化崩溃收集器 Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // RefWatcher --> LeakCanary 内存泄露 比较重要的类
        mRefWatcher = LeakCanary.install(this);

        //获取登录后的id和token
        SharedPreferences sp = getSharedPreferences("innjia", MODE_PRIVATE);
        String id = sp.getString("userId", "");
        String token = sp.getString("token", "");

        String loginStatus = sp.getString("loginStatus", ""); // 登录后保存的登录状态
        String openId = sp.getString("openId", "");
        String cellPhone = sp.getString("cellPhone", "");
        // Login is restored only when both userId and token are non-empty; loginStatus, openId and
        // cellPhone are copied along but do not decide it. Example: id "42" with an empty token
        // leaves HSGlobal logged out.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            HSGlobal.getInstance().setCommonPlatfromToke(loginStatus).setOpenId(openId).setUserID(id).setToken(token).setCellPhone(cellPhone).setLogin(true);
        }
        Log.e(TAG, "InnJiaLifeApplication onCreate: id " + id + ";<loginStatus>" + loginStatus + " openId " + openId);

        // Runs whether or not a login was restored.
        HSGlobal.getInstance().setContext(this);

        // Read before the TCMS check but used only by YWAPI.init in the main process.
        String APP_KEY = OfficalOrTestUtil.getIMAppKey();  // 线上和测试用的阿里 KEY 不同


        // TCMS 服务进程不做后续初始化
        if (mustRunFirstInsideApplicationOnCreate()) {
            // Everything below is skipped in the TCMS service process, including creation of the
            // Volley queue, so getHttpQueues returns null there.
            return;
        }
        //初始化云旺sdk
        if (SysUtil.isMainProcess()) {
            // The chat SDK starts only in the main process, while the advice bindings below run in
            // every process that got past the TCMS check.
            YWAPI.init(this, APP_KEY);
        }

        //自定义界面切面
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
        //自定义消息处理切面
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustomSample.class);
        //自定义通知切面
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);


        // 网络请求框架 Volley 的全局单例参数
        queues = Volley.newRequestQueue(getApplicationContext());

        // 极光推送
        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志 --> 目前保持 false
        JPushInterface.init(this);            // 初始化 JPush
        JPushInterface.setLatestNotificationNumber(this, 0);    //设置 通知栏 展示个数

        //阿里初始化
        AlibabaSDK.asyncInit(getApplicationContext(),
                new InitResultCallback() {

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "init onesdk success");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "init onesdk failed : " + msg);

                    }
                });


        // 友盟  初始化
        //是否允许打印日志
        MobclickAgent.setDebugMode(false);
        //启动统计分析打开
        MobclickAgent.openActivityDurationTrack(true);
        //设置统计场景类型
        MobclickAgent.setScenarioType(getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        //分享
        ShareSDK.initSDK(this);
    }


    /**
     * Keeps the singleton receiver in a field so onTerminate unregisters the same instance that
     * was registered.
     */
    private void registerNetReceiver() {
        mNetBroadCastReceiver = NetBroadCastReceiver.getInstance();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetBroadCastReceiver, filter);
    }

    //Volley 请求队列
    public static RequestQueue queues;

    //全局单例 Volley 请求队列
    public static RequestQueue getHttpQueues() {
        // Returns the queue created in onCreate; null before that and in the TCMS process.
        return queues;
    }

    /**
     * Gives SysUtil this application before SysUtil.isMainProcess is asked later in onCreate, sets
     * sContext, and returns true only in the TCMS service process, which makes onCreate stop
     * there.
     */
    private boolean mustRunFirstInsideApplicationOnCreate() {
        SysUtil.setApplication(this);

        sContext = getApplicationContext();
        if (SysUtil.isTCMSServiceProcess(sContext)) {
            return true;
        }
        return false;
    }

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters the receiver registered in registerNetReceiver.
        unregisterReceiver(mNetBroadCastReceiver);
    }
}
