/*
 * Shows the wallet balance and opens the recharge, bill and payment-password screens. On start it
 * fetches the balance with a POST whose Authorization header is userID:token. The request
 * callbacks pass the outcome to a Handler through three message codes: a network failure, a
 * rejected session that clears stored credentials and restarts at login, or data whose first array
 * entry supplies the amount. The amount is stored globally and shown with two decimals. When the
 * recharge screen, started with request code 0, returns RESULT_OK, the balance is fetched again.
 */
package com.selvemex.android.chs.purse;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bill.ZhangdanActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.recharge.ChongzhicenterActivity;
import com.selvemex.android.chs.util.MyActivityManager;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QianBaoActivity extends MvpActivity implements View.OnClickListener {
    private static final String TAG = "tag";
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.rl_qianbao_zhangdan)
    RelativeLayout rl_qianbao_zhangdan;
    @BindView(R.id.tv_qianbao_chongzhi)
    TextView tvQianbaoChongzhi;
    @BindView(R.id.tv_qianbao_shuzhi)
    TextView tv_qianbao_shuzhi;
    @BindView(R.id.rl_qianbao_zhifumima)
    RelativeLayout rl_qianbao_zhifumima;
    private String userID, token;
    private String amount;
    /**
     * Message codes that the request callbacks send to the handler; the values only need to differ
     * from each other.
     */
    private final int CONNECT_NOT_CONNECT = 0;
    private final int CONNCT_NO = 1;
    private final int CONNECT_GETDATA = 2;
    private Handler handler;

    {
        // The handler is created in an instance initializer, so it is bound to the thread that
        // constructs the activity, and its UI updates run there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case CONNECT_NOT_CONNECT:
                        // This branch dismisses the dialog directly and tolerates a null one,
                        // while the other branches call hideProgress.
                        if (progressDialog != null) progressDialog.dismiss();
                        showToast("联网失败,请重试");
                        break;
                    case CONNCT_NO:
                        hideProgress();
                        // The session is cleared both in memory and in the "innjia" preferences so
                        // that a later start does not reuse the rejected token; commit writes
                        // synchronously.
                        HSGlobal.getInstance().setToken("");
                        HSGlobal.getInstance().setUserID("");
                        SharedPreferences sp = getSharedPreferences("innjia", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("userId", "");
                        editor.putString("token", "");
                        editor.commit();
                        Intent intent = new Intent(QianBaoActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, including
                        // this one, so Back cannot return to the wallet after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        Log.e(TAG, "handleMessage: CONNECT_NO" );
                        break;
                    case CONNECT_GETDATA:
                        hideProgress();
                        String str = (String) msg.obj;
                        try {
                            // The body must look like {"data":[{"amount":...}]}. A missing "data"
                            // or "amount" key throws a JSONException, which is caught below and
                            // leaves the shown balance unchanged.
                            JSONObject jsonObj = (JSONObject) new JSONObject(str).getJSONArray("data").opt(0);
                            amount = jsonObj.getString("amount");
                            // The raw server string is stored globally before formatting, so other
                            // readers of the global value see it unformatted.
                            HSGlobal.getInstance().setAmount(amount);
                            DecimalFormat df = new DecimalFormat("0.00");
                            if (amount.equals("") || amount == null) {
                                amount = "0.00";
                            }
                            // The amount is rounded to two decimals; for example "12.5" shows as
                            // 12.50 and "3" shows as 3.00.
                            amount = df.format(Double.parseDouble(amount));
                            tv_qianbao_shuzhi.setText(amount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qian_bao;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Registers with the shared activity list, and onDestroy removes it again.
        MyActivityManager.getInstance().AddActivity(QianBaoActivity.this);
        initView();
    }

    private void initView() {
        rl_top_back.setOnClickListener(this);
        rl_qianbao_zhangdan.setOnClickListener(this);
        tvQianbaoChongzhi.setOnClickListener(this);
        rl_qianbao_zhifumima.setOnClickListener(this);
        // The credentials are read once here and reused by every later refresh from
        // onActivityResult.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        getYuEfromNet();
    }


    /**
     * Shows the globally cached amount, formatted to two decimals, without a network call.
     */
    private void getYuE() {
        amount = HSGlobal.getInstance().getAmount();
        Log.e(TAG, "initView:amount " + amount);
        DecimalFormat df = new DecimalFormat("0.00");
        if (amount.equals("") || amount == null) {
            amount = "0.00";
        }

        amount = df.format(Double.parseDouble(amount));
        tv_qianbao_shuzhi.setText(amount);
    }

    private void getYuEfromNet() {
        // The handler closes this progress dialog for each of its three message codes.
        showProgress("获取余额中...");
        getuserInfo();
    }

    public void getuserInfo() {
        // Method id N004 selects the balance query on the shared endpoint, and ParamsKnife builds
        // the parameter map.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N004")
                .build()
                .keyStore();

        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        String str = e.toString();
                        // A rejected session is recognised only when the text "forbiddenReason"
                        // appears in the exception's string form; any other error counts as a
                        // connection failure.
                        if (str.indexOf("forbiddenReason") != -1) {
                            handler.sendEmptyMessage(CONNCT_NO);
                        } else {
                            handler.sendEmptyMessage(CONNECT_NOT_CONNECT);
                        }
                    }

                    @Override
                    public void onResponse(String s) {
                        Message message = new Message();
                        message.what = CONNECT_GETDATA;
                        message.obj = s;
                        handler.sendMessage(message);
                        Log.e(TAG, "onResponse2: s " + s);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the recharge screen. Its back button sets RESULT_OK after a recharge
        // that succeeded or is awaiting confirmation, and only then is the balance fetched again.
        if (requestCode == 0) {
            switch (resultCode) {
                case RESULT_OK:
                    getYuEfromNet();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.tv_qianbao_chongzhi:
                Intent intentchongzhi = new Intent(QianBaoActivity.this, ChongzhicenterActivity.class);
                startActivityForResult(intentchongzhi, 0);
                break;
            case R.id.rl_qianbao_zhangdan:
                Intent intentzhangdan = new Intent(QianBaoActivity.this, ZhangdanActivity.class);
                startActivity(intentzhangdan);
                break;
            case R.id.rl_qianbao_zhifumima:
                Intent intentzhifu = new Intent(QianBaoActivity.this, MimaManagementActivity.class);
                // The flag isXiugaiMima is passed as the string "yes", not as a boolean.
                intentzhifu.putExtra("isXiugaiMima", "yes");
                startActivity(intentzhifu);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the shared list it joined in initViewAndData.
        MyActivityManager.finishSingleActivity(QianBaoActivity.this);
    }
}
