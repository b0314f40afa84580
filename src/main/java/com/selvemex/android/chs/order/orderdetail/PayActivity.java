/*
 * Lets the user pay one order from the account balance or through one of three PayRequest
 * channels, or pay a service fee through a server-built payment link opened in an external app.
 * initView reads the launch bundle, which holds either a WebViewPayBean JSON string or a
 * serialized OrderBean.Data, and both paths end in setOrderData. setOrderData fills the shared
 * fields (title, desc, goodsCount, orderId, orderPaySign, totalAmount) that every payment method
 * later reads. Balance payment chains a password-check request into an order request, and the
 * channel payments report back through onResp. Every success goes through payResultOk, which picks
 * the next screen from the launch flags, stops the countdown and closes the page.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.bean.WebViewPayBean;
import com.selvemex.android.chs.mvp.activity.lock.LockPayCostActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.CommonUsedUtil;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.utilpay.Constants;
import com.selvemex.android.chs.utilpay.IEventHandler;
import com.selvemex.android.chs.utilpay.PayRequest;
import com.selvemex.android.chs.utilpay.Resp;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.PayAliBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付页面
 */
public class PayActivity extends MvpActivity implements IEventHandler{
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.tv_pay_dingdanjine)
    TextView tv_pay_dingdanjine;
    @BindView(R.id.tv_pay_yue)
    TextView tv_pay_yue;
    @BindView(R.id.rl_pay_yue)
    RelativeLayout rl_pay_yue;
    @BindView(R.id.ll_pay_otherway)
    LinearLayout ll_pay_otherway;
    @BindView(R.id.ll_pay_more)
    LinearLayout ll_pay_more;
    @BindView(R.id.tv_pay_leftTime)
    TextView tv_pay_leftTime;
    //服务费支付是否开通支付宝自动还款
    @BindView(R.id.tv_alipay_autoPayed)
    TextView tv_alipay_autoPayed;
    /**
     * Balance as a two-decimal string from getYuE. It is compared with totalAmount before a
     * balance payment and reduced locally after one.
     */
    private String amount;
    private String totalAmount;
    private Dialog dialog;
    private String orderId;
    private String userID;
    private String token;
    private String goodsCount; //商品数量
    private PayActivity mContext;
    /**
     * Null unless setTimeCountDown started a countdown, which is why cancelTime checks it first.
     */
    private TimeCount time;
    /**
     * Both flags come from the launch bundle. They decide which rows are shown and which branch
     * payResultOk takes.
     */
    private boolean isFromLockPay;
    private boolean isPayHouseFee;
    private OrderBean.Data data;
    private String password;
    PasswordInputView passwordInputView;
    /**
     * The value "0" means no trade password has been set; it is re-read on every balance click.
     */
    private String mHasTradePwd;
    private Dialog alertDialog;
    private String desc;
    private String title;
    private String orderPaySign; //支付订单号
    private String stringDataFromWeb;
    /**
     * While false in a service-fee payment, the rl_pay_zhifubao click goes to the server
     * create-and-pay flow instead of PayRequest.
     */
    private boolean isOpenAgreement = false;
    //阿里代扣支付
    private String projectNo;
    private String externalUserId;
    private String externalSignNo;
    private String showUrl;
    private String sceneAndParams;

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pay;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // mContext is the context later handed to PayRequest and the alert dialog builder.
        mContext=this;
        // The page is registered with MyActivityManager here and removed again in onDestroy.
        MyActivityManager.getInstance().AddActivity(this);
        // Any exception while reading the bundle or its JSON shows a toast and closes the page. A
        // missing "bundle" extra, for example, throws a NullPointerException at the first
        // getBoolean.
        try {
            initView();
        }catch (Exception e){
            showToast("数据异常，请重试");
            finish();
        }
    }

    private void initView() throws Exception{
        tv_toptext.setText("支付方式");
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        isFromLockPay = bundle.getBoolean("isFromLockPay",false);
        isPayHouseFee = bundle.getBoolean("isPayHouseFee",false);
        //代表是服务费支付
        if (isPayHouseFee){
            tv_pay_leftTime.setVisibility(View.GONE);
            rl_pay_yue.setVisibility(View.GONE);
            ll_pay_otherway.setVisibility(View.GONE);
            ll_pay_more.setVisibility(View.VISIBLE);
            tv_alipay_autoPayed.setVisibility(View.VISIBLE);
            stringDataFromWeb = bundle.getString("webViewPayBean");
            Gson gson = new Gson();
            WebViewPayBean webViewPayBean = gson.fromJson(stringDataFromWeb,WebViewPayBean.class);
            // Only the exact string "0" counts as no agreement. Any other value, null included,
            // sets isOpenAgreement to true.
            if (TextUtils.equals("0",webViewPayBean.isOpenAgreement)){
                isOpenAgreement = false;
                tv_alipay_autoPayed.setText(R.string.pay_has_not_autopay);
                initAliAutoPayData(webViewPayBean);
            }else {
                isOpenAgreement = true;
                tv_alipay_autoPayed.setText(R.string.pay_has_autopay);
            }
            // The fixed status "1" means setTimeCountDown never starts a timer here, so the
            // placeholder time "000" is never parsed.
            setOrderData(webViewPayBean.id,webViewPayBean.totalFee,"1","000",webViewPayBean.subject,webViewPayBean.outTradeNo,webViewPayBean.body,webViewPayBean.quantity);

        }else {
            data = (OrderBean.Data) bundle.getSerializable("data");
            LogUtil.e("onCreate: 订单 id <> "+data.orderId+"<isFromLockPay>"+isFromLockPay+"<isPayHouseFee>"+isPayHouseFee);
            if (data != null){
                title = data.serviceCategory.name;
                // A blank category name falls back to "商品" as the payment title.
                if (title.equals("")){
                    title = "商品";
                }
                desc = "";
                // Goods names are joined with no separator. Goods "A" and "B" give desc "AB".
                for (int i = 0; i < data.goods.size(); i++) {
                    desc += data.goods.get(i).name;
                }


                setOrderData(data.orderId,data.totalAmount,data.status,data.createdTime,title,data.paySign,desc,data.goodsCount);
            }
        }

        String isFromOrderActivity = HSGlobal.getInstance().getIsFromOrderActivity();
        LogUtil.e("来自订单详情的标志"+isFromOrderActivity);
        // This runs after either branch, so the flag "2" hides the balance row for a normal order
        // and for a service fee alike.
        if (isFromOrderActivity.equals("2")){
            rl_pay_yue.setVisibility(View.GONE);
        }
    }

    /**
     * This must run before any payment click, because every payment method reads the fields it
     * sets. It also publishes orderId globally, shows the amount, loads the balance and may start
     * the countdown.
     */
    private void setOrderData(String orderId, String totalAmount, String status, String createdTime, String title, String paySign, String desc,String goodsCount) {
        this.title = title;
        orderPaySign = paySign;
        this.desc = desc;
        this.goodsCount = goodsCount;
        this.orderId=orderId;
        HSGlobal.getInstance().setOrderId(orderId);
        this.totalAmount=totalAmount;
        tv_pay_dingdanjine.setText(totalAmount + "元");
        getYuE();
        setTimeCountDown(status,createdTime);
    }


    private void setTimeCountDown(String status, String createdTime) {
        // Only orders with status "0" get a countdown. The payment window is 30 minutes from
        // createdTime.
        if (status.equals("0")) {
            LogUtil.e("创建时间 createTime <> " + createdTime);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date createdateParse = sdf.parse(createdTime);
                long time30 = 30 * 60 * 1000;
                Date nowdate = new Date();
                Date beforeDate = new Date(nowdate.getTime() - time30); // 从现在起返回30分钟前的时间
                // This works out to createdTime + 30 min - now. Created at 10:00:00 and opened at
                // 10:12:30, it gives 1,050,000 ms.
                long leftTimeSpan = createdateParse.getTime() - beforeDate.getTime();
                // An order past its window only hides the label; the page stays open and can still
                // be paid.
                if (leftTimeSpan > 0){
                    tv_pay_leftTime.setVisibility(View.VISIBLE);
                    time = new TimeCount(leftTimeSpan, 1000); // 构造CountDownTimer对象
                    time.start(); // 开始计时
                }else {
                    tv_pay_leftTime.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating the label and onFinish from calling finish after
        // the page is destroyed.
        cancelTime();
        MyActivityManager.finishSingleActivity(this);
    }

    @OnClick({R.id.rl_top_back, R.id.ll_pay_more,R.id.rl_pay_zhifubao,R.id.rl_pay_weixin,R.id.rl_pay_baidu,R.id.rl_pay_yue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back: back();
                break;
            case R.id.rl_pay_zhifubao:
                // For a service fee without an agreement, the app must be installed before the
                // server flow starts. The return skips the amount check used on the other path.
                if (isPayHouseFee && !isOpenAgreement){
                    if (!CommonUsedUtil.getInstance().isAliPayInstalled()){
                        CommonUsedUtil.getInstance().justShowDialog(this,"提示","未检测到支付宝,请先安装支付宝!","好的",null, null);
                    }else {
                        toCreateAndPay();
                    }
                    return;
                }else {
                    // All other rl_pay_zhifubao clicks go through PayRequest once payCansu accepts
                    // the amount.
                    if (payCansu()) {
                        gotopayZhifubao();
                    }
                    break;
                }

            case R.id.rl_pay_weixin:
                // The install check comes before the amount check, so a missing app is reported
                // even for a zero amount.
                if (!CommonUsedUtil.getInstance().isWeiXinInstalled()){
                    CommonUsedUtil.getInstance().justShowDialog(this,"提示","未检测到微信,请先安装微信!","好的",null, null);
                }else{
                    if (payCansu()) {
                        gotopayWeixin();
                    }
                }
                break;
            case R.id.rl_pay_yue:
                // If no trade password is set, checkWalletPassward opens a dialog and returns
                // false. Otherwise the balance is compared with the order total: amount "10.00"
                // against total "12.5" gives -2.5, which shows "余额不足".
                if (checkWalletPassward()){
                    if (Arith.sub(Double.parseDouble(amount),Double.parseDouble(totalAmount)) < 0){
                        showToast("余额不足");
                        return;
                    }else {
                        showPwdDialog();
                    }
                }
                break;
            case R.id.rl_pay_baidu:
                // Unlike the other two channels, rl_pay_baidu has no install check.
                if (payCansu()) {
                    gotopayBaidu();
                }
                break;
            case R.id.ll_pay_more:
                // This reveals the hidden channel list and removes the row, so it works once per
                // page.
                ll_pay_otherway.setVisibility(View.VISIBLE);
                ll_pay_more.setVisibility(View.GONE);
                break;
        }

    }

    //检查钱包密码的设置情况
    private Boolean checkWalletPassward() {
        // The flag is read on every click, so a password set through MiMaEditionActivity counts
        // when the user comes back.
        mHasTradePwd = HSGlobal.getInstance().getHasTradePwd();
        Boolean b;
        if (TextUtils.equals(mHasTradePwd,"0")) { //没有设置过交易密码
            new AlertDialog.Builder(mContext).setMessage("您还未设置交易密码！").setPositiveButton("去设置", (dialogInterface,which) -> { //跳转到设置交易密码界面
                dialogInterface.dismiss();
                // "isFromPayActivity" is passed as true to the password screen.
                onNext(mContext, MiMaEditionActivity.class,"isFromPayActivity", true, false);
            }).setNegativeButton("取消", (dialogInterface, which) -> {
                dialogInterface.dismiss();
            }).show();
            b = false;
        }else {
            b = true;
        }
        return b;
    }

    //余额支付密码弹框布局
    private void showPwdDialog() {
        // Each call builds a new dialog and overwrites alertDialog, which the request callbacks
        // dismiss later.
        alertDialog = new Dialog(this, R.style.Dialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.order_zhifumima_layout);
        passwordInputView = (PasswordInputView) alertDialog.findViewById(R.id.passwordInputView);
        passwordInputView.setFocusable(true);
        TextView pass_quxiao = (TextView) alertDialog.findViewById(R.id.pass_quxiao);
        TextView pass_queding = (TextView) alertDialog.findViewById(R.id.pass_queding);
        pass_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        pass_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password = passwordInputView.getText().toString().trim();
                // Input shorter than six characters after trimming is rejected locally, with no
                // request.
                if (password.length() < 6) {
                    showToast("请正确输入密码");
                } else {
                    LogUtil.e("onClick: password entered");
                    applyVerify();
                }
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.show();
    }

    //余额支付订单
    private void usePayOrder(String orderId) {
        showProgress("数据处理中...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N013")
                .methodParam(newHashMap("id", orderId))
                .build()
                .keyStore();
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .headers(newHashMap("Authorization",userID + ":" + token))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }
                    @Override
                    public void onResponse(String response) {
                        connct_ok_order(response);

                    }
                });
    }

    //支付钱包使用先校验密码
    private void applyVerify() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N012")
                .methodParam(newHashMap("TradersPwd", password))
                .build()
                .keyStore();
        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }

                    @Override
                    public void onResponse(String response) {
                        connct_ok(response);
                    }
                });
    }

    /**
     * This is the shared failure path for both balance requests. It closes the password dialog and
     * any progress, so the user has to reopen the dialog to retry.
     */
    private void connct_error(){
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        hideProgress();
        showToast("网络失败");
    }

    /**
     * A status code of 200 chains to usePayOrder. Any other code shows an icon dialog, and the
     * password dialog has already been closed. A body that is not valid JSON is only printed.
     */
    private void connct_ok(String response){
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject status = jsonObject.getJSONObject("status");
            if (status.getInt("code") == 200) {
                usePayOrder(orderId);
            } else {
                dialogShow(R.mipmap.kulian, "请正确输入密码", " ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the order total is subtracted from the cached balance on the device, not read
     * back from the server. Balance "50.00" and total "12.5" give 37.5, shown as "37.5元" without
     * two-decimal formatting. The result is stored globally before payResultOk(0).
     */
    private void connct_ok_order(String response){
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject status = jsonObject.getJSONObject("status");
            if (status.getInt("code") == 200) {
                double sub_amount = Arith.sub(Double.parseDouble(amount),Double.parseDouble(totalAmount));
                HSGlobal.getInstance().setAmount(sub_amount+"");
                tv_pay_yue.setText(sub_amount+"元");
                showToast("支付成功");
                payResultOk(0);
            } else {
                LogUtil.e("密码验证成功 ，订单id提交失败");
                showToast("支付失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示余额
    private void getYuE() {
        amount = HSGlobal.getInstance().getAmount();
        LogUtil.e("initView:amount " + amount);
        DecimalFormat df = new DecimalFormat("0.00");
        if (TextUtils.isEmpty(amount)){
            amount = "0.00";
        }
        amount = df.format(Double.parseDouble(amount));
        tv_pay_yue.setText(amount + "元");
    }

    //带图标的提示弹框
    private void dialogShow(int mima_cuowu, String pass_cuowu, String message) {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_common_layout);
        ImageView iconiv = (ImageView) dialog.findViewById(R.id.alert_icon);
        TextView titletv = (TextView) dialog.findViewById(R.id.alert_title);
        TextView messagetv = (TextView) dialog.findViewById(R.id.alert_message);
        iconiv.setImageResource(mima_cuowu);
        titletv.setText(pass_cuowu);
        messagetv.setText(message);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void back() {
        // When the global flag is set, it is cleared and the detail page for this orderId is
        // opened before this page closes. The page finishes in either case.
        if (HSGlobal.getInstance().isFromOrderConfirm()){
            HSGlobal.getInstance().setIsFromOrderConfirm(false);
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);
        }
        finish();
    }

    /**
     * The system back key takes the same path as the top back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 检查订单金额是否大于0
     */
    public boolean payCansu() {
        // Only the exact strings "0", "0.0" and "0.00" are rejected. For example, "0.01" passes
        // and "0.00" shows the toast.
        if (TextUtils.equals("0", totalAmount) || TextUtils.equals("0.00",totalAmount) || TextUtils.equals("0.0", totalAmount)) {

            showToast("订单金额最小为0.01");
            return false;
        }
        return true;
    }

    /**
     * This is called only for a service fee without an agreement. It copies the fields that
     * getPayInfoMsg sends.
     */
    private void initAliAutoPayData(WebViewPayBean webViewPayBean) {
        projectNo = webViewPayBean.projectNo;
        externalUserId = webViewPayBean.externalUserId;
        externalSignNo = webViewPayBean.externalSignNo;
        showUrl = webViewPayBean.showUrl;
        sceneAndParams = webViewPayBean.sceneAndParams;
    }

    /**
     * This builds a "J024" request from the shared order fields; totalAmount is sent as both
     * totalFee and price. A reply with a non-empty orderData opens the external app, and otherwise
     * res.msg is shown. The progress indicator is hidden in onCompleted or _onError.
     */
    private void getPayInfoMsg(){
        Map<String, String> map = new HashMap<>();
        map.put("projectNo",projectNo);
        map.put("outTradeNo", orderPaySign);
        map.put("totalFee", totalAmount);
        map.put("subject", title);
        map.put("quantity", goodsCount);
        map.put("price", totalAmount);
        map.put("showUrl", showUrl); //商品展示地址
        map.put("body", desc); // 商品详情
        map.put("returnUrl", "innjia://createandpay_page"); //支付订单后跳转的页面
        map.put("externalUserId", externalUserId);
        map.put("externalSignNo", externalSignNo);
        map.put("returnType", "url");
        map.put("requestFromUrl", "innjia://pay_activity");
        map.put("sceneAndParams", sceneAndParams);

        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("J024")
                .methodParam(map)
                .build().keyStore();
        showProgress();
        StormRoid.instance().baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .aliPayCreateAndPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<PayAliBean>>() {

                    @Override
                    public void _onNext(BaseBeanModel_01<PayAliBean> payAliBeanBaseBeanModel_01) {
                        PayAliBean res = payAliBeanBaseBeanModel_01.res;
                        if (!TextUtils.isEmpty(res.data.orderData)) {
                            startAliActivity(res.data.orderData);
                        } else {
                            showToast("" + res.msg);
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        LogUtil.e("aliPayCreateAndPay onError<>" + errorMsg);
                        hideProgress();
                        showToast("" + errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }
                });
    }

    private void startAliActivity(String requestUrl) {
        // orderData is appended as the query of the gateway URL. That whole URL is UTF-8 encoded
        // and passed as the url parameter of the alipays scheme link, which is opened with
        // ACTION_VIEW.
        try {
            String alipaysUrl = "alipays://platformapi/startapp?" +
                    "appId=20000067&url=" + URLEncoder.encode("https://mapi.alipay.com/gateway.do?" +
                    requestUrl, "utf-8");
            LogUtil.e("aliPayCreateAndPay onNext:" + alipaysUrl);
            Uri alipayUrl = Uri.parse(alipaysUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This only delegates to super; this page handles no request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is the entry point of the server create-and-pay flow, used by the rl_pay_zhifubao
     * click.
     */
    public void toCreateAndPay(){
        getPayInfoMsg();
    }

    public void gotopayZhifubao(){
        PayRequest req = new PayRequest(mContext);
        // A service fee uses the web identification, and a normal order uses the plain one. The
        // other fields match those of the Weixin request.
        if (isPayHouseFee){
            req.identification = Constants.identification_alipay_web;
        }else {
            req.identification = Constants.identification_alipay;
        }
        req.title = title;
        req.totalFee = totalAmount;
        req.bill_no = orderPaySign;
        req.quantity = goodsCount;
        req.body = desc;
        req.pay();
        req.setmListener(this);
    }

    /**
     * This fills the same PayRequest fields as gotopayZhifubao, using the Weixin identification.
     * The result arrives through onResp.
     */
    public void gotopayWeixin(){
        PayRequest req = new PayRequest(mContext);
        req.identification = Constants.identification_wxpay;
        req.title = title;
        req.totalFee = totalAmount;
        req.bill_no = orderPaySign;
        req.quantity = goodsCount;
        req.body = desc;
        req.pay();
        req.setmListener(this);
    }

    /**
     * Unlike the other two channel methods, this one does not set body.
     */
    public void gotopayBaidu(){
        PayRequest req = new PayRequest(mContext);
        req.identification = Constants.identification_baidu;
        req.title = title;
        req.totalFee = totalAmount;
        req.bill_no = orderPaySign;
        req.quantity = goodsCount;
        req.pay();
        req.setmListener(this);
    }

    /**
     * The reply is dispatched first by resultChannel (1, 2 or 3) and then by status. Status 0 is
     * success on every channel and goes to payResultOk; other codes only show a toast. The same
     * code can mean different things per channel: 2 is an error on channel 2 but a cancel on
     * channel 3. Unknown channels are ignored.
     */
    @Override
    public void onResp(Resp resp) {
        int status = resp.status;
        switch (resp.resultChannel)
        {
            case 1: //支付宝
                switch (status) {
                    case 0://订单支付成功
                        payResultOk(status);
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
                LogUtil.e("onResp:支付宝 支付 回调 "+status);
                break;
            case 2: //微信
                switch (status) {
                    case 0://订单支付成功
                        payResultOk(status);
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
                LogUtil.e("onResp:微信 支付 回调 "+status);
                break;
            case 3: //百度
                switch (status) {
                    case 0://订单支付成功
                        payResultOk(status);
                        break;
                    case 1:
                        showToast("支付处理中");
                        break;
                    case 2:
                        showToast("用户取消");
                        break;
                    default:
                        showToast("支付失败");
                        break;
                }
                LogUtil.e("onResp:百度 支付 回调 "+status);
                break;
        }
    }

    /**
     * From the lock payment page, that page is closed. For a service fee, a result is returned to
     * the caller. Otherwise PaySuccessActivity is opened with the status. In every case the
     * countdown stops and this page finishes.
     */
    private void payResultOk(int status) {
        //来自门锁缴费页面
        if (isFromLockPay){
            MyActivityManager.finishSingleActivityByClass(LockPayCostActivity.class);
        }else if (isPayHouseFee){
            setResult();
        }else {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("payResult", status);
            startActivity(intent);
        }
        cancelTime();
        finish();
    }

    /**
     * This overloads Activity.setResult. It must run before finish so the caller receives
     * RESULT_OK with "is_success" set to true.
     */
    private void setResult() {
        Intent data = new Intent();
        data.putExtra( "is_success", true );
        setResult(RESULT_OK,data);
    }

    // 定义一个倒计时的内部类
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            finish(); //到时间没支付，页面关闭
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // For example, 1,050,000 ms gives l = 1050, then 17 minutes and 30 seconds, shown as
            // "17分30秒".
            long l = millisUntilFinished / 1000;
            int fen = (int) (l / 60);
            int miao = (int) (l % 60);
            String fe = formatTime(fen);
            String mi = formatTime(miao);
            String result = fe + "分" + mi + "秒";
            tv_pay_leftTime.setText("支付剩余时间："+result);
            LogUtil.e("onTick:millisUntilFinished<> "+l);
        }
    }

    public String formatTime(int fen) {
        // A single digit gets a leading zero: 7 becomes "07" and 17 stays "17".
        return fen/10==0?"0"+fen:""+fen;
    }

    /**
     * This is called from payResultOk and onDestroy. It is a no-op when no countdown was ever
     * started.
     */
    private void cancelTime(){
        if (time != null){
            LogUtil.e("cancelTime: ");
            time.cancel();
        }
    }

}
