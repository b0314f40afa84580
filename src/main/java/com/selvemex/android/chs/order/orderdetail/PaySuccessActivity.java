/*
 * Shows the result of a payment and then moves the user on to the order's detail screen. The
 * result code comes from the launching intent and picks the success panel or the failure panel. On
 * success a PAY_OK message is posted with a two-second delay, while the current order is fetched
 * over HTTP at the same time. Network callbacks and the delayed message all end up in one Handler,
 * so the shared fields data and isNeedJump are only touched there or in click handling. Whichever
 * trigger finds data missing sets isNeedJump and fetches again, and the jump then happens when
 * that response arrives.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.content.Intent;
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
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.util.MyActivityManager;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public class PaySuccessActivity extends MvpActivity implements View.OnClickListener {

    @Override
    public void initPresenter() {

    }
    private static final String TAG="tag";
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.rl_pay_success)
    RelativeLayout rl_pay_success;
    @BindView(R.id.rl_pay_failed)
    RelativeLayout rl_pay_failed;
    /**
     * Message codes for the handler, chained so they are 0, 1 and 2 and never clash.
     */
    private final int CONNECT_ORDER_ERROR =  0;
    private final int CONNECT_ORDER_OK = CONNECT_ORDER_ERROR + 1;
    private final int PAY_OK=CONNECT_ORDER_OK+1;

    private String token;
    private int payResult;//0 表示支付成功，1、2 显示支付失败
    private OrderBean.Data data;
    private OrderBean orderBean;
    private String userID;
    private boolean isNeedJump = false;//如果true，表示如果data!=null或者请求到了data就直接跳转
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay_success;
    }
    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to 2, which shows the failure panel.
        payResult=getIntent().getIntExtra("payResult", 2);
        // initView binds views and may post PAY_OK. The handler already exists by then because
        // field initializers run before this method.
        initView();
        userID=HSGlobal.getInstance().getUserID();
        token=HSGlobal.getInstance().getToken();
        MyActivityManager.getInstance().KillAllActivity();
        // This fetch races the two-second PAY_OK. If it wins, data is already set when PAY_OK
        // arrives and the jump is immediate.
        getDataFromNet();
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, which here
     * is the main thread, so UI work in handleMessage is allowed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For PAY_OK, sent with sendEmptyMessageDelayed, obj is null, but result is only read
            // in the two network cases.
            String result = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case CONNECT_ORDER_ERROR:
                    showToast(result);
                    break;
                case CONNECT_ORDER_OK:
                    orderBean = gson.fromJson(result, OrderBean.class);
                    Log.e(TAG, "付款成功跳转到订单详情，获取的数据"+result );
                    // Only a status code of 200 counts as success; the first element of the data
                    // list is taken as this order.
                    if (200 == orderBean.status.code) {
                        data = orderBean.data.get(0);
                        // A response that nobody is waiting for only caches data; the jump happens
                        // only after PAY_OK or a back click has asked for it.
                        if(isNeedJump) jumpToOrderDetailActivity();
                    } else {
                        showToast(orderBean.status.errorMessage);
                    }
                    break;
                case PAY_OK:
                    if (data!= null) {
                        jumpToOrderDetailActivity();
                    } else {
                        isNeedJump = true;
                        getDataFromNet();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void getDataFromNet() {
        // The order id is read from global state each time the method is called, not cached in a
        // field.
        final String orderId=HSGlobal.getInstance().getOrderId();
        String orderUrl = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(newHashMap("Id", orderId))
                .build()
                .keyStore();
        // The Authorization header is the user id and the token joined by a colon, for example
        // "42:abc".
        OkHttpUtils.post()
                .headers(newHashMap("Authorization", userID + ":" + token))
                .url(orderUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Callbacks only package the result into a Message; all parsing and UI
                        // updates happen on the handler's thread.
                        Message message = new Message();
                        message.what = CONNECT_ORDER_ERROR;
                        message.obj = e.getMessage();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response) {
                        Message message = new Message();
                        message.obj = response;
                        message.what = CONNECT_ORDER_OK;
                        handler.sendMessage(message);
                    }
                });
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_toptext.setText("支付结果");
        tv_toptext.setTextSize(16);
        rl_top_back.setOnClickListener(this);
        // 0 means success and 1 or 2 mean failure; any other value changes neither panel's
        // visibility and posts nothing.
        switch (payResult) {
            case 0:
                rl_pay_success.setVisibility(View.VISIBLE);
                rl_pay_failed.setVisibility(View.GONE);
                //延迟2秒后跳转到订单详情
                handler.sendEmptyMessageDelayed(PAY_OK,2000);
                break;
            case 1:
            case 2:
                rl_pay_success.setVisibility(View.GONE);
                rl_pay_failed.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                //came from the order page: open the order detail, otherwise just close
                String isFromOrderActivity = HSGlobal.getInstance().getIsFromOrderActivity();
                Log.e(TAG, "onClick: isFromOrderActivity "+isFromOrderActivity );
                // Calling equals on the stored value means that value must be non-null here.
                if (isFromOrderActivity.equals("1")) {
                    if (data != null) {
                        jumpToOrderDetailActivity();
                    } else {
                        isNeedJump = true;
                        getDataFromNet();
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes only the pending delayed PAY_OK, so it cannot start the detail screen after this
        // activity is destroyed.
        handler.removeMessages(PAY_OK);
        super.onDestroy();
    }

    private void jumpToOrderDetailActivity() {
        // Clearing the flag stops a later response from starting the detail screen a second time.
        isNeedJump = false;
        Intent intent=new Intent(this, OrderDetailActivity.class);//跳转到订单详情
        Log.e(TAG, "从订单详情来的");
        Bundle bundle=new Bundle();
        // The order goes in as a Serializable under "data" inside a Bundle stored under "bundle";
        // the detail screen has to read it back with those same keys.
        bundle.putSerializable("data",data);
        intent.putExtra("bundle",bundle);
        startActivity(intent);
        finish();
    }
}
