/*
 * Shows the rental entry screen, whose three tappable areas start a rental, close the screen or
 * open JisuanqiActivity. Starting a rental shows a progress dialog and posts the phone number from
 * HSGlobal to the apply-progress URL on a pool thread. The xUtils callback stores the reply text
 * in result and signals handler, which dismisses the dialog, caches the raw reply under the
 * MemberBean preference key and parses it. checkData then reads the reply code and the first
 * order's status to pick the next screen, writing memberId into preferences named after the phone
 * number first.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.rent.Bean.MemberBean;
import com.selvemex.android.chs.rent.extra.JisuanqiActivity;
import com.selvemex.android.chs.util.SharePreferencesUtil;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.AppManager;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 租赁欢迎页
 *
 */

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_start, rl_back;
    private LinearLayout rl_zuktie;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    /**
     * Message codes the network callback posts to handler; its switch acts on exactly these two
     * values and ignores any other.
     */
    private static final int CONNECT_OK = 0; //联网成功
    private static final int CONNECT_ERROR = 1; //联网失败

    /**
     * Read once in onCreate and used both as the request's mobile body field and as the name of
     * the preferences file checkData writes to.
     */
    private String phoneNo;//登陆的手机号
    private ProgressDialog progressDialog;
    /**
     * Raw reply body on success, or the exception message on error; written by the callback and
     * read afterwards by handler, and overwritten by each new request.
     */
    private String result;

    /**
     * Last parsed reply, or null when Gson threw while parsing it.
     */
    private MemberBean memberBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_splash);
        AppManager.getAppManager().addActivity(this);
        threadPoolProxy = ThreadManager.getInstance();
        phoneNo = HSGlobal.getInstance().getCellPhone();
        initView();
    }

    private void initView() {
        rl_start = (RelativeLayout) findViewById(R.id.rl_start);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_zuktie = (LinearLayout) findViewById(R.id.rl_zuktie);
        rl_start.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_zuktie.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_start://开始租赁
                changeActivity();
                break;
            case R.id.rl_back://返回
                this.finish();
                break;
            case R.id.rl_zuktie://计算器
                Intent intent = new Intent(this, JisuanqiActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 从网络获取数据
     */
    private void changeActivity() {
        getInfoFromNet();
    }

    /**
     * 从网络获取数据，返回的结果封装成bean对象
     */
    public void getInfoFromNet() {
        // The dialog is created once and reused, so repeated taps on the start area show the same
        // dialog instead of building new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("联网获取数据中...");
        progressDialog.show();
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                String url = UrlConstantUtil.URL_APPLY_PROGRESS;
                RequestParams params = new RequestParams(url);
                params.addBodyParameter("mobile", phoneNo);
                // The callback does no screen work itself; onSuccess and onError only stash text
                // in result and post a message, so dismissing the dialog and changing screens
                // happen in handler.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        SplashActivity.this.result = result;
                        handler.sendEmptyMessage(CONNECT_OK);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The CONNECT_ERROR branch never reads this message and shows a fixed
                        // toast instead.
                        SplashActivity.this.result = ex.getMessage();
                        handler.sendEmptyMessage(CONNECT_ERROR);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_OK:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The unparsed reply is cached before parsing, so even text that later fails
                    // to parse is stored under the MemberBean key.
                    SharePreferencesUtil.make(SplashActivity.this).setStringData("MemberBean", result);//保存因该字符串
                    processData(result);
                    break;
                case CONNECT_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.getInstance(SplashActivity.this).ToastForClient("联网失败");
                    break;
            }
        }
    };

    /**
     * 处理联网数据
     *
     * @param result
     */
    private void processData(String result) {
        Gson gson = new Gson();
        try {
            // A JsonParseException leaves memberBean null, which the check below turns into the
            // same toast used for a network error.
            memberBean = gson.fromJson(result, MemberBean.class);
        } catch (JsonParseException e) {
            memberBean = null;
        }
        if (memberBean != null) {
            checkData(memberBean);
        } else {
            ToastUtil.getInstance(this).ToastForClient("联网失败");
        }
    }

    /**
     * 根据返回的数据做相关处理
     *
     * @param memberBean
     */
    private void checkData(MemberBean memberBean) {
        // Code "1" clears the saved memberId and opens the application screen, and code "0" saves
        // the member id and branches on the first order's status. Any other code, null included,
        // opens nothing, since TextUtils.equals returns false for it.
        String code = memberBean.code;
        if (TextUtils.equals(code, "1")) {//该用户还没有订单，进入租赁申请页
            SharedPreferences sharedPreferences = getSharedPreferences(phoneNo, 32768);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("memberId" , "" );
            edit.commit();
            Intent intent = new Intent(this, RentPersonInfoActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(code, "0")) {//用户已经有订单，获取订单数据
            SharedPreferences sharedPreferences = getSharedPreferences(phoneNo, 32768);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString( "memberId" , memberBean.res.data.memberId );
            edit.commit();
            // Only the first entry of orderInfos decides the screen; a missing or empty list goes
            // to RentPersonInfoActivity just like a user with no order.
            List<MemberBean.OrderInfo> alUserOrderInfo = memberBean.res.data.orderInfos;
            if (alUserOrderInfo != null && alUserOrderInfo.size() != 0) {
                MemberBean.OrderInfo userOrderInfo = alUserOrderInfo.get(0);
                String orderProcessStatus = userOrderInfo.orderProcessStatus;
                if (TextUtils.equals(orderProcessStatus, "OrderCancelled"))
                {//第一种，订单已取消,再次申请，进入审核结果页面
                Intent intent = new Intent(this, RentCheckResultAccessActivity.class);
                // This branch and the next both open RentCheckResultAccessActivity and differ only
                // in the result extra: "1" for a cancelled order, "0" for the waiting, receiving,
                // effective or supplement statuses.
                intent.putExtra("result", "1");
                startActivity(intent);
                }
                else if (TextUtils.equals(orderProcessStatus, "OrderWaitReview")
                        || TextUtils.equals(orderProcessStatus, "OrderWaitReceive")
                        || TextUtils.equals(orderProcessStatus, "OrderEffective")
                        || TextUtils.equals(orderProcessStatus, "OrderSupplement")) {//第二种，订单已提交新订单，进入审核中页面
                    Intent intent = new Intent(this, RentCheckResultAccessActivity.class);
                    intent.putExtra("result", "0");
                    startActivity(intent);
                } else if (TextUtils.equals(orderProcessStatus, "OrderIsOver")) {//第三种， 订单已结束，跳转到租赁申请页面，保存相关的信息
                    // clear().commit() wipes every key in this preferences file, including the
                    // memberId written above, so it is put back before the ID values are added.
                    edit.clear().commit();//先清空以前保存的sp数据，避免有数据干扰
                    edit.putString( "memberId" , memberBean.res.data.memberId );
                    edit.putString( "rent_shenfenzheng" , memberBean.res.data.idCard );
                    edit.putString( "memberContactInfo" , memberBean.res.data.memberContactInfo.id );
                    edit.putString( "memberPhotoInfo" , memberBean.res.data.memberPhotoInfo.id );//将各个ID值保存下来，以便下次申请时使用
                    edit.commit();//这里的保存将本地会员相关所有信息保存
                    Intent intent = new Intent(this, RentPersonInfoActivity.class);
                    startActivity(intent);
                } else {//第四种，不显示上述任何状态情况，跳转到缴费页面，将该字符串传入才缴费页面
                    // Any status not matched above, null included, lands here, and the receiving
                    // screen gets the raw JSON text in result, not the parsed bean.
                    Intent intent = new Intent(this, RentPaymentPlanActivity.class);
                    intent.putExtra("memberBean" , result );
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, RentPersonInfoActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps its window from outliving the
        // activity when the screen closes while a request is still running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        AppManager.getAppManager().finishActivity( SplashActivity.class );
    }
}
