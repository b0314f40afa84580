/*
 * Runs the payment step for one goods item as a bottom sheet: it shows the amount passed in, lets
 * the user choose Alipay or WeChat Pay and an optional coupon, then pays. Pressing pay posts an
 * order-creation request (N015). On success the returned order id is stored in HSGlobal and used
 * to fetch the order detail (N028), whose first entry goes to PayRequest with the chosen payment
 * identification. PayRequest reports the outcome through onResp. The coupon comes back from
 * LockPayCouponActivity through onActivityResult and stays in couponId until the order is created.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.utilpay.Constants;
import com.selvemex.android.chs.utilpay.IEventHandler;
import com.selvemex.android.chs.utilpay.PayRequest;
import com.selvemex.android.chs.utilpay.Resp;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付详细页面
 */
public class LockPayDetailActivity extends MvpActivity implements IEventHandler {

    @BindView(R.id.textView5)
    TextView payAmount;

    @BindView(R.id.iv_wxpay_select)
    ImageView iv_wxpay_select;
    @BindView(R.id.iv_alipay_select)
    ImageView iv_alipay_select;
    @BindView(R.id.tv_coupont_desc)
    TextView tv_coupont_desc;

    /**
     * Request code for the coupon picker; onActivityResult acts only on this value.
     */
    private final static int REQUEST_CODE = 1000;
    private String goodsId;       //商品id
    private String goodsCompanyId;  //商铺id
    private String goodsCategoryId;  //商品分类id
    private String totalAmount;   //消费总计
    private String token, userID;

    /**
     * Set only by initPayCheck from Constants, and copied into PayRequest.identification when
     * paying.
     */
    private String payIdentification;  //支付方式标识
    /**
     * initPayCheck keeps this in step with payIdentification, and onClick reads it to skip
     * choosing the method that is already selected.
     */
    private boolean paySelectStatus;   //true 支付宝支付 false 微信支付

    /**
     * Stays null until a coupon is picked; createOrder sends CouponId only when this is non-empty.
     */
    private String couponId;   //优惠券id 选择传递
    private OrderBean.Data orderData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_pay_detail;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initData();
        initPosition();

