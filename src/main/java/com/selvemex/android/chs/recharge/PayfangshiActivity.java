/*
 * Shows a payment-method chooser docked at the bottom of the screen for a recharge item passed in
 * through the intent, and fetches an order id for it from the server as soon as it opens. The
 * radio group sets payfangshi to 1, 2 or 3. The confirm button checks the item, the order id and
 * the amount through payCansu, then builds a PayRequest for the chosen channel with this activity
 * as listener. onResp turns the channel and status into a "payResult" extra and finishes with
 * RESULT_OK. The back button sets a result of 4 only when the HSGlobal recharge flag is set.
 */
package com.selvemex.android.chs.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.ChongzhiBean;
import com.selvemex.android.chs.utilpay.Constants;
import com.selvemex.android.chs.utilpay.IEventHandler;
import com.selvemex.android.chs.utilpay.PayRequest;
import com.selvemex.android.chs.utilpay.Resp;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PayfangshiActivity extends MvpActivity implements IEventHandler {

    @BindView(R.id.rl_pay_back)
    RelativeLayout rl_pay_back;
    @BindView(R.id.rg_pay_group)
    RadioGroup rg_pay_group;
    @BindView(R.id.rb_pay_weixin)
    RadioButton rb_pay_weixin;
    @BindView(R.id.rb_pay_zhifubao)
    RadioButton rb_pay_zhifubao;
    @BindView(R.id.rb_pay_baidu)
    RadioButton rb_pay_baidu;
    @BindView(R.id.tv_pay_totalAmount)
    TextView tv_pay_totalAmount;
    @BindView(R.id.ll_pay_queren)
    RelativeLayout ll_pay_queren;

    /**
     * Holds this activity so that PayRequest and Toast get a Context from inside the anonymous
     * listeners.
     */
    private PayfangshiActivity mContext;

    /**
     * Read from HSGlobal in initView and sent to the server as the "userID:token" Authorization
     * header.
     */
    private String userID, token;

    /**
     * The recharge item from the intent: its id keys the order request, and its totalAmount is
     * both shown and charged.
     */
    private ChongzhiBean.Data data;
    /**
     * Title, desc and totalAmount are filled only by payCansu, so the gotopay methods must run
     * after it or they send nulls.
     */
    private String title;
    private String desc;
    private String totalAmount;
    /**
     * Set only by connct_ok on a status of 200; while it is empty the confirm button refuses to
     * pay and requests it again.
     */
    private String orderId;

    /**
     * Starts at 1, so a confirm tap without touching the radio group takes the gotopayWeixin path.
     */
    private int payfangshi = 1;
    private static final String TAG = "tag";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payfangshi;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        getWindow().setGravity(Gravity.BOTTOM);
        mContext = PayfangshiActivity.this;
        // The caller must put a Bundle under "bundle" that holds the serialized item under "data";
        // initView reads it at once.
        data = (ChongzhiBean.Data) getIntent().getBundleExtra("bundle").getSerializable("data");

        initView();
    }

    private void initView() {
        // The amount string is shown as is with the unit appended, e.g. "50" becomes "50元".
        tv_pay_totalAmount.setText(data.totalAmount + "元");

        // The credentials must be read before loadOrder, because the request header is built from
        // them.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        loadOrder();

        rg_pay_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == rb_pay_weixin.getId()) {
                    payfangshi = 1;
                } else if (checkedId == rb_pay_zhifubao.getId()) {
                    payfangshi = 2;
                } else if (checkedId == rb_pay_baidu.getId()) {
                    payfangshi = 3;
                }
            }
        });
    }

    private void loadOrder() {
        // Posts method id N011 with id = data.id to URL_BASE + "api/InnjiaUip/". The reply arrives
        // asynchronously in connct_ok, so orderId stays null until then.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N011")
                .methodParam(newHashMap("id", data.id))
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only shows a toast; orderId stays unset, so the next
                        // confirm tap retries.
                        showToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        connct_ok(response);
                    }
                });
    }

    /**
     * orderId is set only when status.code is 200. On any other code the server's errorMessage is
     * shown. On a JSON parse error a stack trace is printed and a toast is shown. In both of those cases orderId
     * keeps its previous value, null on first load.
     */
    private void connct_ok(String json) {
        try {
            // Expects a body of the form {"status":{"code":200},"data":{"id":...}}; any other code
            // reads status.errorMessage instead.
            JSONObject object1 = new JSONObject(json);
            JSONObject object2 = object1.getJSONObject("status");
            if (object2.getInt("code") == 200) {
                JSONObject object3 = object1.getJSONObject("data");
                orderId = object3.getString("id");
            } else {
                showToast(object2.getString("errorMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("订单获取失败");
        }
    }

    @OnClick({R.id.rl_pay_back, R.id.ll_pay_queren})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_back:
                // Only when this flag is set does the screen return payResult 4; otherwise it
                // finishes without setting a result.
                Boolean isFromChongzhi = HSGlobal.getInstance().getIsFromChongzhi();
                if (isFromChongzhi) {
                    Intent intent = new Intent();
                    intent.putExtra("payResult", 4);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ll_pay_queren:
                // The checks run in order: item, then order id, then amount. Each failing check
                // shows a toast and stops.
                if (data == null) {
                    showToast("请选择充值卡");
                    return;
                }
                if (TextUtils.isEmpty(orderId)) {
                    // A new request is fired and this tap is dropped; the user must tap again once
                    // the id has arrived.
                    showToast("订单获取中，请稍后重试");
                    loadOrder();
                    return;
                }
                // payCansu shows its own toast when it returns false.
                if (payCansu()) {// 支付参数
                    if (payfangshi == 1) {
                        gotopayWeixin();// 微信支付
                        return;
                    }
                    if (payfangshi == 2) {
                        gotopayZhifubao();// 支付宝支付
                        return;
                    }
                    if (payfangshi == 3) {
                        gotopayBaidu();// 百度钱包支付
                        return;
                    }
                } else {// 支付参数不好使
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Copies data.totalAmount into the field and rejects only the exact strings "0", "0.00" and
     * "0.0". The comparison is textual, so "0.01" passes and so would any other spelling of zero.
     * On success it sets fixed title and desc texts.
     */
    public boolean payCansu() {
        if (data == null) {
            showToast("商品参数为空，无法支付");
            return false;
        } else {
            String tm = data.totalAmount;
            this.totalAmount = tm;
            if (TextUtils.equals("0", tm) || TextUtils.equals("0.00", tm)
                    || TextUtils.equals("0.0", tm)) {
                showToast("订单金额最小为0.01");
                return false;
            }
            this.title = "钱包充值";
            this.desc = "充值卡";
            return true;
        }
    }

    /**
     * Fills a PayRequest with the channel constant, the order id as bill_no and quantity "1",
     * starts it, then registers this activity so the outcome reaches onResp.
     */
    public void gotopayZhifubao() {
        PayRequest req = new PayRequest(mContext);
        req.identification = Constants.identification_alipay;
        req.title = this.title;
        req.totalFee = totalAmount;
        req.bill_no = this.orderId;
        req.quantity = "1";
        req.body = this.desc;
        req.pay();
        req.setmListener(this);
    }

    public void gotopayWeixin() {
        PayRequest req = new PayRequest(mContext);
        req.identification = Constants.identification_wxpay;
        req.title = this.title;
        req.totalFee = totalAmount;
        req.bill_no = this.orderId;
        req.quantity = "1";
        req.body = this.desc;
        req.pay();
        req.setmListener(this);
    }

    /**
     * Same as the other two channels, except that no body is set.
     */
    public void gotopayBaidu() {
        PayRequest req = new PayRequest(mContext);
        req.identification = Constants.identification_baidu;
        req.title = this.title;
        req.totalFee = totalAmount;
        req.bill_no = this.orderId;
        req.quantity = "1";
        req.pay();
        req.setmListener(this);
    }

    @Override
    public void onResp(Resp result) {
        int payStatus = result.status; // 接口调用状态
        int payChannel = result.resultChannel; // 支付方式
        Intent intent = new Intent();
        switch (payChannel) {
            case 3:
                switch (payStatus) {
                    case 0:
                        // 支付成功
                        intent.putExtra("payResult", 0);
                        break;
                    case 1:
                        intent.putExtra("payResult", 2);
                        break;
                    default:
                        // 支付失败
                        intent.putExtra("payResult", 1);
                        break;
                }
                break;
            case 2:
                switch (payStatus) {
                    case 0:
                        // 支付成功
                        intent.putExtra("payResult", 0);
                        break;
                    case 2:
                        intent.putExtra("payResult", 1);
                        break;
                    case 3:
                        intent.putExtra("payResult", 1);
                        break;
                    default:
                        // 支付失败
                        intent.putExtra("payResult", 1);
                        break;
                }
                break;
            case 1:
                switch (payStatus) {
                    case 0:
                        // 支付成功
                        intent.putExtra("payResult", 0);
                        break;
                    case 5:
                        // 没有安装 支付宝 回调
                        Toast.makeText(mContext, " 没有安装 支付宝 回调", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    case 4:
                        intent.putExtra("payResult", 2);
                        break;
                    default:
                        // 支付失败
                        intent.putExtra("payResult", 1);
                        break;
                }
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initPresenter() {

    }
}
