/*
 * Shows one service order and lets the user act on it according to its status. The order comes
 * either as a serialized OrderBean.Data in the launching intent or is fetched by id with the N028
 * request, and setOrderInfoDetail then fills the views, totals the goods lines and picks the
 * visible action buttons from the status string. Clicks go through onClick, which gates each
 * action on status_s; cancel (N029), complete (N030), zero-amount payment (J001) and goods lookup
 * (N017) all post to the same endpoint and each handles its reply in its own callback, updating
 * status_s and the buttons in place. For a status "0" order a TimeCount countdown runs until 30
 * minutes after creation and then requests cancellation by itself.
 */
package com.selvemex.android.chs.order.orderdetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.dialog.CustomDialog;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.order.OrderConfirmActivity;
import com.selvemex.android.chs.order.all.GoodAllAdaper;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife; the plain fields below are filled by setOrderInfoDetail and then
 * changed by the request callbacks, so they always describe the order as last shown.
 */
public class OrderDetailActivity extends MvpActivity implements View.OnTouchListener {
    @BindView(R.id.iv_order_detail_name)
    TextView iv_order_detail_name;
    @BindView(R.id.iv_order_detail_status)
    TextView iv_order_detail_status;
    @BindView(R.id.lv_order_detail)
    ListView lv_order_detail;
    @BindView(R.id.rl_order_detail_kefu)
    RelativeLayout rl_order_detail_kefu;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.tv_order_detail_cellphone)
    TextView tv_order_detail_cellphone;
    @BindView(R.id.tv_order_detail_nickname)
    TextView tv_order_detail_nickname;
    @BindView(R.id.tv_order_detail_addressname)
    TextView tv_order_detail_addressname;
    @BindView(R.id.tv_order_detail_comments)
    TextView tv_order_detail_comments;
    @BindView(R.id.iv_order_detail_tubiao1)
    ImageView iv_order_detail_tubiao1;
    @BindView(R.id.tv_order_detail_quxiao)
    RelativeLayout tv_order_detail_quxiao;
    @BindView(R.id.rl_order_detail_zhufu)
    RelativeLayout rl_order_detail_zhufu;
    @BindView(R.id.rl_order_detail_again_order)
    RelativeLayout rl_order_detail_again_order;
    @BindView(R.id.rl_order_detail_shouhuo)
    RelativeLayout rl_order_detail_shouhuo;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.order_detail_scrll)
    ScrollView order_detail_scrll;
    @BindView(R.id.tv_order_detail_orderId)
    TextView tv_order_detail_orderId;
    @BindView(R.id.tv_order_detail_serviceCategory_name)
    TextView tv_order_detail_serviceCategory_name;
    @BindView(R.id.tv_order_detail_company_name)
    TextView tv_order_detail_company_name;
    @BindView(R.id.tv_order_detail_createdTime)
    TextView tv_order_detail_createdTime;
    @BindView(R.id.tv_order_detail_goodscount)
    TextView tv_order_detail_goodscount;
    @BindView(R.id.tv_order_detail_totalAmount)
    TextView tv_order_detail_totalAmount;
    @BindView(R.id.tv_order_detail_servicePrice)
    TextView tv_order_detail_servicePrice;
    @BindView(R.id.tv_order_detail_minusAmount)
    TextView tv_order_detail_minusAmount;
    @BindView(R.id.tv_order_detail_shifuzongjia)
    TextView tv_order_detail_shifuzongjia;
    @BindView(R.id.tv_order_detail_serviceDate)
    TextView tv_order_detail_serviceDate;
    @BindView(R.id.item_ll_order_again_shouhuo)
    LinearLayout item_ll_order_again_shouhuo;
    @BindView(R.id.rl_order_remark)
    RelativeLayout rl_order_remark;

    /**
     * Every action in onClick and orderdetailComplete checks this value, and the cancel, complete
     * and zero-pay callbacks overwrite it with "8", "7" and "1" so that later taps see the new
     * state without reloading.
     */
    private String status_s;//订单状态

    /**
     * Reset to empty on each call of setOrderInfoDetail, so a status that no branch matches is
     * shown with no label text.
     */
    private String statue_text;
    private String userID;
    private String token;
    /**
     * Sum of amount × price over all goods, each line rounded to two decimals before adding; it
     * fills the total view and is computed separately from the server's totalAmount.
     */
    private Double heji;//底部合计
    private String orderId;
    /**
     * Set in initViewAndData and used as the Intent context when goodinfo_connct_ok opens
     * OrderConfirmActivity.
     */
    private OrderDetailActivity context;
    /**
     * Holds the chat-login flag read from HSGlobal in the contact dialog, just before deciding
     * whether to log in to chat first.
     */
    private boolean mISLOGINALIOK;
    /**
     * Copied from data; it chooses where the contact name and phone come from, and while false
     * every status branch hides the again-order button.
     */
    private boolean isCanMore;

    /**
     * The order on screen; it comes from the intent or from the first N028 result, is passed whole
     * to PayActivity, and supplies code, paySign and goodsCount to the contact dialog and the
     * zero-amount payment.
     */
    private OrderBean.Data data;
    @BindView(R.id.tv_order_detail_leftTime)
    TextView tv_order_detail_leftTime;

    /**
     * Created only for a status "0" order that still has time left, so it stays null otherwise;
     * every cancel call checks for null first.
     */
    private TimeCount time;
    /**
     * Replaced at the end of setOrderInfoDetail by the formatted server total, so a zero total
     * reads "0.00"; the pay click compares it with "0.00" and "0" to choose between PayActivity
     * and the zero-amount path.
     */
    private String zeroTotalAmount = "0.00";

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_detail;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // userID and token must be read before getOrderInfo runs, because the N028 path builds its
        // Authorization header from them.
        context = OrderDetailActivity.this;
        initView();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        getOrderInfo();
    }

    private void getOrderInfo() {
        // A bundle extra named "bundle" holding a serialized order under "data" is shown at once
        // with no request; without it an "orderId" string extra is fetched from the server, so
        // callers must supply one of the two.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            data = (OrderBean.Data) bundle.getSerializable("data");
            setOrderInfoDetail();
        } else {
            String orderId = intent.getStringExtra("orderId");
            getDataFromNet(orderId);
        }
    }

    /**
     * 设置订单详情
     */
    private void setOrderInfoDetail() {
        // Everything below reads from data, which must already be set; this runs both on the
        // intent path and after a successful N028 response.
        isCanMore = data.isCanMore;

        LogUtil.e("isCanMore:" + isCanMore);
        String nickname = "";
        String cellphone = "";
        String addressname = "";

        // Without isCanMore the name comes from the user record and the phone from the order, and
        // the address line stays empty; with it, name, phone and address all come from the
        // delivery address.
        if (!isCanMore) {
            nickname = data.user.nickName;
            cellphone = data.cellPhone;
        } else {
            nickname = data.address.name;
            cellphone = data.address.cellPhone;
            addressname = data.userAddress;
        }
        // This internal id is what cancel and complete send as "Id"; the order number shown on
        // screen is data.code instead.
        orderId = data.orderId;//订单id
        String serviceCategory_name = data.serviceCategory.parentName;
        String company_name = data.company.name;
        String createdTime = data.createdTime;

        String serv = data.serviceDate;

        // A missing service date hides its row, and serv becomes empty so the text built below is
        // a single space plus serviceTimeValues instead of starting with "null".
        if (serv == null) {
            serv = "";
            tv_order_detail_serviceDate.setVisibility(View.GONE);
        }

        String serviceDate = serv + " " + data.serviceTimeValues;

        // Kept in the goods field because the again-order click reads it later.
        goods = data.goods;
        GoodAllAdaper goodAllAdaper = new GoodAllAdaper(this, goods);
        lv_order_detail.setAdapter(goodAllAdaper);

        heji = 0.0;
        //合计价格 = 数量*单价
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        for (OrderBean.Goods good : goods) {
            // Each line is rounded before it is added with Arith.add: amount "2" at price "19.99"
            // gives 39.98, and a second line of 1 × 5 brings heji to 44.98.
            double ji = Double.parseDouble(good.amount) * Double.parseDouble(good.price);
            ji = Double.parseDouble(df.format(ji));
            heji = Arith.add(ji, heji);
        }

        String iconUri = data.serviceCategory.iconUrl;

        // Loads the category icon at 50×50, caches the source image on disk, and falls back to
        // unknown13 when loading fails.
        Glide.with(this)
                .load(iconUri)
                .override(50, 50)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.mipmap.unknown13)
                .into(iv_order_detail_tubiao1);

        String name = data.serviceCategory.name;

        status_s = data.status;//订单状态

        statue_text = "";
        // Status "0" is awaiting payment: this activity registers with MyActivityManager, the
        // cancel and pay buttons appear, and the again-order/receive row is hidden.
        if (status_s.equals("0")) {
            //待付款
            MyActivityManager.getInstance().AddActivity(this);
            statue_text = getString(R.string.order_detail_status_daizhifu);
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_daizhifu));
            tv_order_detail_quxiao.setVisibility(View.VISIBLE);
            rl_order_detail_zhufu.setVisibility(View.VISIBLE);
            item_ll_order_again_shouhuo.setVisibility(View.GONE);

            LogUtil.e("\u521b\u5efa\u65f6\u95f4 getOrderInfo:leftTimeSpan <> " + createdTime);
            // createdTime must match yyyy-MM-dd HH:mm:ss; on ParseException only the stack trace
            // is printed, so no countdown starts and the left-time view keeps its layout
            // visibility.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                Date createdate = sdf.parse(createdTime);
                long leftTimeSpan = 0;
                long time30 = 1800000L;//30min
                Date nowdate = new Date();
                Date beforeDate = new Date(nowdate.getTime() - time30);

                // This equals createdTime + 30 min − now. An order created at 10:00:00 and opened
                // at 10:12:30 gives 1,050,000 ms; one older than 30 minutes gives zero or less,
                // and its countdown view is hidden.
                leftTimeSpan = createdate.getTime() - beforeDate.getTime();
                if (leftTimeSpan > 0) {
                    tv_order_detail_leftTime.setVisibility(View.VISIBLE);
                    // Ticks once per second, so onTick refreshes the remaining-time text every
                    // second until onFinish.
                    time = new TimeCount(leftTimeSpan, 1000);
                    time.start();
                } else {
                    tv_order_detail_leftTime.setVisibility(View.GONE);
                }
                LogUtil.e("\u5269\u4f59\u65f6\u95f4 \u4f20\u9012 \u6709\u8bef\u5dee data.leftTimeSpan <> " + data.leftTimeSpan);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (status_s.equals("1") || status_s.equals("10")) {
            //进行中
            statue_text = "\u5f85\u670d\u52a1\u4e2d";
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_jinxingzhong));
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.VISIBLE);
            // The again-order button is hidden here but never made visible, so when isCanMore is
            // true it keeps whatever visibility the layout gives it.
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        } else if (status_s.equals("7") || status_s.equals("8") || status_s.equals("27")) {
            if (status_s.equals("7")) {
                statue_text = "\u5df2\u5b8c\u6210";
                iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_yiwancheng));
            } else if (status_s.equals("8")) {
                statue_text = "\u5df2\u53d6\u6d88";
                iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_yiquxiao));
            } else if (status_s.equals("27")) {
                statue_text = "\u9000\u6b3e\u6210\u529f";
                iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_qita));

            }
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }

        } else if (status_s.equals("2")) {
            statue_text = "\u7533\u8bf7\u9000\u6b3e";
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_qita));
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        } else if (status_s.equals("20")) {
            statue_text = "\u540c\u610f\u9000\u6b3e";
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_qita));
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        } else if (status_s.equals("21")) {
            statue_text = "\u9000\u6b3e\u9a73\u56de";
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_qita));
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        } else if (status_s.equals("28")) {
            statue_text = "\u9000\u6b3e\u5931\u8d25";
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_qita));
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        } else if (status_s.equals("3")) {
            statue_text = "\u652f\u4ed8\u5931\u8d25";
            iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_qita));
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        } else {
            // Any other status is logged and keeps the finished-order layout with an empty label.
            LogUtil.e("getOrderInfo:\u8ba2\u5355\u8be6\u60c5 \u672a\u77e5\u72b6\u6001- ");
            tv_order_detail_quxiao.setVisibility(View.GONE);
            rl_order_detail_zhufu.setVisibility(View.GONE);
            item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
            rl_order_detail_shouhuo.setVisibility(View.GONE);
            if (!isCanMore) {
                rl_order_detail_again_order.setVisibility(View.GONE);
            }
        }

        String goodscount = data.goodsCount;

        // The count text is built around the server's goodsCount string, which is shown as given,
        // not counted from the goods list.
        String goodscount_text = "\u5171\u8ba1" + goodscount + "\u4ef6\u5546\u54c1 \u5408\u8ba1";


        String totalAmount = data.totalAmount;
        String servicePrice = data.servicePrice;
        String minusAmount = data.minusAmount;
        //备注信息
        String comments = data.comments;
        LogUtil.e("getOrderInf \u5907\u6ce8 comments <> " + comments);
        // A null or empty comment hides the whole remark row instead of showing a blank one.
        if (TextUtils.isEmpty(comments)) {
            rl_order_remark.setVisibility(View.GONE);
        } else {
            rl_order_remark.setVisibility(View.VISIBLE);
            tv_order_detail_comments.setText(comments);
        }


        String code = data.code;

        // Empty amounts become "0.00" because Double.parseDouble throws NumberFormatException on
        // an empty string.
        if (totalAmount.equals("")) {
            totalAmount = "0.00";
        }
        if (servicePrice.equals("")) {
            servicePrice = "0.00";
        }

        if (minusAmount.equals("")) {
            minusAmount = "0.00";
        }

        // Formatting rounds to two decimals and pads, so "12.5" is shown as "12.50".
        totalAmount = df.format(Double.parseDouble(totalAmount));
        servicePrice = df.format(Double.parseDouble(servicePrice));
        minusAmount = df.format(Double.parseDouble(minusAmount));

        String heji_string = df.format(heji);
        LogUtil.e("heji_string " + heji_string);

        tv_order_detail_nickname.setText(nickname);
        tv_order_detail_cellphone.setText(cellphone);
        tv_order_detail_addressname.setText(addressname);
        tv_order_detail_orderId.setText(code);
        tv_order_detail_serviceCategory_name.setText(serviceCategory_name);
        tv_order_detail_company_name.setText(company_name);
        tv_order_detail_createdTime.setText(createdTime);
        tv_order_detail_serviceDate.setText(serviceDate);
        iv_order_detail_name.setText(name);
        iv_order_detail_status.setText(statue_text);
        tv_order_detail_goodscount.setText(goodscount_text);
        // The total view shows the locally summed heji while shifuzongjia shows the server's
        // totalAmount; the two come from separate sources and are not checked against each other.
        tv_order_detail_totalAmount.setText(heji_string);
        tv_order_detail_servicePrice.setText(servicePrice);
        tv_order_detail_minusAmount.setText(minusAmount);
        tv_order_detail_shifuzongjia.setText(totalAmount);

        zeroTotalAmount = totalAmount;
    }


    /**
     * Sets the title bar text and scrolls the detail view back to the top.
     */
    private void initView() {
        tv_toptext.setText("\u8ba2\u5355\u8be6\u60c5");
        order_detail_scrll.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * Pay and again-order also require PreventMultiClick.isFastClick to be false, which drops
     * repeated taps; the contact and receive buttons open dialogs directly.
     */
    @OnClick({R.id.rl_top_back, R.id.tv_order_detail_quxiao, R.id.rl_order_detail_kefu, R.id.rl_order_detail_zhufu, R.id.rl_order_detail_again_order, R.id.rl_order_detail_shouhuo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                back();
                break;
            case R.id.tv_order_detail_quxiao:
                // Cancelling is offered only while the order awaits payment; taps in any other
                // status do nothing.
                if (TextUtils.equals("0", status_s)) {
                    showAlertDialogCancle();
                }
                break;
            case R.id.rl_order_detail_kefu:
                CreateDialog();
                //客服
                break;
            case R.id.rl_order_detail_zhufu:
                if (status_s.equals("0") && !PreventMultiClick.isFastClick()) {

                    // A nonzero total opens PayActivity with the order in the same "bundle"/"data"
                    // shape this activity accepts; a zero total pays straight away through J001,
                    // using the order's paySign as out_trade_no.
                    if (!TextUtils.equals("0.00", zeroTotalAmount) && !TextUtils.equals("0", zeroTotalAmount)) {
                        //转支付界面
                        Intent intent = new Intent(this, PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        intent.putExtra("bundle", bundle);
                        startActivity(intent);
                    } else {
                        //0元订单直接支付
                        showProgress("\u652f\u4ed8\u4e2d...");

                        String quantity = data.goodsCount;

                        zeroToPay(zeroTotalAmount, data.paySign, quantity, "0\u5143\u652f\u4ed8", "0\u5143\u652f\u4ed8");
                    }
                }
                break;
            case R.id.rl_order_detail_again_order:
                //再下一单
                if (!TextUtils.equals("0", status_s) && !PreventMultiClick.isFastClick()) {
                    if (goods.size() > 1) {
                        CreateDialog();
                    } else {
                        String goodsId = goods.get(0).goodsId;
                        getGoodsInfo(goodsId);
                    }
                }

                break;
            case R.id.rl_order_detail_shouhuo:
                showAlertDialogComplete();
                break;
        }
    }

    /**
     * Used by the back button, the system back key and every failed load; after finish() it calls
     * MyActivityManager's KillAllActivity.
     */
    private void back() {
        finish();
        MyActivityManager.getInstance().KillAllActivity();
    }

    public void orderdetailComplete() {
        // Completing is sent only for the in-progress statuses "1" and "10"; from any other status
        // the confirmed dialog has no effect.
        if ((TextUtils.equals("1", status_s) || TextUtils.equals("10", status_s)) && !PreventMultiClick.isFastClick()) {
            completeOrder();
        }
    }


    /**
     * Builds a two-option single-choice dialog with no preselected item; picking an option acts at
     * once, and the negative button only closes it.
     */
    private void CreateDialog() {
        new AlertDialog.Builder(this).setTitle("\u8bf7\u9009\u62e9\u62e8\u6253\u7535\u8bdd\u6216\u8fdb\u5165\u804a\u5929").setIcon(
                android.R.drawable.ic_dialog_alert).setSingleChoiceItems(
                new String[]{"\u7535\u8bdd\u7ba1\u5bb6", "\u5728\u7ebf\u7ba1\u5bb6"}, -1, (d, which) -> {
                    switch (which) {
                        case 0:
                            // The call is started only for a logged-in user; otherwise the tap
                            // does nothing and the dialog stays open.
                            if (HSGlobal.getInstance().getLogin()) {
                                Intent intent = new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:5550100"));
                                startActivity(intent);
                                d.cancel();
                            }
                            break;
                        case 1:
                            // A logged-out user is sent to LoginActivity; a logged-in one has the
                            // order code passed to HSGlobal for chat, is logged in to chat first
                            // if HSGlobal reports not logged in, and any message gotoIM returns is
                            // shown as a toast.
                            if (!HSGlobal.getInstance().getLogin()) {
                                Intent intent = new Intent(this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                if (data != null && !TextUtils.isEmpty(data.code)) {
                                    HSGlobal.getInstance().setOrderIdToIM(data.code);
                                }
                                mISLOGINALIOK = HSGlobal.getInstance().isLoginAliRiversOK();
                                if (!mISLOGINALIOK) {
                                    NetUtil.getInstance().loginAliBaiChuan(userID);
                                }
                                String im = NetUtil.getInstance().gotoIM(this);
                                if (!TextUtils.isEmpty(im)) {
                                    showToast(im);
                                }
                                d.cancel();
                            }
                            break;

                    }
                }).setNegativeButton("\u6682\u4e0d\u9700\u8981", (dialog1, which) -> dialog1.cancel()).show();
    }


    /**
     * 取消订单
     */
    public void showAlertDialogCancle() {
        // The positive button dismisses the dialog before sending the cancel request, and a fast
        // repeated tap sends nothing.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("\u662f\u5426\u786e\u8ba4\u53d6\u6d88\u8ba2\u5355\uff1f");
        builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
            dialog.dismiss();
            if (!PreventMultiClick.isFastClick()) {
                cancleOrder();
            }

        });
        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
        builder.create().show();

    }

    /**
     * 订单完成
     */
    public void showAlertDialogComplete() {
        // The status check lives in orderdetailComplete, so this dialog can be shown from any
        // status.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("\u662f\u5426\u786e\u8ba4\u8ba2\u5355\u5df2\u5b8c\u6210\uff1f");
        builder.setPositiveButton("\u786e\u5b9a", (dialog, which) -> {
            dialog.dismiss();
            orderdetailComplete();
        });
        builder.setNegativeButton("\u53d6\u6d88", (dialog, which) -> dialog.dismiss());
        builder.create().show();


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * N028 订单详情
     */
    private void getDataFromNet(String orderId) {
        // Sends N028 with the order id as "Id"; ParamsKnife turns the method id and parameters
        // into the form fields, and a failure passes the exception message on so a
        // "forbiddenReason" reply logs the user out.
        showProgress("\u5904\u7406\u8ba2\u5355\u4e2d...");
        String orderUrl = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> methodParam = newHashMap("Id", orderId);

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N028").methodParam(methodParam)
                .build().keyStore();

        OkHttpUtils.post()
                .url(orderUrl)
                .addHeader("Authorization", userID + ":" + token)
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        connct_order_ok(s);
                    }
                });
    }

    /**
     * 展示订单详情
     *
     * @param result
     */
    private void connct_order_ok(String result) {
        // Progress is hidden first so it closes on every outcome below.
        hideProgress();
        Gson gson = new Gson();
        OrderBean orderBean = gson.fromJson(result, OrderBean.class);

        // A null body or missing status shows an error toast and leaves through back(), so an
        // empty detail screen is never shown.
        if (orderBean == null || orderBean.status == null) {
            showToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
            back();
            return;
        }

        if (200 == orderBean.status.code) {

            // Only the first returned order is used; an empty list is treated like an error and
            // leaves the screen.
            if (orderBean.data.size() > 0) {
                data = orderBean.data.get(0);
                setOrderInfoDetail();
            } else {
                showToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                back();
            }

        } else {
            showToast("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
            back();
        }
    }

    /**
     * 取消订单
     */
    private void cancleOrder() {

        // Sends N029 for the current orderId; it runs from the cancel dialog and from the
        // countdown's onFinish, and its error path passes "" so a failure always shows the generic
        // network toast.
        showProgress("\u8ba2\u5355\u5904\u7406\u4e2d...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N029").methodParam(newHashMap("Id", orderId))
                .build().keyStore();

        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error("");
                    }

                    @Override
                    public void onResponse(String s) {
                        connct_ok(s);
                    }
                });

    }

    /**
     * On code 200 the screen is switched by hand to the same layout as the "8" branch of
     * setOrderInfoDetail, so the two must be kept in step.
     */
    private void connct_ok(String result) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject status = jsonObject.getJSONObject("status");
            int code = status.getInt("code");

            if (code == 200) {
                //取消成功
                status_s = "8";
                statue_text = "\u5df2\u53d6\u6d88";
                iv_order_detail_status.setText(statue_text);
                iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_yiquxiao));
                tv_order_detail_quxiao.setVisibility(View.GONE);
                rl_order_detail_zhufu.setVisibility(View.GONE);
                item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
                rl_order_detail_shouhuo.setVisibility(View.GONE);
                if (!isCanMore) {
                    rl_order_detail_again_order.setVisibility(View.GONE);
                }
                showToast("\u8ba2\u5355\u53d6\u6d88\u6210\u529f\uff01");
                tv_order_detail_leftTime.setVisibility(View.GONE);

                // Stopping the countdown here keeps onFinish from sending a second cancel request
                // for an order that is already cancelled.
                if (time != null) {
                    time.cancel();
                }
            } else {
                showToast("\u8ba2\u5355\u53d6\u6d88\u5931\u8d25,\u8bf7\u91cd\u8bd5\uff01");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成订单
     */
    public void completeOrder() {
        // Sends N030 for the current orderId; the reply goes to completeorder_connct_ok and a
        // failure to connct_error with its message.
        showProgress("\u8ba2\u5355\u5904\u7406\u4e2d...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N030").methodParam(newHashMap("Id", orderId))
                .build().keyStore();

        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        completeorder_connct_ok(s);
                    }
                });
    }

    /**
     * On code 200 the status becomes "7" and only the receive button is hidden, since the "1"/"10"
     * layout already hides pay and cancel.
     */
    private void completeorder_connct_ok(String result) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject status = jsonObject.getJSONObject("status");
            int code = status.getInt("code");

            if (code == 200) {
                status_s = "7";
                statue_text = "\u5df2\u5b8c\u6210";
                iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_yiwancheng));
                iv_order_detail_status.setText(statue_text);
                rl_order_detail_shouhuo.setVisibility(View.GONE);
                showToast("\u606d\u559c\uff0c\u5df2\u5b8c\u6210\uff01");
            } else {
                showToast("\u62b1\u6b49\uff0c\u8bf7\u91cd\u8bd5\uff01");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0元支付
     *
     * @param zeroTotalAmount
     * @param paySign
     * @param quantity
     * @param title
     * @param body
     */
    private void zeroToPay(String zeroTotalAmount, String paySign, String quantity, String title, String body) {

        // The caller shows the progress dialog; connct_ok_zero or connct_error hides it. The
        // amount, trade number, title, body and quantity all travel as J001 method parameters.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("total_fee", zeroTotalAmount);
        params.put("out_trade_no", paySign);
        params.put("subject", title);
        params.put("body", body);
        params.put("quantity", quantity);

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("J001").methodParam(params)
                .build().keyStore();

        OkHttpUtils.post()
                .url(url)
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error("");
                    }

                    @Override
                    public void onResponse(String s) {
                        connct_ok_zero(s);
                    }
                });
    }


    /**
     * This reply is judged by its top-level resultStatus, not status.code; "SUCCESS" switches to
     * the status "1" in-progress layout and stops the countdown, and anything else, including
     * unparseable JSON, shows the failure toast.
     */
    private void connct_ok_zero(String result) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultStatus = jsonObject.getString("resultStatus");

            if (TextUtils.equals("SUCCESS", resultStatus)) {
                //支付成功
                status_s = "1";
                statue_text = "\u5f85\u670d\u52a1\u4e2d";
                iv_order_detail_status.setTextColor(getResources().getColor(R.color.order_status_jinxingzhong));
                iv_order_detail_status.setText(statue_text);
                tv_order_detail_quxiao.setVisibility(View.GONE);
                rl_order_detail_zhufu.setVisibility(View.GONE);
                item_ll_order_again_shouhuo.setVisibility(View.VISIBLE);
                rl_order_detail_shouhuo.setVisibility(View.VISIBLE);
                if (!isCanMore) {
                    rl_order_detail_again_order.setVisibility(View.GONE);
                }
                showToast("\u652f\u4ed8\u6210\u529f\uff01");
                tv_order_detail_leftTime.setVisibility(View.GONE);

                if (time != null) {
                    time.cancel();
                }
            } else {
                showToast("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
        }
    }

    /**
     * The goods lines of the current order, set in setOrderInfoDetail and read by the again-order
     * click to decide between the dialog and a single lookup.
     */
    List<OrderBean.Goods> goods;

    /**
     * 获取商品信息N017
     */
    public void getGoodsInfo(String goodsId) {

        // Sends N017 with the goodsId; the reply decides in goodinfo_connct_ok whether the order
        // screen opens.
        showProgress("\u5546\u54c1\u67e5\u8be2\u4e2d...");

        String url = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N017").methodParam(newHashMap("goodsId", goodsId))
                .build().keyStore();

        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        goodinfo_connct_ok(s);
                    }
                });
    }

    private void goodinfo_connct_ok(String result) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject status = jsonObject.getJSONObject("status");
            int code = status.getInt("code");
            // A non-200 code only hides progress, with no toast.
            if (code == 200) {
                Gson gson2 = new Gson();
                ServerListBean serverListBean = gson2.fromJson(result, ServerListBean.class);

                if (serverListBean.data != null && serverListBean.data.size() > 0) {
                    // This local data shadows the order field, so the goods record, not the
                    // current order, is what goes to OrderConfirmActivity.
                    ServerListBean.Data data = serverListBean.data.get(0);

                    // Only goods whose isOn is "1" open OrderConfirmActivity under the
                    // "serializableGoodsData" key; any other value shows a toast instead.
                    if (TextUtils.equals(data.isOn, "1")) {
                        //跳转规格界面
                        Intent intent = new Intent(context, OrderConfirmActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("serializableGoodsData", data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast("\u8be5\u5546\u54c1\u5df2\u4e0b\u67b6");
                    }

                } else {
                    showToast("\u672a\u67e5\u8be2\u5230\u5546\u54c1\u4fe1\u606f");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理错误
     */
    private void connct_error(String errorMsg) {

        hideProgress();
        // A message containing "forbiddenReason" logs the user out of HSGlobal and chat; an empty
        // or any other message shows the generic network-failure toast.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("forbiddenReason")) {
            HSGlobal.getInstance().setLoginOut();
            NetUtil.getInstance().setIMout();
            showToast("\u767b\u5f55\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        } else {
            showToast("\u8054\u7f51\u5931\u8d25");
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the title-bar back button.
        back();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown here stops onFinish from sending a cancel request after the
        // screen has closed.
        super.onDestroy();
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * Counts down the payment window for a status "0" order, updating the left-time view each tick
     * and cancelling the order when it ends.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            //倒计时结束，取消订单

            tv_order_detail_leftTime.setVisibility(View.GONE);
            // When the window runs out the order is cancelled through the same N029 request the
            // cancel button uses, and connct_ok then updates the screen.
            cancleOrder();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // Integer division drops the milliseconds: 1,050,000 ms gives 1050 s, so 17 minutes
            // and 30 seconds, formatted "17" and "30"; 65,000 ms gives "01" and "05".
            long time = millisUntilFinished / 1000;
            int fen = (int) (time / 60);
            int miao = (int) (time % 60);
            String fe = formatTime(fen);
            String mi = formatTime(miao);
            String result = fe + "\u5206" + mi + "\u79d2";

            tv_order_detail_leftTime.setText("\u652f\u4ed8\u5269\u4f59\u65f6\u95f4\uff1a" + result);
        }
    }

    public String formatTime(int fen) {
        // Values 0 to 9 get a leading zero, so 7 becomes "07" while 17 stays "17".
        return fen / 10 == 0 ? "0" + fen : "" + fen;
    }

}