        // Alipay starts out as the selected method.
        initPayCheck(true);

    }

    private void initData() {
        token = HSGlobal.getInstance().getToken();
        userID = HSGlobal.getInstance().getUserID();

        // The caller must put a Bundle under "bundle" holding these four keys; without it the next
        // line throws a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        goodsId = bundle.getString("goodsId");
        goodsCompanyId = bundle.getString("goodsCompanyId");
        goodsCategoryId = bundle.getString("goodsCategoryId");
        totalAmount = bundle.getString("goodsTotalAmount");

        // The amount string is shown unformatted, so "25.00" appears as "￥25.00".
        payAmount.setText("￥" + totalAmount);
    }

    //true 支付宝 false 微信
    private void initPayCheck(boolean status) {
        if (status) {
            paySelectStatus = true;
            // The selection shows through the icons' enabled state: the chosen one is enabled and
            // the other disabled.
            iv_alipay_select.setEnabled(true);
            iv_wxpay_select.setEnabled(false);
            payIdentification = Constants.identification_alipay;
        } else {
            paySelectStatus = false;
            iv_alipay_select.setEnabled(false);
            iv_wxpay_select.setEnabled(true);
            payIdentification = Constants.identification_wxpay;
        }
    }


    private void initPosition() {
        Display display = getWindowManager().getDefaultDisplay();  //获得屏幕的高和宽
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        // For example, a 1920-pixel-tall display gives a 1344-pixel window.
        params.height = (int) (display.getHeight() * 0.7);  //屏幕高度的70%
        params.gravity = Gravity.BOTTOM;  //底部弹出
        getWindow().setAttributes(params);
    }


    @OnClick({R.id.iv_back, R.id.rl_pay_coupont, R.id.rl_pay_weixin, R.id.rl_pay_zhifubao, R.id.rl_btn_pay})
    protected void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.rl_pay_weixin: //选择微信支付
                // The method switches only when the other one is currently chosen, so tapping the
                // selected option again changes nothing.
                if (paySelectStatus) {
                    initPayCheck(false);
                }
                break;
            case R.id.rl_pay_zhifubao: //选择支付宝支付
                if (!paySelectStatus) {
                    initPayCheck(true);
                }
                break;
            case R.id.rl_pay_coupont: //选择优惠券
                bundle = new Bundle();
                bundle.putString("categoryId", goodsCategoryId);
                // The category id limits the picker to this goods category; its result comes back
                // under REQUEST_CODE.
                onNextForResult(this, LockPayCouponActivity.class, bundle, REQUEST_CODE);
                break;
            case R.id.rl_btn_pay: //确定支付
                createOrder();   //创建订单
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so the previous coupon and its label
        // stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    showToast("优惠券回调");
                    // The coupon activity returns RESULT_OK only with an Intent carrying
                    // "couponId" and "name", so data is set here.
                    couponId = data.getStringExtra("couponId");
                    tv_coupont_desc.setText(data.getStringExtra("name"));
                    break;
                default:
                    break;
            }
        }

    }

    //创建订单
    private void createOrder() {
        // The progress cannot be cancelled and stays until onError or onResponse hides it.
        showProgressNoCancleable("数据处理中...");
        Map<String, String> params = new HashMap<>();
        params.put("ItemDetails", goodsId + ";1");
        params.put("CompanyId", goodsCompanyId);
        params.put("ServiceCategoryId", goodsCategoryId);
        params.put("AddressId", "001ad5c1-05d5-487d-aaae-5875f8a9b7b4");
        if (!TextUtils.isEmpty(couponId)) {
            params.put("CouponId", couponId);
        }
        params.put("cellPhone", HSGlobal.getInstance().getCellPhone());
        // Both requests post to this same endpoint; the method id in the body selects the
        // operation, N015 here and N028 for the order detail.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> requestBodyStr = new ParamsKnife.Builder().methodId("N015").methodParam(params).build().keyStore();
        OkHttpUtils

                .post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(requestBodyStr)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        hideProgress();
                        // The progress is hidden before parsing, so getOrderDetail can show its
                        // own progress.
                        createOrder_ok(s);

                    }
                });
    }

    //获取订单详情
    private void getOrderDetail(String orderId) {
        showProgressNoCancleable("数据处理中...");
        String orderUrl = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> requestBodyStr = new ParamsKnife.Builder().methodId("N028").methodParam(newHashMap("Id", orderId)).build().keyStore();
        OkHttpUtils
                .post()
                .addHeader("Authorization", userID + ":" + token)
                .url(orderUrl)
                .params(requestBodyStr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        // The reply is parsed and payment started before this request's progress
                        // is hidden.
                        getOrderDetail_ok(s);

                        hideProgress();
                    }
                });
    }

    /**
     * Expects {"status":{"code":…,"errorMessage":…},"data":{"id":…}}. "data" is read only after
     * the code is checked, so an error reply without it still shows its message.
     */
    private void createOrder_ok(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);

            JSONObject jsonObject1 = jsonObject.getJSONObject("status");
            // getInt throws a JSONException if the code is missing; that is caught below.
            int code = jsonObject1.getInt("code");
            if (code == 200) {
                String orderId = jsonObject.getJSONObject("data").getString("id");
                // The id is stored globally before the emptiness check, so an empty id is still
                // saved, but no detail is fetched for it.
                HSGlobal.getInstance().setOrderId(orderId);
                if (!TextUtils.isEmpty(orderId)) {
                    getOrderDetail(orderId);
                }
            } else {
                String errorMessage = jsonObject1.getString("errorMessage");
                showToast(errorMessage);
            }
        } catch (JSONException e) {
            // A malformed reply or a missing field is only printed; the user sees no message, and
            // the progress is already hidden.
            e.printStackTrace();
        }


    }

    private void getOrderDetail_ok(String s) {
        Gson gson = new Gson();
        OrderBean orderBean = gson.fromJson(s, OrderBean.class);

        // A reply without a status object does nothing at all.
        if (orderBean.status != null) {
            if (200 != orderBean.status.code) {
                showToast("数据处理失败");
            } else {
                // Only the first order in the list is paid, so a successful reply must carry at
                // least one entry.
                OrderBean.Data data = orderBean.data.get(0);
                goToPay(data);
            }
        }
    }

    private void connect_error() {
        showToast("联网失败");
    }


    public void goToPay(OrderBean.Data orderBean) {

        PayRequest mPayRequest = new PayRequest(this);

        mPayRequest.identification = payIdentification;

        mPayRequest.title = orderBean.serviceCategory.name;
        mPayRequest.totalFee = orderBean.totalAmount;
        // The payment's bill number is the order's paySign, and the body text is fixed.
        mPayRequest.bill_no = orderBean.paySign;
        mPayRequest.quantity = orderBean.goodsCount;
        mPayRequest.body = "缴费";

        mPayRequest.pay();
        mPayRequest.setmListener(this);
    }

    @Override
    public void onResp(Resp resp) {
        int status = resp.status;
        // Channel 1 is Alipay and 2 is WeChat Pay; any other channel is ignored with no toast and
        // no log.
        switch (resp.resultChannel) {

            case 1: { //支付宝

                switch (status) {
                    // Status 0 shows no message. Each channel names its own codes, Alipay 4 and 5
                    // and WeChat 2 and 3, and anything else shows "payment failed"; for example,
                    // WeChat status 3 shows the user-cancelled toast.
                    case 0:

                        break;

                    case 4:
                        showToast("支付结果确认中");
                        break;
                    case 5:
                        showToast("没有安装支付宝");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }

                // Every Alipay result is logged at error level, status 0 included.
                Log.e(TAG, "onResp:支付宝 支付 回调 " + status);
                break;
            }
            case 2: { //微信

                switch (status) {
                    case 0:

                        break;

                    case 2:
                        showToast("支付错误");
                        break;
                    case 3:
                        showToast("用户取消");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }

                // Every WeChat result is logged the same way, whatever its status.
                Log.e(TAG, "onResp:微信 支付 回调 " + status);
                break;
            }

        }
    }
}
