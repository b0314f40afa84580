/*
 * Runs one payment as a two-step exchange with the app server, then hands off to the Alipay,
 * WeChat or Baidu Wallet SDK. Callers set the public order fields, optionally register a listener
 * and call pay. checkAccessToken posts the order; its reply stores a token in Global and triggers
 * getPayParams, whose reply is routed by identification to one SDK method. Alipay and Baidu
 * results become a Resp carrying a status and a channel number and go to the static listener,
 * while WeChat results enter through getWXResult. A progress dialog is shown around each request
 * when a Context was supplied.
 */
package com.selvemex.android.chs.utilpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.baidu.android.pay.PayCallBack;
import com.baidu.wallet.api.BaiduWallet;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.alipay.PayResult;
import com.selvemex.android.chs.alipay.SignUtils;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayRequest {

    private int loop_count = 3;
    private int loop = 0;
    /**
     * 支付结果回调接口；
     */
    private static IEventHandler mListener;
    public String identification;
    public String bill_no;
    public String title;
    public String body;
    public String totalFee;
    public String appId;
    public String version;
    public String quantity;
    public String appName;
    private Context mContext;
    public ProgressDialog progressDialog;
    private static final String TAG = "tag";

    private static final String WX_APPID = Constants.APP_ID;
    /**
     * Created with the application context when the object is built, so it exists even for
     * instances made without a Context.
     */
    private IWXAPI mWxApi = WXAPIFactory.createWXAPI(IJAPP.getAppContext(),
            WX_APPID, true);

    /**
     * Leaves mContext null, so no progress dialog appears and getVersionInfo is skipped, leaving
     * Global with whatever values it already holds.
     */
    public PayRequest() {

    }

    /**
     * Reads package details into Global during construction, so they are in place before
     * checkAccessToken copies them into the first request.
     */
    public PayRequest(Context mContext) {
        this.mContext = mContext;
        getVersionInfo();
    }


    /**
     * Entry point. identification, title, totalFee, bill_no and quantity must already be set,
     * because they are copied into the first request as they stand.
     */
    public void pay() {
        checkAccessToken();
    }


    /**
     * 第一次请求
     */
    public void checkAccessToken() {
        showProgress();
        String url_local  = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("identification", identification);
        params.put("title", title);
        params.put("total_fee", totalFee);
        params.put("bill_no", bill_no);
        params.put("quantity", quantity);//订单数量
        params.put("version", Global.getInstance().getpVersion());
        params.put("appId", Global.getInstance().getpAppId());
        params.put("appName", Global.getInstance().getpApplicationName());
        params.put("returnType", "url");

        // ParamsKnife wraps the plain parameters under method id J002 into the map that is
        // actually posted; the second request uses J003 on the same endpoint.
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("J002").methodParam(params).build().keyStore();
        Log.e(TAG, " 第一次  请求 : " + title + " " + totalFee + " " + bill_no);
        Log.e(TAG, "run: identification " + identification);
        OkHttpUtils.post().url(url_local).params(keyStore).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure ends the flow with a generic network toast, and the
                        // listener is not called.
                        Log.e(TAG, identification + "第一次 请求 出错 onError: " + e);
                        hideProgress();
                        order_connct_error();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, identification + " 第一次  请求成功 ");
                        // The reply is parsed before the dialog is hidden; on success, this call
                        // has already started the second request.
                        dealAccessTokenData(response);
                        hideProgress();
                    }
                });
    }

    /**
     * 第二次请求
     */
    public void getPayParams() {
        showProgress();
        // Read from Global, where dealAccessTokenData stored it just before calling this method.
        String accessToken = Global.getInstance().getAccessToken();
        Log.e(TAG, "第二次 请求 run: accessToken received");
        Log.e(TAG, "第二次 请求 run: identification " + identification);
        String url_local = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<String, String>();
        params.put("identification", identification);
        params.put("accessToken", accessToken);
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("J003").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(url_local).params(keyStore).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e(TAG, identification + "二次请求 出错 onError: " + e);
                        hideProgress();
                        order_connct_error();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        dealPayParamsData(response);
                    }
                });
    }

    private void order_connct_error() {
        ToastUtil.toast("网络异常");
    }


    /**
     * 处理CheckAccessToken请求返回的数据
     */
    private void dealAccessTokenData(String result) {
        Log.e(TAG, "dealAccessTokenData result received");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            // Only the exact code "0000" continues. Any other code is shown as a toast by
            // toastMsgByCode, and the flow stops without reaching the listener.
            if (code.equals("0000")) {

                //保存accessToken值
                String accessToken = jsonObject.getString("accessToken");
                Global.getInstance().setAccessToken(accessToken);

                //调用第二次请求，获得支付参数
                getPayParams();
            } else {
                toastMsgByCode(code);
            }

        } catch (JSONException e1) {
            // A malformed reply, or one missing code or accessToken, is only logged: there is no
            // toast and no listener call.
            e1.printStackTrace();
            LogUtil.e(TAG, "dealAccessTokenData 第一次请求解析数据异常情况:" + e1.getMessage());
        }
    }

    /**
     * 处理获得的支付参数
     */
    private void dealPayParamsData(String result) {
        LogUtil.e(TAG, "dealPayParamsData<>" + result);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            String code = jsonObject.getString("code");
            // identification is compared with the Constants values in order. The plain and the web
            // Alipay identifiers both take the Alipay SDK path, and a value matching none of them
            // does nothing. A missing field on the chosen path throws and is logged by the catch
            // below.
            if (code.equals("0000")) {
                if (identification.equals(Constants.identification_alipay)) {
                    forAliPaySDK(jsonObject);
                } else if (identification.equals(Constants.identification_wxpay)) {
                    forWeixinPaySDK(jsonObject);
                } else if (identification.equals(Constants.identification_alipay_web)) {
                    forAliPaySDK(jsonObject);
                } else if (identification.equals(Constants.identification_baidu)) {
                    forBaiduWalletSDK(jsonObject);
                }
            } else {
                toastMsgByCode(code);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "dealPayParamsData 第二次请求解析数据异常情况:" + e.getMessage());
        }
    }


    /**
     * 支付宝支付
     */
    private void forAliPaySDK(JSONObject jsonObject) throws Exception {
        final String orderData = jsonObject.getString("orderData");
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on the io scheduler and
        // the result string is delivered on the main thread.
        Observable.just(orderData)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String orderData) {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask((Activity) mContext);
                        LogUtil.e(TAG, "支付宝支付的参数：" + orderData);
                        // 调用支付接口，获取支付结果
                        return alipay.pay(orderData, true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "支付宝支付发生异常：" + e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        PayRequest.this.pay_flag_zhifubao(result);
                    }
                });
    }

    /**
     * 微信支付
     */
    private void forWeixinPaySDK(JSONObject jsonObject) throws Exception {

        // 将该app注册到微信
        if (mWxApi != null) {
            // registerApp runs before every send. The request fields are copied from the server
            // reply by key, and a missing key throws before anything is sent.
            mWxApi.registerApp(WX_APPID);
            PayReq req = new PayReq();
            req.appId = WX_APPID;
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.packageValue = jsonObject.getString("package");
            req.sign = jsonObject.getString("sign");
            // The return of sendReq is ignored. A WeChat result reaches the listener only if some
            // caller passes it to getWXResult.
            mWxApi.sendReq(req);
        }
    }

    /**
     * 百度钱包支付
     */
    private void forBaiduWalletSDK(JSONObject jsonObject) throws Exception {
        final String orderData = jsonObject.getString("orderData");
        BaiduWallet.getInstance().doPay(mContext, orderData, new PayCallBack() {
            @Override
            public boolean isHideLoadingDialog() {
                return true;
            }

            @Override
            public void onPayResult(int stateCode, String payDesc) {
                LogUtil.e("baidu " + " onPayResult<payDesc>" + payDesc + "<stateCode>" + stateCode);
                PayRequest.this.dealBaiduWalletPayResult(stateCode, payDesc);
            }
        });
    }

    /**
     * States 0, 1 and 2 pass through unchanged, and every other state becomes -1. Channel 3 and
     * the current bill_no tell the listener the source and the order.
     */
    private void dealBaiduWalletPayResult(int stateCode, String payDesc) {
        int status = -1;
        switch (stateCode) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 1;
                break;
            case 2:
                status = 2;
                break;
            default:
                break;
        }
        Resp baseResp = new Resp();
        baseResp.status = status;
        baseResp.resultChannel = 3;
        baseResp.resultOut_trade_no = bill_no;
        if (mListener != null) {
            mListener.onResp(baseResp);
        }
    }



    /**
     * 支付宝SDK回调后的同步验证流程：根据resultStatus区分业务结果
     *
     * @param result 支付宝返回的支付结果
     */
    private void pay_flag_zhifubao(final String result) {

        PayResult payResult = new PayResult(result);
        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
        LogUtil.e(TAG, "同步返回需要验证的信息: resultInfo " + resultInfo);
        String resultStatus = payResult.getResultStatus();
        LogUtil.e(TAG, "支付结果: resultStatus " + resultStatus);
        // 判断resultStatus 为”9000”则代表支付成功
        int status;
        // Status mapping: "9000" gives 0, "8000" gives 4, "4000" gives 5, and anything else, for
        // example "6001", gives 1. The channel is 1.
        if (TextUtils.equals(resultStatus, "9000")) {
            status = 0;//"支付成功";
        } else {
            if (TextUtils.equals(resultStatus, "8000")) {
                status = 4;//"支付结果确认中";
            } else if (TextUtils.equals(resultStatus, "4000")) {
                status = 5;//"订单支付失败";
            } else {
                status = 1;//"支付失败";
            }
        }
        Resp baseResp = new Resp();
        baseResp.status = status;
        baseResp.resultChannel = 1;
        baseResp.resultOut_trade_no = bill_no;
        if (mListener != null) {
            mListener.onResp(baseResp);
        }
    }


    private void toastMsgByCode(String code) {
        // A null or empty code shows nothing. Codes 0001 to 0007 get their own message, and any
        // other code gets a generic one.
        if (!TextUtils.isEmpty(code)) {
            String msg;
            switch (code) {
                case "0001":
                    msg = "该账号无绑定支付账号";
                    break;
                case "0002":
                    msg = "无效的projectId";
                    break;
                case "0003":
                    msg = "accessToken 已失效";
                    break;
                case "0004":
                    msg = "无效的支付渠道";
                    break;
                case "0005":
                    msg = "订单已经支付";
                    break;
                case "0006":
                    msg = "唯一订单号格式不正确";
                    break;
                case "0007":
                    msg = "TOKEN不能为空";
                    break;
                default:
                    msg = "其它异常";
                    break;
            }
            ToastUtil.toast(msg);
        }
    }


    /**
     * 生成签名
     *
     * @param content    签名的内容
     * @param psa_pri    签名私钥
     */
    private String sign(String content, String psa_pri) {
        return SignUtils.sign(content, psa_pri);
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }


    /**
     * setter
     *
     * @param mListener 支付结果回调
     */
    public void setmListener(IEventHandler mListener) {
        PayRequest.mListener = mListener;
    }


    /**
     * Forwards an externally obtained WeChat status as channel 2. Unlike the other channels it
     * sets no trade number, so resultOut_trade_no keeps whatever Resp starts with.
     */
    public void getWXResult(int status) {
        Resp baseResp = new Resp();
        baseResp.status = status;
        baseResp.resultChannel = 2;
        if (mListener != null) {
            mListener.onResp(baseResp);
        }
    }

    /**
     * Copies the version name, package name and label into both this object and Global. A failed
     * lookup is only printed, leaving Global's previous values in place.
     */
    private void getVersionInfo() {
        PackageManager manager = mContext.getPackageManager();
        String pName = mContext.getPackageName();
        try {
            PackageInfo info = manager.getPackageInfo(pName, 0);
            ApplicationInfo applicationInfo = manager.getApplicationInfo(pName, 0);
            if (info != null) {
                version = info.versionName;
                appId = info.packageName;
                Global.getInstance().setpVersion(version);
                Global.getInstance().setpAppId(appId);

            }

            if (applicationInfo != null) {
                appName = (String) manager.getApplicationLabel(applicationInfo);
                Global.getInstance().setpApplicationName(appName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    /**
     * 检查指定程序是否安装
     *
     * @param context 上下文
     * @param pName   程序包名
     */
    public boolean isAppInstalled(Context context, String pName) {
        // Collects every installed package name and checks membership; a null package list yields
        // false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName2 = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName2.add(pn);
            }
        }
        return pName2.contains(pName);
    }


    private void showProgress() {
        showProgress("处理中");
    }

    /**
     * One dialog per instance is reused and made cancelable; without a Context nothing is shown.
     */
    private void showProgress(String msg) {
        if (mContext != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
            }
            progressDialog.setCancelable(true);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * Same as showProgress(String), except that setCancelable(false) stops the user from
     * dismissing the dialog.
     */
    private void showProgressNoCancleable(String msg) {
        if (mContext != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
            }
            progressDialog.setCancelable(false);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * cancel dismisses the dialog but keeps the instance, so the next showProgress reuses it.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();

        }
    }

}
