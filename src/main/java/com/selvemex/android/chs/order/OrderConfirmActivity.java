/*
 * Drives an order confirmation screen for one goods item passed in through the launching intent.
 * It shows the item and lets the user set a quantity, a service address, a service date and time
 * and a coupon, keeping the subtotal and payable total on screen in step. The prices live in
 * Double fields: unitPrice, servicePrice, couponValue, addSubPrice and totalPrice. The quantity
 * buttons, the quantity text watcher, activity results and network callbacks all rewrite these
 * fields and then pass a total to setTotalPayPrice. Each change to the subtotal text is debounced
 * through an RxJava chain that asks the server whether coupons apply. Picking an address checks
 * delivery range and, once a date and time exist, fetches the delivery fee. Confirming posts the
 * order, fetches the created order by id, and then either opens the payment screen or settles a
 * zero amount directly.
 */
package com.selvemex.android.chs.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.address.AddressManagerActivity;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.bean.ServiceFeeBean;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.order.orderdetail.PayActivity;
import com.selvemex.android.chs.order.orderdetail.PaySuccessActivity;
import com.selvemex.android.chs.util.Arith;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.AddressSendRang;
import com.sample.ray.baselayer.data.CouponAvaily;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderConfirmActivity extends MvpActivity implements View.OnClickListener,TextWatcher{
    private static final String TAG = OrderConfirmActivity.class.getSimpleName();
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.rl_fullfill_address)
    RelativeLayout rl_fullfill_address;
    @BindView(R.id.rl_server_time)
    RelativeLayout rl_server_time;
    @BindView(R.id.rl_new_address)
    RelativeLayout rl_new_address;
    @BindView(R.id.tv_parent_category)
    TextView tv_parent_category;
    @BindView(R.id.iv_product_pic)
    ImageView iv_product_pic;
    @BindView(R.id.iv_parentIcon)
    ImageView iv_parentIcon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_unitPrice)
    TextView tv_unitPrice;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.rl_order_confirm)
    RelativeLayout rl_order_confirm;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_price_check)
    TextView tv_price_check;
    @BindView(R.id.tv_order_detail_addressname)
    TextView tv_order_detail_addressname;
    @BindView(R.id.tv_order_detail_nickname)
    TextView tv_order_detail_nickname;
    @BindView(R.id.tv_order_detail_cellphone)
    TextView tv_order_detail_cellphone;
    @BindView(R.id.tv_server_time)
    TextView tv_server_time;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.tv_order_over_address)
    TextView tv_order_over_address;
    /**
     * Id of the item, copied from goodsData; checkAddressOver sends it with the address id.
     */
    private String goodsId;
    /**
     * Item read from the launching intent. Prices, ids, schedule lists and display fields all come
     * from it, so getGoodsDatas must run before any other setup step reads it.
     */
    private ServerListBean.Data  goodsData;
    /**
     * Current quantity. It starts at 1, and setGoodsDatas replaces it with the item's minimum
     * quantity when one is given.
     */
    private int num = 1;
    private TextView tv_date;
    private ListView mDateList;
    private DecimalFormat decimalFormat;
    private String addressId;
    private String userID;
    private String token;
    /**
     * Chosen service date, compared as a string against today's yyyy-MM-dd. The delivery fee
     * request and the order request both send it.
     */
    private String date;
    private Gson gson;
    /**
     * Decides which parts of the schedule dialog show and how a picked time is checked; it is
     * compared with TIMEDOT, TIMESECTION and WEEK.
     */
    private String mServiceTimeCategory;
    private OrderBean orderBean;
    /**
     * Chosen time entry from timeDatas. In TIMEDOT mode its first five characters are read as
     * HH:mm; in TIMESECTION mode it is read as a start and an end separated by one character.
     */
    private String time;
    /**
     * Dates offered in the schedule dialog. getGoodsDatas replaces this initial empty list with
     * the item's own list, which the date adapter then shares.
     */
    private List<String> dateDatas = new ArrayList<>();
    private List<String> timeDatas = new ArrayList<>();
    private Dialog mDialog;
    private ListView mTimeList;
    /**
     * Per-unit price, taken from the item's discounted price. The subtotal is this value times
     * num.
     */
    private Double unitPrice = 0.00;
    /**
     * Delivery fee. It starts from the item's own value, and connect_serfee_ok replaces it once
     * the server returns a fee for the address and time.
     */
    private Double servicePrice = 0.00;
    /**
     * Amount taken off by the selected coupon; it is 0 when no coupon is applied.
     */
    private Double couponValue = 0.00;
    /**
     * Item subtotal (unitPrice * num) without fee or coupon; this is the value shown in
     * tv_price_check.
     */
    private Double addSubPrice =0.00;
    /**
     * Last computed payable total. setTotalPayPrice floors it at 0, and the confirm button reads
     * it to choose zero payment.
     */
    private Double totalPrice =0.00;
    private OrderBean.ServiceCategory mServiceCategory;
    private final int USE_COUPON_FLAG = 4;
    private final int CLEAR_COUPON_VALUE =5;
    /**
     * The three schedule modes. TIMEDOT shows single times and the immediate option, TIMESECTION
     * shows time ranges without the immediate option, and WEEK shows dates only.
     */
    private final String TIMEDOT = "0";        
    private final String TIMESECTION = "1";    
    private final String WEEK = "2";           

    /**
     * Coupon id returned by the coupon screen; it is sent as CouponId with the order and may be
     * null.
     */
    private String couponId;
    private ServiceFeeBean serviceFeeBean;
    private ServiceFeeBean.Data serviceData;
    /**
     * Formatted total as last shown in tv_pay_price.
     */
    private String payTemp;
    /**
     * First order entry returned after the order was created. It stays null until connect_order_ok
     * has run, which keeps the confirm button's zero-payment branch off until then.
     */
    private OrderBean.Data data;
    /**
     * Text put in the service time field when the user chooses the immediate option in the dialog.
     */
    private String DefultDate = "立即送达";
    /**
     * Minimum quantity as an int, 1 unless the item gives one. Both the quantity watcher and the
     * minus button refuse to go below it.
     */
    private int startAmountNum = 1;
    /**
     * Raw minimum quantity string from the item. The coupon screen result can overwrite it, and
     * the minus button then compares it with the subtotal.
     */
    private String startAmount;
    /**
     * Result of the delivery range check. It stays false until checkAddressOver gets an allowed
     * answer, and while false the order cannot be confirmed.
     */
    private boolean addressIsRang = false;
    /**
     * Whether the last coupon query found usable coupons. The coupon row only opens the coupon
     * screen when this is true.
     */
    private boolean couponAvail = false;
    /**
     * Record id of the applied coupon, passed back to the coupon screen so it can show the current
     * choice.
     */
    private String couponRecordsId;
    /**
     * Gate for the coupon query stream. While a coupon is applied it is false, so subtotal changes
     * do not re-query; it turns true again when the coupon is cleared.
     */
    private boolean isNeedChange =true;
    /**
     * Kept so onDestroy can stop the debounced coupon query stream.
     */
    private Subscription priceCheckSubscription;

    @Override
    public void initPresenter() {
    }

    /**
     * <p>
     * 获取当前布局,返回的是Activity布局资源id
     *
     * @return 布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_confirm;
    }

    /**
     * <strong>描述 : </strong>初始化视图和数据
     * <p>
     *
     * @param savedInstanceState
     */
    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Two-decimal formatter shared by all price displays, so 12.5 is shown as 12.50.
        decimalFormat = new DecimalFormat("0.00");

        userID = HSGlobal.getInstance().getUserID();

        token = HSGlobal.getInstance().getToken();

        // Order matters here. getGoodsDatas fills goodsData and the base prices, and initAddress
        // needs goodsId for the range check. setGoodsDatas may raise num to the minimum before
        // setPrice computes the first totals. The coupon listener comes last, so its first
        // emission already sees the initial subtotal text.
        initEvent();
        getGoodsDatas();
        initAddress();
        setGoodsDatas();
        initCount();
        setPrice();
        initPriceCkeckListener();
    }

    /**
     * 监听价格是否变化，震荡优化 做优惠券查询使用
     */
    private void initPriceCkeckListener() {


        // RxBinding's textChanges emits the current text on subscribe and then every change. The
        // 1.5 second debounce sends only the last subtotal of a burst of quantity edits. switchMap
        // drops a pending coupon request when a newer subtotal arrives, and the result is handled
        // back on the main thread.
        priceCheckSubscription = RxTextView.textChanges(tv_price_check)
                .debounce(1500, TimeUnit.MILLISECONDS)/// 1.5秒之内只取一个输入
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence charSequence) {
                        // 只有需要重新查询优惠券时才继续
                        return isNeedChange;
                    }
                })
                .observeOn(Schedulers.io())
                .switchMap(new Func1<CharSequence, Observable<CouponAvaily>>() {
                    @Override
                    public Observable<CouponAvaily> call(CharSequence charSequence) {
                        // The shown text carries a currency sign, so "￥37.50" becomes "37.50"
                        // before it is sent as orderPrice.
                        String price = charSequence.toString().replace("￥","");
                        Map<String, String> params = newHashMap("orderPrice",price);
                        params.put("userId", userID);
                        params.put("categoryId",goodsData.category.id);
                        // ParamsKnife turns the plain map into the request parameters under the
                        // given method id; the same pattern is used for every request in this
                        // screen.
                        params = new ParamsKnife.Builder().methodId("6007").methodParam(params).build().keyStore();
                        return StormRoid.instance()
                                .baseUrl(Constant.URL_BASE)
                                .create(APIStores.class)
                                .checkHasCoupon(params);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())


                .subscribe(new Subscriber<CouponAvaily>() {
                    @Override    public void onCompleted() {}
                    // An error ends this subscription, so after a failed query later subtotal
                    // changes no longer trigger coupon checks on this screen.
                    @Override    public void onError(Throwable e) {
                        LogUtil.e("onError<>" + e.getMessage());
                        setCoupon("无可用优惠券"
                                , R.color.unify_text_808080);
                        couponAvail = false;
                    }
                    @Override    public void onNext(CouponAvaily coupon) {
                        // Coupons count as available only when the response code is "0" and at
                        // least one coupon is listed; any other answer shows the no-coupon text in
                        // grey.
                        if ( TextUtils.equals("0",coupon.code)
                                &&
                                coupon.res.data.couponsCount > 0){
                            setCoupon("选择优惠券"
                                    , R.color.unify_text_212121);
                            couponAvail = true;
                        }else{
                            setCoupon("无可用优惠券"
                                    , R.color.unify_text_808080);
                            couponAvail = false;
                        }
                    }
                });
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        tv_toptext.setText("确认订单");
        rl_top_back.setOnClickListener(this);
        rl_fullfill_address.setOnClickListener(this);
        rl_server_time.setOnClickListener(this);
        rl_new_address.setOnClickListener(this);
        rl_coupon.setOnClickListener(this);

    }

    /**
     * Fills the item header from goodsData. Each field is only written when its value is not the
     * empty string, so the layout's defaults stay otherwise.
     */
    private void setGoodsDatas() {
        if(!TextUtils.equals(goodsData.category.iconUrl, "")) {
            Glide.with(this).load(goodsData.category.iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .into(iv_parentIcon);
        }
        if(!TextUtils.equals("", goodsData.category.name)){
            tv_parent_category.setText(goodsData.category.name);
        }
        if(!TextUtils.equals("" , goodsData.iconUrl)) {
            Glide.with(this).load(goodsData.iconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .error(R.mipmap.zhanweitu)
                    .into(iv_product_pic);
        }
        if (!TextUtils.equals("", goodsData.name)) {
            tv_name.setText(goodsData.name);
        }

        // 最低起售量
        startAmount = goodsData.startAmount;
        // A minimum quantity, when given, becomes the starting quantity and the floor for later
        // edits; for example "3" sets num to 3 and startAmountNum to 3.
        if (!TextUtils.isEmpty(startAmount)) {
            et_num.setText(startAmount);
            startAmountNum = Arith.parseInt(startAmount);
            num = Arith.parseInt(startAmount);
        }
        // For a discounted item the original unit price is shown struck through next to the
        // discounted price. Otherwise the strike flag is cleared, so a reused paint does not keep
        // it.
        if (TextUtils.equals(goodsData.isDiscount, "1")){
            if (!TextUtils.equals("", goodsData.unitPrice)){
                String unitPrice = convertToDouble(goodsData.unitPrice);
                tv_unitPrice.setText("￥" +unitPrice);
                // OR-ing the flag keeps the paint's other flags; the else branch masks it out with
                // AND NOT in the same way.
                tv_unitPrice.getPaint().setFlags(tv_unitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {
            tv_unitPrice.getPaint().setFlags(tv_unitPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (!TextUtils.equals("", goodsData.discountPrice)){
            String discPrice = convertToDouble(goodsData.discountPrice);
            tv_price.setText("￥" +discPrice);
        }
    }
    /**
     * Formats a price string to two decimals through Arith.parseDouble, so "12.5" becomes "12.50".
     * The formatter is created lazily in case this runs before initViewAndData sets it.
     */
    private String convertToDouble(String price) {
        if (decimalFormat == null){
            decimalFormat = new DecimalFormat("0.00");
        }
        Double tempPrice = Arith.parseDouble(price);
        return decimalFormat.format(tempPrice);
    }
    /**
     * <p>获取服务商列表条目联网用的数据
     */
    private void getGoodsDatas() {
        // Expects the extras to hold a ServerListBean.Data under "serializableGoodsData". The
        // reads below dereference it directly, so the screen cannot be opened without it.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        goodsData = (ServerListBean.Data) extras.getSerializable("serializableGoodsData");
        goodsId = goodsData.id;
        mServiceTimeCategory = goodsData.serviceTimeCategory;
        //服务日期和时间
        dateDatas = goodsData.serviceDate;
        timeDatas = goodsData.serviceTimeValues;
        //单价
        if (!TextUtils.isEmpty(goodsData.discountPrice)) {
            unitPrice = Arith.parseDouble(goodsData.discountPrice);
        }
        //配送费
        if (!TextUtils.isEmpty(goodsData.servicePrice)) {
            servicePrice = Arith.parseDouble(goodsData.servicePrice);
        }
    }
    /**
     * Asks the server for the delivery fee of the current address, item and delivery time.
     * DeliverTime joins date and time with one space. The callback recomputes the totals through
     * connect_serfee_ok, and a failure only shows the network error toast.
     */
    private void getServiceFeeFromNet() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("AddressId",addressId);
        params.put("GoodsId",goodsData.id);
        params.put("DeliverTime",date + " "+ time );
        params = new ParamsKnife.Builder().methodId("N016").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(url).params(params).headers(newHashMap("Authorization", userID + ":" + token))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                connct_error();
            }
            @Override
            public void onResponse(String s) {
                connect_serfee_ok(s);
            }
        });


    }
    /**
     * 优惠券价格计算方法
     */
    private void setCouponPayPrice() {
        // Recomputes subtotal and total from the current fields. For example, unitPrice 12.5, num
        // 3, servicePrice 5 and couponValue 10 give 37.5 + 5 - 10 = 32.5.
        addSubPrice = unitPrice * num;

        Double payPrice = addSubPrice + servicePrice  - couponValue;
        totalPrice = payPrice;

        setTotalPayPrice(payPrice);


    }
    /**
     * 设置优惠券和配送费之后的支付价格
     * @param totalPayPrice double 类型
     */
    private void setTotalPayPrice(Double totalPayPrice) {
        // A coupon worth more than subtotal plus fee would give a negative total; for example -3.2
        // is floored to 0.0 and shown as "0.00".
        if (totalPayPrice < 0){
            totalPayPrice = 0.0;
            totalPrice = 0.0;
        }
        totalPrice = totalPayPrice;
        if (decimalFormat == null){
            decimalFormat = new DecimalFormat("0.00");
        }
        // The formatted string is what the user sees, and payTemp keeps it.
        payTemp = decimalFormat.format(totalPayPrice);
        tv_pay_price.setText(""+payTemp);
        LogUtil.e(TAG,"总价"+ payTemp);
    }

    // 初始化配送费和支付价格
    private void setPrice() {
        // First price pass, run once during setup. It shows the subtotal, the fee and the total;
        // couponValue is still 0 here.
        addSubPrice = unitPrice * num;
        Double payPrice = addSubPrice + servicePrice  - couponValue;
        setPriceCheck(decimalFormat.format(addSubPrice));
        tv_service_price.setText("￥"+decimalFormat.format(servicePrice));
        setTotalPayPrice(payPrice);
    }
    /**
     * Writing this view is what drives the debounced coupon query, so every subtotal change should
     * go through here.
     */
    private void setPriceCheck(String priceCheck) {
        tv_price_check.setText("￥" + priceCheck);
    }

    private void initCount() {
        // A single listener class serves both buttons; it tells them apart by each view's tag, "+"
        // or "-".
        tv_add.setOnClickListener(new CountClickListener());
        tv_sub.setOnClickListener(new CountClickListener());
        rl_order_confirm.setOnClickListener(this);
        // The activity itself watches the quantity field, so typed quantities and button changes
        // both end in a price recompute.
        et_num.addTextChangedListener(this);
    }
    /**
     * 初始化地址信息
     */
    private void initAddress() {
        // Uses the saved address when one exists and checks its delivery range at once. Otherwise
        // it shows the add-address row and hides the filled address row.
        addressId = HSGlobal.getInstance().getAddressId();

        if (!TextUtils.isEmpty(addressId)) {

            tv_order_detail_addressname.setText(HSGlobal.getInstance().getDefaultAddress());
            tv_order_detail_nickname.setText(HSGlobal.getInstance().getAddNickName());
            tv_order_detail_cellphone.setText(HSGlobal.getInstance().getAddCellphone());

            // 检查地址是否超派
            checkAddressOver(goodsId,addressId);
        } else {
            rl_new_address.setVisibility(View.VISIBLE);
            rl_fullfill_address.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The coupon row only reacts when the last coupon query found coupons. Discounted
            // items are refused with a toast before the coupon screen opens.
            case R.id.rl_coupon:
                // 是否有可用优惠券，结果如果有则可选，否则不可选
                if (couponAvail) {
                    // 如果是打折商品则不能使用优惠劵
                    if (TextUtils.equals(goodsData.isDiscount, "1")){
                        showToast("打折商品不能使用优惠劵");
                        return;
                    }
                    Intent intent = new Intent(OrderConfirmActivity.this, CouponActivity.class);
                    // The subtotal is recomputed from unitPrice and num, so the coupon screen gets
                    // the current value, not a stale one.
                    addSubPrice = unitPrice * num;
                    Bundle bundle = new Bundle();
                    bundle.putString("categoryId", goodsData.category.id);
                    bundle.putDouble("totalPrice", addSubPrice);
                    bundle.putString("couponRecordsId",couponRecordsId);
                    intent.putExtras(bundle);

                    // The coupon screen's answer arrives in onActivityResult, which switches on
                    // the result code; its RESULT_OK branch handles it.
                    startActivityForResult(intent, 10);
                    LogUtil.e(TAG,"onClick:是否选择  优惠劵 " + (couponId == null));
                }


                break;
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.rl_order_confirm://确认订单
                // Checks run in order: repeated fast taps are ignored, then the service time must
                // be filled, then the address name, phone and nickname must all be non-empty, then
                // the address must be in range.
                if (!PreventMultiClick.isFastClick()) {
                    if (TextUtils.equals(tv_server_time.getText().toString().trim(), "")) {
                        showToast("请填写送货日期后确认订单");
                    } else if (TextUtils.equals(tv_order_detail_addressname.getText().toString().trim(), "")
                            || TextUtils.equals(tv_order_detail_cellphone.getText().toString().trim(), "")
                            || TextUtils.equals(tv_order_detail_nickname.getText().toString().trim(), "")) {
                        showToast("请填写服务地址后确认订单");
                    } else if (!addressIsRang) {
                        showToast("地址超派，不能下单");
                    } else {
                        // 0元支付
                        if (data != null && totalPrice <= 0.0){
                            zeroOrderForPay("0",data.paySign,data.goodsCount,"0元支付","0元支付");
                        }else{
                            getDataFromNet();
                        }
                    }
                }
                break;
            case R.id.rl_new_address:
            case R.id.rl_fullfill_address:
                // Both address rows open the address manager. It reports back with result code
                // 100, which onActivityResult handles.
                Intent intent = new Intent(this, AddressManagerActivity.class);
                intent.putExtra("isFromOrderConfirmActivity", true);
                startActivityForResult(intent, 0);

                break;
            case R.id.rl_server_time:
                createDateDialog();
                break;
            // The immediate option in the schedule dialog picks the nearest date and time instead
            // of a user choice. A fee request follows only when an address is known.
            case R.id.tv_date:
                tv_server_time.setText(DefultDate);
                // getMinDate must run before getMinTime. When every time today has passed,
                // getMinTime moves date to the second listed date, and that change would be lost
                // if the date were set afterwards.
                date = getMinDate();
                time = getMinTime();
                mDialog.dismiss();
                if (!TextUtils.isEmpty(addressId)) {
                    getServiceFeeFromNet();
                }
                break;
        }
    }
    /**
     * 获取服务时间中最小的并且比当前时间大的时间点(hh:mm格式)
     * @return  返回以hh:mm格式比对结果最小的时间
     */
    protected String getMinTime(){
        // Walks the time list against the current HH:mm as string compares. If now is before the
        // first entry, that entry wins; for example, at 08:00 with a list starting at 09:00, 09:00
        // is returned. At a middle index, if now is after that entry and not after the next one,
        // the next one is taken. At the last index, if now is not before it, date moves to the
        // second date when there is one, and the first time is kept. The list must not be empty.
        String systemTime = getSystemDate().get(1);
        String minTime = timeDatas.get(0);

        // 遍历时间段和当前时间比较，去除过期的时间
        for (int i = 0; i < timeDatas.size(); i++) {
            String timeData = timeDatas.get(i);
            int compareResult = systemTime.compareTo(timeData);
            if (i==0){
                if (compareResult < 0){
                    minTime = timeData;
                    break;
                }
            }else if(i == timeDatas.size()-1){
                if (compareResult >=0 ) {
                    if (dateDatas != null && dateDatas.size() > 1) {
                        date = dateDatas.get(1);
                    }
                }else{
                    minTime = timeData;
                    break;
                }
            }else if ((compareResult > 0) && (systemTime.compareTo(timeDatas.get(i+1)) <= 0)){
                minTime = timeDatas.get(i+1);
                break;
            }

        }
        return minTime;
    }

    /**
     * 获取服务时间中最小的并且比当前时间大的时间点(yyyy-MM-dd格式)
     * @return  返回以yyyy-MM-dd格式比对结果最小的日期
     */
    protected String getMinDate() {
        // 遍历日期列表，和系统时间比较
        String systemDate = getSystemDate().get(0);
        // Starts at the first listed date and replaces it only with entries that are later than
        // today and not later than the current pick. Dates compare as yyyy-MM-dd strings. The list
        // must not be empty.
        String minDate = dateDatas.get(0);
        for (int i = 0; i < dateDatas.size(); i++) {
            if ((systemDate.compareTo(dateDatas.get(i)) < 0) && (minDate.compareTo(dateDatas.get(i)) >= 0)){
                minDate = dateDatas.get(i);
            }
        }
        return minDate;
    }


    /**
     * Posts the order. The progress shown here is hidden in connct_ok or connct_error.
     */
    private void getDataFromNet() {
        showProgress("下单中...");
        Map<String, String> params = new HashMap<>();
        //格式：商品id;数量
        params.put("ItemDetails",goodsData.id+ ";"+ et_num.getText().toString().trim());
        params.put("AddressId",addressId);
        params.put("CompanyId",goodsData.company.id );
        params.put("ServiceCategoryId",goodsData.category.id);
        params.put("Comments",et_comment.getText().toString().trim());
        params.put("ServiceDate",date);
        params.put("ServiceTimeValues",time);
        // couponId may be null when no coupon is applied.
        params.put("CouponId",couponId);
        params.put("ServiceTimeCategory",mServiceTimeCategory);
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        params = new ParamsKnife.Builder().methodId("N015").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        connct_ok(s);
                    }
                });
    }

    /**
     * 做0元支付的方法
     * @param paySign 商品编号
     * @param quantity 商品个数
     * @param title 订单标题
     * @param body 订单介绍
     */
    private void zeroOrderForPay(String zeroTotalAmount,String paySign,String quantity,String title, String body) {
        // Settles an order whose payable amount is zero by sending the given total with the
        // order's pay sign and count; connct_ok_zero handles the answer.
        showProgress("支付中...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("total_fee",zeroTotalAmount);
        params.put("out_trade_no",paySign);
        params.put("subject",title);
        params.put("body",body);
        params.put("quantity",quantity);
        params = new ParamsKnife.Builder().methodId("J001").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(url)
                .params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }
                    @Override
                    public void onResponse(String s) {
                        connct_ok_zero(s);
                    }
                });
    }

    /**
     * 创建时间对话框
     */
    private void createDateDialog() {
        // Builds the schedule dialog anew on each tap and keeps it in mDialog, so the immediate
        // option handler can dismiss it. tv_date is rebound to this dialog's view.
        View dateView = View.inflate(this, R.layout.server_date_layout, null);
        tv_date = (TextView) dateView.findViewById(R.id.tv_date);
        tv_date.setOnClickListener(this);
        mDialog = new AlertDialog.Builder(this)
                .setView(dateView)
                .create();
        mDialog.show();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The window attributes are set after show(), so the dialog fills the width, takes half
        // the screen height and sits at the bottom.
        int height = windowManager.getDefaultDisplay().getHeight();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height / 2;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //子listView的监听事件 控制所选时间
        initListView(dateView, mDialog);
    }

    /**
     * 设置时间框的样式
     * @param v view
     * @param dialog mDialog
     */
    private void initListView(View v, final Dialog dialog) {
        mDateList = (ListView) v.findViewById(R.id.datelist);
        mTimeList = (ListView) v.findViewById(R.id.timelist);
        // TIMEDOT keeps both lists and the immediate option. WEEK hides the time list and the
        // immediate option, so picking a date alone finishes the choice. TIMESECTION hides only
        // the immediate option.
        switch (mServiceTimeCategory){
            case TIMEDOT:
                break;
            case WEEK:
                mTimeList.setVisibility(View.GONE);
                tv_date.setVisibility(View.INVISIBLE);
                break;
            case TIMESECTION:
                tv_date.setVisibility(View.INVISIBLE);
                break;
        }
        final ServiceDateAdapter dateAdapter = new ServiceDateAdapter(this, getLayoutInflater(), dateDatas);
        mDateList.setAdapter(dateAdapter);
        mDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The date is stored on every tap. Only in WEEK mode, where the time list is
                // hidden, does a date tap fill the field and close the dialog; other modes wait
                // for a time tap.
                date = dateDatas.get(position);
                String today = getSystemDate().get(0);
                if (mTimeList.getVisibility() == View.GONE){
                    // In WEEK mode today is refused when it sits at the first position.
                    if (today.compareTo(date) == 0 && position ==0){
                        showToast("不能小于当前时间");
                        return;
                    }
                    tv_server_time.setText(date);
                    if (TextUtils.isEmpty(tv_server_time.getText())) {
                        showToast("请选择日期");
                        return;
                    } else {
                        dialog.dismiss();
                    }
                }
                LogUtil.e(TAG,"上门日期"+dateDatas.get(position));

            }
        });
        final ServiceDateAdapter timeAdapter = new ServiceDateAdapter(this, getLayoutInflater(), timeDatas);
        mTimeList.setAdapter(timeAdapter);
        mTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A time tap stores the time and, once a date exists, checks it against now for
                // today's date. The dialog closes and a fee is requested only when the service
                // time field ends up non-empty.
                time = timeDatas.get(position);
                LogUtil.e(TAG,"上门日期"+timeDatas.get(position));

                // 如果有时间段直接放入，如果是几点钟需要和当前时间作比较
                if (date != null) {
                    List<String> systemDate = getSystemDate();
                    String today = systemDate.get(0);
                    String systemTime = systemDate.get(1);
                    switch (mServiceTimeCategory) {
                        case TIMEDOT:
                            // In TIMEDOT mode the entry's first five characters are read as HH:mm;
                            // today's times earlier than now are refused. For example, at 10:30
                            // "09:00" is refused and "11:00" is accepted.
                            String time = OrderConfirmActivity.this.time.substring(0,5);
                            if (today.compareTo(date) == 0) {
                                if (systemTime.compareTo(time) <= 0) {
                                    tv_server_time.setText(date + "  " + OrderConfirmActivity.this.time );
                                } else {
                                    showToast("不能低于当前日期或时间");
                                    return;
                                }
                            } else {

                                tv_server_time.setText(date + "  " + OrderConfirmActivity.this.time );
                            }
                            break;
                        case TIMESECTION:
                            // A range entry such as "09:00-11:00" (11 chars) splits into "09:00"
                            // (chars 0 to 5) and "11:00" (the last five). Today's range is refused
                            // only when now is after both ends; at 10:00 it is accepted.
                            String dotTime = OrderConfirmActivity.this.time.substring(0, OrderConfirmActivity.this.time.length() - 6);
                            String endTime = OrderConfirmActivity.this.time.substring(OrderConfirmActivity.this.time.length() - 5, OrderConfirmActivity.this.time.length());
                            if (today.compareTo(date) == 0) {
                                if ((systemTime.compareTo(dotTime) > 0)
                                        && (systemTime.compareTo(endTime) > 0)) {
                                    showToast("不能低于当前日期或时间");
                                    return;
                                } else {
                                    tv_server_time.setText(date + "  " + OrderConfirmActivity.this.time);
                                }
                            } else {
                                tv_server_time.setText(date + "  " + OrderConfirmActivity.this.time);
                            }
                            break;
                    }
                }
                // With no date picked yet, the field may still be empty, which keeps the dialog
                // open with a toast.
                if (TextUtils.isEmpty(tv_server_time.getText())) {
                    showToast("请输入配送日期");
                } else {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(addressId)) {
                        getServiceFeeFromNet();
                    }
                }
            }
        });

    }
    /**
     * 获取系统日期
     */
    protected List<String> getSystemDate() {
        // Returns today as "yyyy-MM-dd" at index 0 and the current time as "HH:mm" at index 1.
        // Both are zero-padded, so string comparison follows chronological order.
        List<String> temp = new ArrayList<>();
        SimpleDateFormat dataFormatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

        Date curDate=new Date(System.currentTimeMillis());
        String strData = dataFormatter.format(curDate);
        String strTime = timeFormatter.format(curDate);
        temp.add(strData);
        temp.add(strTime);
        return temp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by result code, not by request code: 100 comes from the address
        // manager and RESULT_OK from the coupon screen.
        switch (resultCode) {
            case 100:
                rl_fullfill_address.setVisibility(View.VISIBLE);
                rl_new_address.setVisibility(View.GONE);
                Bundle bundle = data.getExtras();
                String address = bundle.getString("address");
                tv_order_detail_addressname.setText(address);
                addressId = bundle.getString("addressId");
                LogUtil.e(TAG,"地址ID"+addressId);
                String addName = bundle.getString("addName");
                String cellphone = bundle.getString("cellphone");
                tv_order_detail_nickname.setText(addName);
                tv_order_detail_cellphone.setText(cellphone);

                // 检查地址是否超派
                checkAddressOver(goodsId,addressId);

                // The fee depends on address, date and time, so it is only re-requested once both
                // schedule values exist.
                if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(date)) {
                    getServiceFeeFromNet();
                }
                break;
            case RESULT_OK:
                // Both coupon extras null means the user backed out of the coupon choice; a null
                // couponId alone clears any applied coupon below.
                couponId =  data.getStringExtra("couponId");
                startAmount = data.getStringExtra("startAmount");
                Log.e(TAG, "优惠券界面返回值 couponId：" + couponId + "{startAmount:"+startAmount);
                if (couponId == null && startAmount == null) {Log.e(TAG, "取消了优惠券"); }
                if (couponId != null){
                    couponRecordsId =  data.getStringExtra("couponRecordsId");
                    final String tempCoupon = data.getStringExtra("saleAmount");

                    // The coupon value is parsed from the returned sale amount and subtracted in
                    // setCouponPayPrice. Switching isNeedChange off stops coupon re-queries while
                    // it applies.
                    couponValue = Arith.parseDouble(tempCoupon);
                    setCoupon("- ￥"+tempCoupon+"元"
                            , R.color.unify_widget_FF6138);
                    LogUtil.e(TAG, tempCoupon + "优惠券面值");
                    isNeedChange = false;
                }else{
                    // Clearing resets the coupon fields and turns queries back on, so the next
                    // subtotal change checks availability again.
                    couponRecordsId =  null;
                    couponValue = 0.00;
                    setCoupon("- ￥0元",
                            R.color.unify_widget_FF6138);
                    isNeedChange = true;
                }
                setCouponPayPrice();
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field resets num to 1. A value below 1 or below the minimum only shows a toast
        // and leaves num and the prices unchanged. Setting the text from the count buttons also
        // lands here.
        String numString = s.toString();
        if (numString == null || numString.equals("")) {
            num = 1;
        } else {
            int numInt = Arith.parseInt(numString);
            if (numInt < 1) {
                showToast("请输入一个大于1的数");
            } else if (numInt < startAmountNum){
                showToast("最小起售数量为" + startAmountNum);
            }else {
                // The cursor is moved to the end so typing continues after the digits.
                et_num.setSelection(et_num.getText().toString().length());
                num = numInt;
                setCouponPayPrice();
                setPriceCheck(decimalFormat.format(addSubPrice));
            }
        }
    }

    /**
     * 触摸事件隐藏键盘
     * @param event event
     * @return boolen
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity hides the soft keyboard when some view has focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
    /**
     * Handles the plus and minus buttons by changing num, writing it back into the quantity field
     * and recomputing subtotal and total directly.
     */
    class CountClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //获取商品的数量字符串 与常量字符串做比较
            String numString = et_num.getText().toString();
            int numInt = Arith.parseInt(numString);

            if (numString == null || numString.equals("")) {
                num = 1;
                et_num.setText("1");
            } else {
                // Plus raises num by one. The check below num < 1 undoes the step and shows a
                // toast instead.
                if (v.getTag().equals("+")) {
                    num++;
                    if (num <1){
                        num--;
                        showToast("商品数量不能小于1");
                    }else {
                        et_num.setText(String.valueOf(num));
                        addSubPrice  = unitPrice * num;
                        String addPrice = decimalFormat.format(addSubPrice);
                        setPriceCheck(addPrice);
                        totalPrice = addSubPrice + servicePrice - couponValue;
                        setTotalPayPrice(totalPrice);
                    }
                } else if (v.getTag().equals("-")) {
                    // Minus first tests the field's value minus one against the minimum; for
                    // example, with a minimum of 3 and a field of 3, the minimum toast is shown
                    // and nothing changes.
                    numInt--;
                    if (numInt < startAmountNum) {
                        showToast("最小起售数量为" + startAmountNum);
                    }else {
                        num--;
                        if (num < 1) {
                            num++;
                            showToast("商品数量不能小于1");
                        } else {
                            et_num.setText(String.valueOf(num));
                            addSubPrice = unitPrice * num;
                            String subPrice = decimalFormat.format(addSubPrice);
                            setPriceCheck(subPrice);
                            // 如果修改商品的数量时，出现价格小于使用优惠券的价格则需要重新取消使用优惠券
                            if (startAmount != null){
                                double startAmountValue = Arith.parseDouble(startAmount);
                                if (addSubPrice < startAmountValue){
                                    couponId =null;
                                    couponRecordsId =null;
                                   couponValue = 0.00;
                                    isNeedChange = true;
                                }
                                LogUtil.e("是否需要联网重新获取优惠券使用信息："+isNeedChange);
                            }
                            totalPrice = addSubPrice + servicePrice - couponValue;

                            setTotalPayPrice(totalPrice);

                        }

                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the coupon query stream so no callback touches the views after the screen is gone.
        if (priceCheckSubscription != null && !priceCheckSubscription.isUnsubscribed()) {
            priceCheckSubscription.unsubscribe();
        }
        MyActivityManager.finishSingleActivity(this);
    }
    /**
     * Applies the fee answer. A non-200 status falls back to the item's own fee, and a parse
     * failure sets the fee to 0. The total is then recomputed through setCouponPayPrice.
     */
    private void connect_serfee_ok(String result) {
        hideProgress();
        serviceFeeBean = getGson().fromJson(result, ServiceFeeBean.class);
        if (serviceFeeBean.status != null && serviceFeeBean.status.code != 200) {
            try {
                servicePrice = Arith.parseDouble(goodsData.servicePrice);
            } catch (Exception e) {
                servicePrice = 0.00;
            }
        } else {
            try {
                serviceData = serviceFeeBean.data;
                String fee =String.valueOf(serviceData.deliverFee);
                servicePrice = Arith.parseDouble(fee);
            } catch (Exception e) {
                servicePrice = 0.00;
            }
        }
        tv_service_price.setText("￥"+decimalFormat.format(servicePrice));
        setCouponPayPrice();
    }

    /**
     * Reads resultStatus from the zero-payment answer. "SUCCESS" opens the success screen with
     * payResult 0 and closes the tracked activities; anything else, or bad JSON, shows a retry
     * toast.
     */
    private void connct_ok_zero(String result) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            String resultStatus = jsonObject.getString("resultStatus");
            if (TextUtils.equals("SUCCESS",resultStatus)){

                Intent intent = new Intent(this,PaySuccessActivity.class);
                intent.putExtra("payResult",0) ;
                startActivity(intent);

                MyActivityManager.getInstance().KillAllActivity();
                finish();
            }else{
                showToast("支付失败，请重试！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("支付失败，请重试！");
        }
    }

    /**
     * Uses the first order in the answer. A total of "0.00" or "0", or a local total at or below
     * 0, is paid through zeroOrderForPay; otherwise the order goes to the payment screen and the
     * tracked activities are closed.
     */
    private void connect_order_ok(String result) {
        hideProgress();
        orderBean = getGson().fromJson(result, OrderBean.class);
        data = orderBean.data.get(0);

        //如果订单金额为0，那么，付款，直接调到提示付款成功页面
        if (TextUtils.equals("0.00", data.totalAmount) || TextUtils.equals("0", data.totalAmount)|| totalPrice <=0.00) {
            showProgress("支付中...");
            zeroOrderForPay("0",data.paySign,data.goodsCount,"0元支付","0元支付");
        } else {
            Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
            HSGlobal.getInstance().setIsFromOrderConfirm(true);
            //杀死不必要的活动
            MyActivityManager.getInstance().KillAllActivity();
            finish();
        }
    }


    /**
     * A status code of 200 means the order was created. Its id is saved globally and used to fetch
     * the full order. Another code shows the server's error message, and bad JSON shows a retry
     * toast.
     */
    private void connct_ok(String result) {
        hideProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject statusObject = jsonObject.getJSONObject("status");

            if (statusObject.getInt("code")  == 200) {
                JSONObject object = jsonObject.getJSONObject("data");
                String orderId = object.getString("id");
                HSGlobal.getInstance().setOrderId(orderId);
                if (!TextUtils.isEmpty(orderId)) {
                    getOrderBeanFromNet(orderId);
                }
            } else {
                String errorMessage = statusObject.getString("errorMessage");
                showToast(errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("下单失败，请重试！");}
    }
    /**
     * Fetches the created order by id with the same authorization header as the order post;
     * connect_order_ok handles the answer.
     */
    private void getOrderBeanFromNet(String orderId) {
        String orderUrl=Constant.URL_BASE+"api/InnjiaUip/";
        Map<String, String> param = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(newHashMap("Id", orderId))
                .build()
                .keyStore();
        OkHttpUtils.post().addHeader("Authorization", userID+":"+token)
                .url(orderUrl)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        connect_order_ok(s);
                    }
                });
    }

    /**
     * Shared failure path for the plain HTTP calls; it hides any progress indicator and shows a
     * network failure toast.
     */
    private void connct_error() {
        hideProgress();
        showToast("联网失败");
    }
    /**
     * 判断地址是否超派
     * @param goodsId  商品id
     */
    private void checkAddressOver(String goodsId,String addressId) {

        // Asks whether the item can be delivered to the address on the io thread and handles the
        // answer on the main thread. Only code "0" with allowSend 1 hides the out-of-range notice
        // and allows ordering; errors and any other answer show it.
        Map<String, String> params = newHashMap("goodsId", goodsId);
        params.put("addressId",addressId);
        params = new ParamsKnife.Builder().methodId("6008").methodParam(params).build().keyStore();
        StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .checkAddressOver(params)
                .subscribeOn(Schedulers.io())///网络请求放在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressSendRang>() {
                    @Override    public void onCompleted() {}
                    @Override    public void onError(Throwable e) {
                        setViewVisible(tv_order_over_address);
                        addressIsRang = false;
                    }
                    @Override    public void onNext(AddressSendRang address) {
                        if ( TextUtils.equals("0",address.code)
                                &&
                                address.res.data.allowSend == 1){
                            setViewGone(tv_order_over_address);
                            addressIsRang = true;
                        }else{
                            setViewVisible(tv_order_over_address);
                            addressIsRang = false;
                        }
                    }
                });

    }

    /**
     * 设置优惠券
     * @param desc  优惠券描述，如：无可用优惠券，选择，- 20元
     * @param colorResouse  设置字体颜色
     */
    private void setCoupon(String desc, int colorResouse) {
        // The color is given as a resource id and resolved before it is applied to the coupon
        // text.
        tv_coupon.setText(desc);
        tv_coupon.setTextColor(getResources().getColor(colorResouse));
    }

    /**
     * Plain list adapter for date and time strings. It keeps the list it is given and shows each
     * entry in a service_date_item row.
     */
    class ServiceDateAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;

        private List<String> stringArray = new ArrayList<>();

        public ServiceDateAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }
        public ServiceDateAdapter(Context context, LayoutInflater layoutInflater,List<String> stringArray) {
            this.layoutInflater = layoutInflater;
            this.stringArray = stringArray;
        }

        @Override
        public int getCount() {
            return stringArray.size();
        }

        @Override
        public Object getItem(int position) {
            return stringArray.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoleder viewHoleder = null;
            // Rows are reused: a new row is inflated only when convertView is null, and its
            // TextView is cached in the tag so later binds skip findViewById.
            if (convertView == null) {
                viewHoleder = new ViewHoleder();
                convertView = layoutInflater.inflate(R.layout.service_date_item, null);
                viewHoleder.textView = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(viewHoleder);
            } else {
                viewHoleder = (ViewHoleder) convertView.getTag();
            }
            viewHoleder.textView.setText(stringArray.get(position));
            return convertView;
        }

        class ViewHoleder {
            private TextView textView;
        }
    }
    /**
     * Creates the Gson instance on first use and keeps it for later parses.
     */
    private Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
