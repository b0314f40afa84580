/*
 * Shows the user's coupons and lets them redeem a code for a new one. When opened with any extras,
 * it also works as a picker that returns the chosen coupon to the caller. initViewAndData binds
 * the views, reads the credentials, picks the mode from the extras and starts loadList. Both
 * requests, list (N032) and redeem (N033), post to the same endpoint with a "userID:token"
 * Authorization header and pass their replies as Messages to handler, which parses them and
 * updates the UI. In picker mode the list is filtered by status and minimum amount, and the
 * selection sits in shared fields that the confirm button returns through setResult.
 */
package com.selvemex.android.chs.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.bean.YouhuiBean;
import com.selvemex.android.chs.contract.Constant;
import com.selvemex.android.chs.server_category.FlexiListView;
import com.selvemex.android.chs.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  优惠卷
 */
public class YouhuijuanActivity extends MvpActivity {
    @Override
    public void initPresenter() {

    }

    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.tv_top_submit)
    TextView tv_top_submit;
    @BindView(R.id.et_youhui_duihuanma)
    EditText et_youhui_duihuanma;
    @BindView(R.id.rl_Redeem)
    RelativeLayout rl_Redeem;
    @BindView(R.id.ll_jiaoyi_chahao)
    LinearLayout ll_jiaoyi_chahao;
    @BindView(R.id.tv_youhui_duihuan)
    TextView tv_youhui_duihuan;

    /**
     * Holds this activity, for the dialog and the adapter built inside anonymous callbacks.
     */
    private YouhuijuanActivity context;
    private Dialog dialog;
    /**
     * userID and token are read in initView and sent together as the Authorization header of both
     * requests.
     */
    private String userID;
    private String token;
    private static final String  TAG="tag";

    /**
     * saleAmount, couponId, couponRecordsId and startAmount describe the selected coupon. They are
     * set from the list reply, a row click or the adapter callback, and returned by the confirm
     * button.
     */
    private String  saleAmount;   //优惠的金额
    private String couponId;
    private String  couponRecordsId;    //优惠券记录id
    private String startAmount;
    private String mStatus;//状态
    private String mCategoryId; //店铺id
    /**
     * Stays 0.0 unless the caller passes totalPrice. Coupons whose start amount is above it are
     * filtered out in picker mode.
     */
    private Double mTotalPrice=0.0;//商品总价

    private String code;
    /**
     * Turns true for any extras bundle at all, not only one that carries the expected keys.
     */
    private Boolean isFromOrderConfirmActivity = false;

    private FlexiListView lv_youhui;
    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // initView must run first, because it binds tv_top_submit and loads the credentials that
        // loadList sends.
        context = this;
        initView();
        Bundle  bundle= getIntent().getExtras();
        if (bundle != null){
            isFromOrderConfirmActivity = true;
            tv_top_submit.setText("确认");
            tv_top_submit.setVisibility(View.VISIBLE);
            // With no totalPrice key the total is 0.0, so only coupons with an empty or zero start
            // amount pass the filter later.
            mTotalPrice =bundle.getDouble("totalPrice",0.0);
            mCategoryId=bundle.getString("categoryId");
            // A couponRecordsId passed in is the caller's current choice. The list reply matches
            // it to fill in the other selected-coupon fields.
            couponRecordsId=bundle.getString("couponRecordsId");
        }else {
            tv_top_submit.setVisibility(View.GONE);
        }
        loadList();

    }

    private void loadList(){
        // Every handler message closes this progress dialog, whatever its outcome.
        showProgress("请求中...");
        String  url=  Constant.URL_BASE  + "api/InnjiaUip/";
        Map<String,String> map=new HashMap<>();
        // Without extras mCategoryId is null, and it is still put into the map.
        map.put("categoryId",mCategoryId);
        map.put("status","2");
        ParamsKnife paramsKnife = new ParamsKnife.Builder()
                .methodId("N032")
                .methodParam(map)
                .build();
        // keyStore turns the method id and its parameter map into the form fields that are posted.
        Map<String,String> paramsTsg = paramsKnife.keyStore();
        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID+
                        ":"+token))
                .params(paramsTsg)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception ae) {
                Log.e(TAG, ae.toString());
                // Failures and successes are both sent to handler as Messages. All parsing and UI
                // updates happen there.
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Message message = new Message();
                message.what = CONNCT_OK_LIST;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_toptext.setText("我的优惠");
        // Puts the cursor at the start of the code field.
        et_youhui_duihuanma.setSelection(0);
        et_youhui_duihuanma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        et_youhui_duihuanma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged: s "+s);
                int length = s.length();
                // The clear control and the redeem row appear only while the field has text.
                // Clearing it hides both again.
                if (length > 0){
                    ll_jiaoyi_chahao.setVisibility(View.VISIBLE);
                    rl_Redeem.setVisibility(View.VISIBLE);
                }else {
                    ll_jiaoyi_chahao.setVisibility(View.GONE);
                    rl_Redeem.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The list view is not a ButterKnife field, so it is looked up by id here.
        lv_youhui = (FlexiListView)findViewById(R.id.lv_youhui);
        userID = HSGlobal.getInstance().getUserID();
        // The credentials are read once, here. Later requests reuse these values.
        token = HSGlobal.getInstance().getToken();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Any dialog already showing is closed first, so only one alert is ever on screen.
     */
    private void dialogShow(int icon, String title, String message) {
        dismissDialog();
        dialog = new Dialog(context, com.selvemex.android.chs.R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.selvemex.android.chs.R.layout.dialog_alert_common_layout);

        ImageView iconiv = (ImageView) dialog.findViewById(com.selvemex.android.chs.R.id.alert_icon);
        TextView titletv = (TextView) dialog.findViewById(com.selvemex.android.chs.R.id.alert_title);
        TextView messagetv = (TextView) dialog.findViewById(com.selvemex.android.chs.R.id.alert_message);

        iconiv.setImageResource(icon);
        titletv.setText(title);
        messagetv.setText(message);

        // Tapping outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_youhuijuan;
    }
    /**
     * Message codes for handler: CONNCT_OK is a redeem reply, CONNCT_ERROR is a failure of either
     * request, and CONNCT_OK_LIST is a list reply.
     */
    private final int  CONNCT_OK=0;
    private final int  CONNCT_ERROR=1;  //没有网络
    private final int  CONNCT_OK_LIST=2;  //优惠券列表查询

    /**
     * In picker mode this list is cleared and refilled with the coupons that pass the filter.
     * Otherwise it is replaced by the reply's own list.
     */
    private List<YouhuiBean.Data>   mdata=new ArrayList<>();

    @OnClick({R.id.rl_top_back, R.id.ll_jiaoyi_chahao, R.id.tv_youhui_duihuan, R.id.tv_top_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.ll_jiaoyi_chahao:
                    // Clearing the text fires the TextWatcher, which hides the clear control and
                    // the redeem row.
                    et_youhui_duihuanma.setText("");
                break;
            case R.id.tv_top_submit:
                // The check is skipped when no coupon is chosen (startAmount empty). Example: a
                // total of 50 with startAmount "100" shows a toast and keeps the screen open.
                if (mTotalPrice != null && !TextUtils.isEmpty(startAmount)){
                    if (mTotalPrice < Double.parseDouble(startAmount) ){
                        toastUtil.ToastForClient("商品价格不能小于优惠券启用价格");
                        return;
                    }
                }

                Intent  intent = new Intent();
                // Coupon extras are added only when the list is not empty. After a deselect they
                // are added as null values. Either way the result is RESULT_OK.
                if (mdata != null && mdata.size() !=0){
                    intent.putExtra("saleAmount", saleAmount);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("couponRecordsId", couponRecordsId);
                    intent.putExtra("startAmount", startAmount);
                }
                this.setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_youhui_duihuan:
                // Stored in a field because loadCoupon reads code when it builds its request.
                code = et_youhui_duihuanma.getText().toString();
                // An empty code shows a prompt instead of sending a request.
                if ( !code.equals("") && code != null ){
                    loadCoupon();
                }else {
                    toastUtil.ToastForClient("请输入兑换码");
                }
                break;
        }
    }

//    N033
private void loadCoupon() {
    // Posts the entered code under method N033 to the same endpoint and header as the list
    // request. The reply is handled as CONNCT_OK, and no progress dialog is shown for it.
    String  url=  Constant.URL_BASE  + "api/InnjiaUip/";
    ParamsKnife paramsKnife = new ParamsKnife.Builder()
            .methodId("N033")
            .methodParam(newHashMap("code",code))
            .build();
    Map<String,String> paramsTsg = paramsKnife.keyStore();
    OkHttpUtils.post().url(url)
            .headers(newHashMap("Authorization", userID+
                    ":"+token))
            .params(paramsTsg)
            .build().execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            handler.sendEmptyMessage(CONNCT_ERROR);
            Log.d(TAG, e.toString());
        }

        @Override
        public void onResponse(String  s) {
            Message message = new Message();
            message.what = CONNCT_OK;
            message.obj = s;
            handler.sendMessage(message);
        }
    });
}
    /**
     * preIndex is the row selected by the last click, or -1 for none. It starts at -1 even when a
     * coupon was passed in, so the first tap on that row selects it again rather than clearing it.
     */
    private int   preIndex=-1,nowIndex=-1;
    /**
     * Receives the replies of both requests and runs the parsing and view updates for each.
     */
    private Handler handler = new Handler() {
        /**
         *  what=0:兑换码 返回
         * @param msg
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (what) {
                case CONNCT_OK:    //兑换码返回
                    String result = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The reply must hold a "status" object whose code is 200 for success. Any
                        // other code shows the errorMessage. A malformed reply only prints the
                        // stack trace, and no dialog appears.
                        JSONObject status = jsonObject.getJSONObject("status");
                        int code = status.getInt("code");
                        if (code == 200) {
                            et_youhui_duihuanma.setText("");
                            dialogShow(R.mipmap.xiaolian,"兑换成功","优惠券兑换成功，可到我的优惠中查看");
                            // The list is reloaded so the newly redeemed coupon shows up.
                            loadList();
                            Log.e(TAG, "兑换成功 handleMessage: " );
                        } else {
                            String message = status.getString("errorMessage");
                            dialogShow(R.mipmap.kulian,"兑换失败",message);
                            Log.e(TAG, "兑换失败 handleMessage: " + message );
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case  CONNCT_ERROR:
                    toastUtil.ToastForClient("网络连接失败");
                    break;
                case CONNCT_OK_LIST: //优惠券列表
                    String  result1= (String) msg.obj;
                    Log.e(TAG, "handleMessage: result1 "+result1 );
                    Gson  gson=new Gson();
                    // A null parse result or a non-200 status leaves the current list and adapter
                    // unchanged.
                    YouhuiBean  youhuiBean= gson.fromJson(result1, YouhuiBean.class);
                    if (youhuiBean != null && youhuiBean.status != null && youhuiBean.status.code ==200){
                        List<YouhuiBean.Data> data = youhuiBean.data;
                        Double  startAm=0.0;
                        if (isFromOrderConfirmActivity){   //是优惠券下单确认页面跳转过来的
                            mdata.clear();
                            if (data.size()>0){
                                for (YouhuiBean.Data  d:data){
                                    String startAmo=d.coupon.startAmount;
                                    // Reset for each coupon, so an empty start amount counts as 0.
                                    startAm=0.0;
                                    if (!TextUtils.isEmpty(startAmo)){
                                        startAm= Double.parseDouble(startAmo);
                                    }
                                    // Keeps only coupons with status "0" whose start amount is
                                    // within the total. Example: with a total of 80, start amounts
                                    // of "100" and "" give 100 and 0, so only the second coupon is
                                    // kept.
                                    if (TextUtils.equals(d.status,"0")&&mTotalPrice>=startAm){  //  0 未使用
                                        String couponRecordsIdnow = d.couponRecordsId;
                                        // When the coupon passed in is still usable, its amounts
                                        // are filled in here, so confirming without a tap still
                                        // returns it.
                                        if (TextUtils.equals(couponRecordsIdnow,couponRecordsId)){
                                            couponId=d.coupon.couponId;
                                            saleAmount=d.coupon.saleAmount;
                                            startAmount=d.coupon.startAmount;
                                        }
                                        mdata.add(d);
                                    }
                                }
                                // The toast appears only when the reply had coupons but none
                                // passed the filter. An empty reply shows nothing.
                                if (mdata.size()<1){
                                    toastUtil.ToastForClient("没有可用的优惠券");
                                }
                            }
                        }else {   //不是优惠券下单确认页面跳转过来的
                            // Outside picker mode every coupon is shown unfiltered, and mdata
                            // becomes the reply's list itself.
                            mdata=data;
                        }

                        // The adapter gets the current couponRecordsId along with the mode and the
                        // list.
                        CouponAdapter couponAdapter = new CouponAdapter(context, mdata,isFromOrderConfirmActivity,couponRecordsId);
                        lv_youhui.setAdapter(couponAdapter);
                        if (isFromOrderConfirmActivity){  //是优惠券下单确认页面跳转过来的
                            // The adapter can report a choice through this callback. It sets the
                            // same four fields as a row click.
                            couponAdapter.setmListener(new CouponAdapter.CallBackItemListener() {
                                @Override
                                public void callBackItem(String couponId_s, String saleAmount_s, String startAmount_s, String couponRecordsId_s) {
                                    couponId=couponId_s;
                                    saleAmount=saleAmount_s;
                                    startAmount=startAmount_s;
                                    couponRecordsId=couponRecordsId_s;
                                }
                            });//优惠券返回


                            lv_youhui.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listView 点击事件
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Tapping the selected row again clears its marker and all
                                    // four fields, so confirm then returns null values.
                                    if (preIndex == position){   //点击的是同一个做返回处理
                                        ImageView iv_tupian = (ImageView)view.findViewById(R.id.iv_tupian);
                                        iv_tupian.setImageResource(R.color.transparent);
                                        couponId=null;
                                        saleAmount=null;
                                        startAmount=null;
                                        couponRecordsId=null;
                                        preIndex = -1;
                                    }else {
                                        preIndex=position;

                                        //设置为默认的
                                        for (int i = 0; i < parent.getChildCount(); i++) {
                                            ImageView  imageView= (ImageView) parent.getChildAt(i).findViewById(R.id.iv_tupian);
                                            imageView.setImageResource(R.color.transparent);
                                        }
                                        ImageView iv_tupian = (ImageView)view.findViewById(R.id.iv_tupian);
                                        // Marks the tapped row after all the attached rows were
                                        // cleared above.
                                        iv_tupian.setImageResource(R.mipmap.group3x);
                                        //把点击的图片设置颜色
                                        YouhuiBean.Data dataSelected = mdata.get(position);
                                        couponId=dataSelected.coupon.couponId;
                                        saleAmount=dataSelected.coupon.saleAmount;
                                        startAmount=dataSelected.coupon.startAmount;
                                        couponRecordsId=dataSelected.couponRecordsId;
                                    }
                                    Log.e(TAG, "优惠劵 setOnItemClickListener: dataSelected  position<> "+position );
                                    Log.e(TAG, "优惠劵 setOnItemClickListener: dataSelected  couponRecordsId<> "+couponRecordsId );
                                    Log.e(TAG, "优惠劵 setOnItemClickListener: dataSelected  couponId<> "+couponId );
                                }
                            });//listView 点击事件
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code falls through to the default handling.
        switch (requestCode) {
            default:

                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(YouhuijuanActivity.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        View focus = getCurrentFocus();
        // A touch no view consumes hides the soft keyboard. The event counts as handled only when
        // a view has focus and hideSoftInputFromWindow returns true.
        return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

}
