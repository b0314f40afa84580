/*
 * Shows the rent installment repayment plan for one order and lets the user pay the current
 * installment online or upload a payment proof. onCreate resolves memberId and orderId in getData,
 * shows a progress dialog and posts the request on a thread pool. The xUtils callback stores the
 * body in the result field and sends message 0 or 1 to the handler. On message 0 the handler
 * parses the body into repayPlanBean, and initData fills the views and works out the current
 * installment (dangqianqishu, dijiqi) and isNeedRepay. onClick reads those fields for the upload
 * and online-pay buttons, and when PayActivity returns result 11 the plan is fetched again before
 * a result dialog is shown.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.order.orderdetail.PayActivity;
import com.selvemex.android.chs.rent.Bean.MemberBean;
import com.selvemex.android.chs.rent.Bean.RepayPlanBean;
import com.selvemex.android.chs.util.SharePreferencesUtil;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RentPaymentPlanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Single tag used by every Log.e call in this activity.
     */
    private static final String TAG = "tag";
    /**
     * These annotated views are bound only by ViewUtils.inject in initView and stay null before
     * that call.
     */
    @ViewInject(R.id.rl_back)
    private RelativeLayout rl_back;
    @ViewInject(R.id.tv_payment_gong_ji_qi)
    private TextView tv_payment_gong_ji_qi;
    @ViewInject(R.id.tv_payment_jiekuanqixian)
    private TextView tv_payment_jiekuanqixian;
    @ViewInject(R.id.tv_payment_jiekuanzonge)
    private TextView tv_payment_jiekuanzonge;
    @ViewInject(R.id.tv_payment_huankuanzonge)
    private TextView tv_payment_huankuanzonge;
    @ViewInject(R.id.tv_payment_yinghuakuan)
    private TextView tv_payment_yinghuakuan;
    @ViewInject(R.id.tv_payment_lilv)
    private TextView tv_payment_lilv;
    @ViewInject(R.id.ll_big_bg)
    private LinearLayout ll_big_bg;
    @ViewInject(R.id.tv_payment_qizhishijian)
    private TextView tv_payment_qizhishijian;
    @ViewInject(R.id.tv_payment_xingming)
    private TextView tv_payment_xingming;
    @ViewInject(R.id.tv_payment_shenfezheng)
    private TextView tv_payment_shenfezheng;
    @ViewInject(R.id.tv_repay_online)
    private TextView tv_repay_online;
    @ViewInject(R.id.tv_repay_uploadpic)
    private TextView tv_repay_uploadpic;
    @ViewInject(R.id.tv_payment_huankuanri)
    private TextView tv_payment_huankuanri;
    @ViewInject(R.id.tv_payment_daikuanfafangren)
    private TextView tv_payment_daikuanfafangren;
    @ViewInject(R.id.tv_payment_weihuankuan)
    private TextView tv_payment_weihuankuan;
    @ViewInject(R.id.tv_payment_huankuanzhuangtai)
    private TextView tv_payment_huankuanzhuangtai;
    @ViewInject(R.id.tv_payment_di_ji_qi)
    private TextView tv_payment_di_ji_qi;
    @ViewInject(R.id.tv_payment_huankuanjihua)
    private TextView tv_payment_huankuanjihua;

    private MemberBean memberBean;
    private String memberId;
    private String orderId;
    private String result;
    /**
     * 1-based index of the current installment, used as get(dangqianqishu - 1) in initData and in
     * the upload click; initData resets it to 1 on every load.
     */
    private int dangqianqishu = 1;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    private ToastUtil toastUtil;
    private int widthPixels;
    private int heightPixels;
    private RepayPlanBean repayPlanBean;
    /**
     * Created on the main thread, so messages from the network callback run only after onCreate
     * has returned and initView has injected the views. Every message first closes the progress
     * dialog; message 0 parses the stored result field and message 1 shows a failure toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            switch (msg.what) {
                case 0:
                    processData(result);
                    break;
                case 1:
                    toastUtil.ToastForClient("获取数据失败");
                    break;
            }
        }
    };
    private ProgressDialog progressDialog;
    private int intInstallment;
    private SimpleDateFormat sf;
    private String orderAmountTotal;
    private String orderAmountTotal1;
    private String installment;
    /**
     * Holds 120dp converted to pixels by dp2px in onCreate.
     */
    private int value;
    /**
     * True only when the current installment's planStatus is "0". It starts false, so both payment
     * buttons refuse to act until initData has run.
     */
    private boolean isNeedRepay;
    private File imgUrlFile;
    /**
     * out_trade_no of the current installment, sent as both paySign and orderId of the payment
     * data.
     */
    private String payOrderNo;
    private String orderAmount;
    /**
     * planRepaymentAmount of the first plan entry, used as the payment total and in the success
     * dialog text.
     */
    private String planRepaymentAmount1;
    private Dialog dialog;
    private String interestRateZkt;
    /**
     * 1-based current installment number used in the payment item name; it is set alongside
     * dangqianqishu in initData.
     */
    private int dijiqi = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.getInstance().AddActivity(this);
        setContentView(R.layout.activity_rent_payment_plan);
        threadPoolProxy = ThreadManager.getInstance();
        toastUtil = ToastUtil.getInstance(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        widthPixels = metrics. widthPixels;
        heightPixels = metrics. heightPixels;
        // Truncated pixel value, e.g. density 2.0 gives 240.
        value = dp2px(120);
        // The file sits at the root of external storage and is deleted and recreated, so each
        // launch starts with an empty file; an IOException is only printed.
        imgUrlFile = new File(Environment.getExternalStorageDirectory(), "zhifu.png");
        if (imgUrlFile.exists()) {
            imgUrlFile.delete();
        }
        try {
            imgUrlFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Parses planRepaymentDate strings in initData; a date in another pattern throws inside
        // the try there and leaves that slot at 0.
        sf = new SimpleDateFormat("yyyy-MM-dd");

        // getData can run before initView because the response is handled through the handler only
        // after onCreate finishes.
        getData();
        initView();
    }

    //解析返回的数据
    private void processData(String result) {
        // Fills repayPlanBean from the raw JSON, then initData reads every displayed value from
        // it.
        Gson gson = new Gson();
        repayPlanBean = gson.fromJson(result, RepayPlanBean.class);
        if (null != progressDialog) {
            progressDialog.dismiss();
        }

        initData();
    }

    public void getRepaymentPlanFromNet() {
        // The request is built and posted from a pool thread; its outcome reaches the UI only
        // through handler messages 0 and 1.
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                String url = UrlConstantUtil.URL_PAYMENT_PLAN;
                RequestParams requestParams = new RequestParams(url);
                requestParams.addBodyParameter("memberId", memberId);
                requestParams.addBodyParameter("orderId", orderId);
                Log.e(TAG, "run: memberId " + memberId + " orderId" + orderId);
                x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e(TAG, "onSuccess:result " + result);
                        // The body is stored in the field before the message is sent, because
                        // handleMessage reads the field rather than the message.
                        RentPaymentPlanActivity.this.result = result;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        handler.sendEmptyMessage(1);
                    }

                    // Cancellation sends no message, so the handler is not reached for a cancelled
                    // request.
                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        });
    }


    private void initData() {
        // Each text view is set only when its source value is non-empty, so missing values keep
        // the layout's text.
        RepayPlanBean.Data data = repayPlanBean.res.data;
        //期数
        String installment = data.installment;
        if (!TextUtils.isEmpty(installment)) {
            tv_payment_gong_ji_qi.setText("共" + installment + "期");
            tv_payment_jiekuanqixian.setText(installment + "期");
        }
        //orderAmount
        orderAmount = data.orderAmount;
        if (!TextUtils.isEmpty(orderAmount)) {
            tv_payment_jiekuanzonge.setText(orderAmount);
        }
        //orderAmountTotal
        orderAmountTotal1 = data.orderAmountTotal;
        if (!TextUtils.isEmpty(orderAmountTotal1)) {
            tv_payment_huankuanzonge.setText(orderAmountTotal1);
        }
        interestRateZkt = data.interestRateZkt;
        if (!TextUtils.isEmpty(interestRateZkt)) {
            double doubleInterestRateZkt = Double.parseDouble(interestRateZkt);
            // Converts a decimal rate to a whole percent by shifting two places and truncating,
            // e.g. "0.125" becomes 12.5, then 12, shown as "12%".
            int lilv = BigDecimal.valueOf(doubleInterestRateZkt).movePointRight(2).intValue();
            tv_payment_lilv.setText(lilv + "%");
            //每期应还款
            if (data.memberRepaymentPlans.size() != 0){
                planRepaymentAmount1 = data.memberRepaymentPlans.get(0).planRepaymentAmount;
                tv_payment_yinghuakuan.setText(data.memberRepaymentPlans.get(0).planRepaymentAmount);
                //已还款多少钱
                List<RepayPlanBean.MemberRepaymentPlans> memberRepaymentPlans = data.memberRepaymentPlans;
                long[] dates = new long[memberRepaymentPlans.size()];
                // yihuanqishu accumulates money, not a count: the sum of realRepaymentAmount over
                // plans whose planStatus is "1".
                double yihuanqishu = 0;
                for (int i = 0; i < memberRepaymentPlans.size(); i++) {
                    String planStatus = memberRepaymentPlans.get(i).planStatus;
                    if (TextUtils.equals("1",planStatus)){
                        String realRepaymentAmount = memberRepaymentPlans.get(i).realRepaymentAmount;
                        double repaidAmount = Double.parseDouble(realRepaymentAmount);
                        yihuanqishu = yihuanqishu + repaidAmount;
                    }
                    // dates is parallel to the plan list and holds each planned date in
                    // milliseconds; a date that fails to parse stays 0.
                    try {
                        String repaymentDate = memberRepaymentPlans.get(i).planRepaymentDate;
                        Date parse = sf.parse(repaymentDate);
                        dates[i] = parse.getTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Outstanding amount is Arith.sub of the order total and the paid sum, shown with
                // two decimals, e.g. 3000 total and 1000 paid shows "2000.00".
                double weihuanqishu = Arith.sub(Double.parseDouble(orderAmountTotal1), yihuanqishu);

                DecimalFormat df = new DecimalFormat("0.00");
                tv_payment_weihuankuan.setText(df.format(weihuanqishu));
                // Picks the current installment by comparing now with the planned dates. With
                // dates d1<d2<d3, a time at or before d1 gives 1, a time after d2 and at or before
                // d3 gives 2, and a time after d3 gives 3. When no branch matches, the reset value
                // of 1 stays and the label is not changed.
                dangqianqishu = 1;
                Date date = new Date();
                long time = date.getTime();
                for (int i = 0; i < dates.length; i++) {
                    long planDate = dates[i];
                    long diff = time - planDate;
                    if (i == 0) {
                        if (diff <= 0) {
                            tv_payment_di_ji_qi.setText("第 1 期");
                            dangqianqishu = 1;
                            dijiqi = 1;
                        }
                    } else if (i == dates.length - 1) {
                        if (diff > 0) {
                            tv_payment_di_ji_qi.setText("第 " + dates.length + " 期");
                            dijiqi = dates.length;
                            dangqianqishu = dates.length;
                        }
                    } else {
                        long nextPlanDate = dates[i + 1];
                        long diffNext = time - nextPlanDate;
                        if (diff > 0 && diffNext <= 0) {
                            tv_payment_di_ji_qi.setText("第 " + (i + 1) + " 期");
                            dijiqi = i+1;
                            dangqianqishu = i + 1;
                        }
                    }
                }

                // The chosen installment supplies the pay order number and decides the status.
                // Only "0" counts as unpaid and enables payment; any other value, null included,
                // is shown as paid.
                RepayPlanBean.MemberRepaymentPlans memberRepaymentPlans1 = data.memberRepaymentPlans.get(dangqianqishu - 1);
                payOrderNo = memberRepaymentPlans1.out_trade_no;
                String planStatus = memberRepaymentPlans1.planStatus;
                if (TextUtils.equals("0",planStatus)){
                    tv_payment_huankuanzhuangtai.setText("未还款");
                    tv_repay_online.setBackgroundResource(R.drawable.tuo_yuan_xing_lijizhufu_shape);
                    isNeedRepay = true;
                }else {
                    tv_payment_huankuanzhuangtai.setText("已还款");
                    tv_repay_online.setBackgroundResource(R.drawable.tuo_yuan_xing_lijizhufu_no_shape);
                    isNeedRepay = false;
                }
            }
        }

        //租期时间
        String beginDate = data.beginDate;
        String endDate = data.endDate;
        if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(beginDate)) {
            // Both dates have dashes replaced by slashes and are joined with a single dash into
            // one range label.
            beginDate = beginDate.replaceAll("-", "/");
            endDate = endDate.replaceAll("-", "/");
            tv_payment_qizhishijian.setText(beginDate + "-" + endDate);
        }

        //姓名
        String name = data.member.name;
        if (!TextUtils.isEmpty(name)) {
            tv_payment_xingming.setText(name);
        }
        //身份证号码
        String idCard = data.member.idCard;
        if (!TextUtils.isEmpty(idCard)) {
            // Keeps only the first four characters and appends a fixed run of eleven asterisks
            // whatever the real length; substring(0, 4) needs at least four characters.
            idCard = idCard.substring(0, 4);
            tv_payment_shenfezheng.setText(idCard + "***********");
        }
        //还款日
        String repaymentDate = data.repaymentDate;
        if (!TextUtils.isEmpty(repaymentDate)) {
            // repaymentDate is a day-of-month value placed inside the fixed monthly label.
            tv_payment_huankuanri.setText("每月" + repaymentDate + "日");
        }

        //贷款发放人

        String channelName = repayPlanBean.res.data.channel.channelName;
        if (!TextUtils.isEmpty(channelName)) {
            tv_payment_daikuanfafangren.setText(channelName);
        }
    }

    /**
     * Must run before any view field is used, because ViewUtils.inject is what assigns the
     * annotated fields.
     */
    private void initView() {
        ViewUtils.inject(this);
        rl_back.setOnClickListener(this);
        tv_repay_online.setOnClickListener(this);
        tv_repay_uploadpic.setOnClickListener(this);
        tv_payment_huankuanjihua.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_payment_huankuanjihua:
                // The plan button does nothing until a response has been parsed.
                if (null == repayPlanBean) {
                    break;
                }

                List<RepayPlanBean.MemberRepaymentPlans> memberRepaymentPlans = repayPlanBean.res.data.memberRepaymentPlans;
                if (memberRepaymentPlans.size() != 0) {
                    String[] arrays = new String[memberRepaymentPlans.size()];
                    Log.e(TAG, "还款计划 onClick: arrays " + arrays);
                    for (int i = 0; i < memberRepaymentPlans.size(); i++) {
                        RepayPlanBean.MemberRepaymentPlans memberRepaymentPlans1 = memberRepaymentPlans.get(i);
                        arrays[i] = memberRepaymentPlans1.repaymentDate + "         " + memberRepaymentPlans1.planRepaymentAmount;
                    }
                    // The popup lists every plan through PopupAdapter and is centered over the
                    // page's root layout.
                    showPopWindow(this, ll_big_bg);
                } else {
                    ToastUtil.getInstance(this).ToastForClient("无还款计划");
                }
                break;
            case R.id.tv_repay_uploadpic:
                // isNeedRepay becomes true only in initData, so past this check repayPlanBean is
                // loaded and dangqianqishu points at an unpaid plan.
                if (!isNeedRepay) {
                    toastUtil.ToastForClient("当前期数已还，无需再还");
                    return;
                }
                RepayPlanBean.Data data1 = repayPlanBean.res.data;
                // Passes the current installment and member fields to the upload screen and
                // finishes this activity, so returning does not show the old plan.
                Intent intent = new Intent(this, RenterUploadpingzhengActivity.class);
                RepayPlanBean.MemberRepaymentPlans memberRepaymentPlans2 = data1.memberRepaymentPlans.get(dangqianqishu - 1);
                intent.putExtra("id", memberRepaymentPlans2.id);
                intent.putExtra("memberId", data1.member.id);
                intent.putExtra("orderId", data1.id);
                intent.putExtra("periodNum", memberRepaymentPlans2.periodNum);
                intent.putExtra("planRepaymentAmount", memberRepaymentPlans2.planRepaymentAmount);
                intent.putExtra("realRepaymentAmount", memberRepaymentPlans2.realRepaymentAmount);
                intent.putExtra("idCard", data1.member.idCard);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_repay_online:
                Log.e(TAG, "dingdanhao:" + payOrderNo);
                // Online payment also requires a non-empty out_trade_no for the current
                // installment.
                if (!isNeedRepay) {
                    toastUtil.ToastForClient("当前期数已还，无需再换");
                    return;
                }
                if (TextUtils.isEmpty(payOrderNo)) {
                    toastUtil.ToastForClient("当前订单为空，不能支付");
                    return;
                }

                // Sets the global flag to "2" before PayActivity is opened.
                HSGlobal.getInstance().setIsFromOrderActivity("2");
                OrderBean orderBean = new OrderBean();
                List<OrderBean.Goods> goodsList = new ArrayList<>();
                // Data, ServiceCategory and Goods are inner classes of OrderBean, so each is
                // created through the orderBean instance.
                OrderBean.Data data = Objects.requireNonNull(orderBean).new Data();
                OrderBean.ServiceCategory serviceCategory = orderBean.new ServiceCategory();
                OrderBean.Goods goods = orderBean.new Goods();
                // The total comes from the first plan's amount, while the item name uses the
                // current installment number dijiqi.
                data.totalAmount = planRepaymentAmount1;
                data.paySign = payOrderNo;
                data.orderId = payOrderNo;
                data.goodsCount = "1";
                data.status = "1"; // no order status: "1" skips PayActivity's 30-minute countdown, as for a service fee
                serviceCategory.name = "房租分期还款";
                goods.name = "支付第" + dijiqi + "期贷款款项";
                data.serviceCategory = serviceCategory;
                data.goods = goodsList;
                goodsList.add(goods);

                Intent payIntent = new Intent(this, PayActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", data);
                payIntent.putExtra("bundle",bundle1);
                // Request code 10 is the one onActivityResult checks.
                startActivityForResult(payIntent,10);
                break;
        }
    }

    public void getData() {
        // One progress dialog is created and reused; it stays up until the handler or processData
        // dismisses it.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("更新数据中...");
        progressDialog.show();

        String stringExtra = getIntent().getStringExtra("memberBean");
        Gson gson = new Gson();
        // With the JSON extra, the first orderInfo supplies orderId and both ids are saved to
        // preferences. Without it, the saved ids are reused, or empty strings if none were ever
        // saved.
        if (!TextUtils.isEmpty(stringExtra)) {
            memberBean = gson.fromJson(stringExtra, MemberBean.class);
            MemberBean.OrderInfo orderInfo = memberBean.res.data.orderInfos.get(0);
            orderId = orderInfo.orderId;
            memberId = memberBean.res.data.memberId;
            SharePreferencesUtil.make(this).setStringData("orderId",orderId);
            SharePreferencesUtil.make(this).setStringData("memberId",memberId);
            Log.e(TAG, "getData: orderId " + orderId);
            Log.e(TAG, "getData: memberId " + memberId);
        }else {
            orderId = SharePreferencesUtil.make(this).getStringData("orderId", "");
            memberId = SharePreferencesUtil.make(this).getStringData("memberId","");
        }

        getRepaymentPlanFromNet();
    }


    public void showPopWindow(Context context, View view) {

        View inflate = View.inflate(this, R.layout.rent_popup_item, null);

        ListView lv_rent_listview = (ListView) inflate.findViewById(R.id.lv_rent_listview);
        PopupAdapter popupAdapter = new PopupAdapter();
        lv_rent_listview.setAdapter(popupAdapter);
        // Popup size comes from the screen metrics stored in onCreate, e.g. a 1080x1920 screen
        // gives 720x480 pixels.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // or the back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(widthPixels * 2 / 3);
        popupWindow.setHeight(heightPixels / 4);
        popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
        // Tapping any row just closes the popup.
        lv_rent_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The list is read when the adapter is constructed, so repayPlanBean must already be loaded;
     * the plan-button click checks for that.
     */
    private class PopupAdapter extends BaseAdapter {

        List<RepayPlanBean.MemberRepaymentPlans> memberRepaymentPlans = repayPlanBean.res.data.memberRepaymentPlans;

        @Override
        public int getCount() {
            return memberRepaymentPlans.size();
        }

        @Override
        public Object getItem(int position) {
            return memberRepaymentPlans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused, and both text views are rewritten on every call so no
            // stale values remain.
            if (convertView == null) {
                convertView = View.inflate(getApplication(), R.layout.item_repay_plan, null);
            }
            TextView tv_item_repay_plan_date = (TextView) convertView.findViewById(R.id.tv_item_repay_plan_date);
            TextView tv_item_repay_plan_amount = (TextView) convertView.findViewById(R.id.tv_item_repay_plan_amount);

            RepayPlanBean.MemberRepaymentPlans memberRepaymentPlanOne = memberRepaymentPlans.get(position);
            String planStatus = memberRepaymentPlanOne.planStatus;
            // Unpaid rows show the planned date and amount in the order_status_daizhifu color. All
            // other rows show the actual repaymentDate and realRepaymentAmount in grey5.
            if (TextUtils.equals("0",planStatus)){
                tv_item_repay_plan_date.setTextColor(getApplication().getResources().getColor(R.color.order_status_daizhifu));
                tv_item_repay_plan_amount.setTextColor(getApplication().getResources().getColor(R.color.order_status_daizhifu));
                tv_item_repay_plan_date.setText(memberRepaymentPlanOne.planRepaymentDate);
                tv_item_repay_plan_amount.setText(memberRepaymentPlanOne.planRepaymentAmount);
            }else {
                tv_item_repay_plan_date.setTextColor(getApplication().getResources().getColor(R.color.grey5));
                tv_item_repay_plan_amount.setTextColor(getApplication().getResources().getColor(R.color.grey5));
                tv_item_repay_plan_date.setText(memberRepaymentPlanOne.repaymentDate);
                tv_item_repay_plan_amount.setText(memberRepaymentPlanOne.realRepaymentAmount);
            }


            return convertView;
        }
    }

    /**
     * Multiplies by screen density and truncates toward zero, e.g. 120dp at density 1.5 gives 180.
     */
    public int dp2px(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        return (int) (dp * density);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Only request 10 with result code 11 is handled. data is read without a null check in that
       // case, and a result of "0" counts as success.
       if (requestCode == 10) {
           if (resultCode == 11) {
               // The refetch is asynchronous, so the success text below still shows the
               // planRepaymentAmount1 loaded before payment.
               getRepaymentPlanFromNet();

               String zhifujieguo = data.getStringExtra("zhifujieguo");

               if (TextUtils.equals(zhifujieguo, "0")) {
                   dialogShow(R.layout.dialog_alert_zhifu_error_layout, "还款成功", "本次还款成功,还款金额为:" + planRepaymentAmount1 + "元",0);
               } else {
                   dialogShow(R.layout.dialog_alert_zhifu_error_layout, "还款失败", "本次还款失败,请尝试再次还款",1);
               }
           }
       }
   }

    /**
     * Builds a titleless dialog from layout id with title s and message s2. A result of 0 picks
     * R.mipmap.xiaolian and any other value picks R.mipmap.kulian, and each call replaces the
     * stored dialog.
     */
    private void dialogShow(int id,String s, String s2,int result) {
        dialog = new Dialog(this, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = View.inflate(this, id, null);
        ImageView alert_icon = (ImageView) inflate.findViewById(R.id.alert_icon);
        TextView alert_title = (TextView) inflate.findViewById(R.id.alert_title);
        TextView alert_message = (TextView) inflate.findViewById(R.id.alert_message);
        alert_title.setText(s);
        alert_message.setText(s2);
        if (result == 0) {
            alert_icon.setImageResource(R.mipmap.xiaolian);
        }else {
            alert_icon.setImageResource(R.mipmap.kulian);
   }
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes a still-visible progress dialog before the activity is torn down, so its window
        // does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
