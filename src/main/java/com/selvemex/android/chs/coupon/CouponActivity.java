/*
 * Shows the user's coupons in a list and lets them redeem a code for a new one. When opened with
 * extras from order confirmation, it also lets them pick one coupon to hand back. initViewAndData
 * wires the code field, then initData reads the extras and calls loadList. The N032 reply goes
 * through connct_ok_list, which fills mdata and builds or refreshes the adapter. Redeeming sends
 * N033 through loadCoupon, and a success reloads the list. Row taps and the preset couponRecordsId
 * keep couponId, saleAmount, startAmount and couponRecordsId in step with the adapter's marked
 * row, and the top submit button returns them as result extras.
 */
package com.selvemex.android.chs.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.server_category.FlexiListView;
import com.selvemex.android.chs.util.Arith;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.YouhuiBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//订单确认页面过来就简单了
//点击某一项变成选中和变成没有选中就可以了
public class CouponActivity extends MvpActivity {
    /**
     * Kept as this activity so the anonymous listeners, the adapter and the dialog can use it as
     * their Context; it is set first in initViewAndData.
     */
    private CouponActivity context;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;

    @BindView(R.id.et_youhui_duihuanma)
    EditText et_youhui_duihuanma;
    @BindView(R.id.ll_jiaoyi_chahao)
    LinearLayout ll_jiaoyi_chahao;
    @BindView(R.id.rl_Redeem)
    RelativeLayout rl_Redeem;
    @BindView(R.id.tv_top_submit)
    TextView tv_top_submit;
    /**
     * Looked up by hand in initView rather than bound, so it is null until initView runs.
     */
    private FlexiListView lv_youhui;

    /**
     * userID and token are read from HSGlobal in initView and joined as userID:token in the
     * Authorization header of both requests.
     */
    private String userID;
    private String token;
    /**
     * Redeem code read from the input field on click, then sent by loadCoupon.
     */
    private String code;
    /**
     * Set only from the extras, so it stays null when the page is opened without them and loadList
     * then puts a null categoryId.
     */
    private String mCategoryId;
    /**
     * couponId, saleAmount, startAmount and couponRecordsId describe the chosen coupon. They are
     * filled from the list reply or a row tap, cleared on deselect, and returned by the submit
     * button.
     */
    private String couponId;
    private String saleAmount;
    private String couponRecordsId;
    private String startAmount;
    /**
     * Order total from the extras, compared with each coupon's start amount to decide which
     * coupons are usable; it stays 0.0 without extras.
     */
    private Double mTotalPrice = 0.0;
    /**
     * Set only when the intent carries extras; it switches the list between filtered, selectable
     * mode and plain viewing.
     */
    private Boolean isFromOrderConfirmActivity = false;//从订单确认页面过来的
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and the
     * adapter sees the changes after notifyDataSetChanged.
     */
    private List<YouhuiBean.Data> mdata=new ArrayList<>();
    private CouponAdapter couponAdapter;
    /**
     * Only one alert dialog is kept at a time; dialogShow dismisses the previous one first.
     */
    private Dialog dialog;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_youhuijuan;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        context = this;
        // Views and credentials must be ready before initData starts the request that uses them.
        initView();
        initData();
    }

    private void initView() {
        tv_toptext.setText("我的优惠");
        et_youhui_duihuanma.setSelection(0);
        // Shows the clear button and the redeem area only while the field holds text; deleting all
        // text hides them again.
        et_youhui_duihuanma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("onTextChanged: s " + s);
                int length = s.length();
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

        lv_youhui = (FlexiListView) findViewById(R.id.lv_youhui);
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        // Any extras at all mark the page as opened from order confirmation, and only then is the
        // submit button shown, labelled 确认.
        if (bundle != null) {
            isFromOrderConfirmActivity = true;
            tv_top_submit.setText("确认");
            tv_top_submit.setVisibility(View.VISIBLE);
            // A missing totalPrice gives 0, which keeps only coupons whose start amount is 0 or
            // empty as usable.
            mTotalPrice = bundle.getDouble("totalPrice", 0d);
            mCategoryId = bundle.getString("categoryId");
            // Preselected coupon record, matched against each usable coupon in connct_ok_list and
            // passed to the adapter to mark its row.
            couponRecordsId = bundle.getString("couponRecordsId");
        }else{
            tv_top_submit.setVisibility(View.GONE);
        }
        loadList();
    }
    private void loadList(){
        // The progress shown here is hidden in connct_error or connct_ok_list, whichever callback
        // runs.
        showProgress("请求中...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> param=new HashMap<String,String>();
        param.put("categoryId", mCategoryId);
        param.put("status", "2");
        // ParamsKnife turns the method id N032 and the category and status params into the form
        // fields that are posted.
        Map<String,String> hashMap = new ParamsKnife.Builder()
                .methodId("N032")
                .methodParam(param)
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception ae) {
                        connct_error();
                    }
                    @Override
                    public void onResponse(String s) {
                        connct_ok_list(s);
                    }
                });
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces any open dialog with one built from the shared alert layout, centred and closed by
     * a touch outside; icon is a drawable resource id.
     */
    private void dialogShow(int icon, String title, String message) {
        dismissDialog();
        dialog = new Dialog(context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_common_layout);
        ImageView iconiv = (ImageView) dialog.findViewById(R.id.alert_icon);
        TextView titletv = (TextView) dialog.findViewById(R.id.alert_title);
        TextView messagetv = (TextView) dialog.findViewById(R.id.alert_message);
        iconiv.setImageResource(icon);
        titletv.setText(title);
        messagetv.setText(message);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @OnClick({R.id.rl_top_back, R.id.ll_jiaoyi_chahao,
            R.id.tv_top_submit, R.id.tv_youhui_duihuan})

    public void onClick(View v) {
        // One handler for back, clear field, submit and redeem clicks, chosen by view id.
        switch (v.getId()) {
            case R.id.rl_top_back://退出
                finish();
                break;
            case R.id.ll_jiaoyi_chahao:
                // Clearing the text also hides this button and the redeem area through the
                // TextWatcher.
                et_youhui_duihuanma.setText("");
                break;
            case R.id.tv_youhui_duihuan:
                //兑换优惠券
                code = et_youhui_duihuanma.getText().toString();
                // Empty input is rejected with a toast before any request is sent.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入兑换码");
                    return;
                }
                loadCoupon();
                break;
            case R.id.tv_top_submit://来自订单确认
                // Blocks returning a coupon whose start amount is above the order total, for
                // example a total of 80 with startAmount 100. With no coupon chosen, startAmount
                // is null and the check is skipped.
                if(mTotalPrice !=null && startAmount !=null && mTotalPrice < Arith.parseDouble(startAmount)){
                    showToast("商品价格不能小于优惠劵启用价格");
                    return;
                }
                Intent intent = new Intent();
                // With an empty list the result carries no extras; otherwise the four current
                // values are sent, which are all null if the user deselected the row.
                if(mdata == null || mdata.size() == 0){
                    //do nothing
                }else {
                    intent.putExtra("saleAmount", saleAmount);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("couponRecordsId", couponRecordsId);
                    intent.putExtra("startAmount", startAmount);
                }
                // RESULT_OK is returned even when no coupon is chosen, so the caller must handle
                // missing extras.
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Posts N033 with the entered code; the reply goes to connect_ok, and a network failure goes
     * to connct_error.
     */
    private void loadCoupon(){
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String,String> hashMap = new ParamsKnife.Builder()
                .methodId("N033")
                .methodParam(newHashMap("code",code))
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(hashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }
                    @Override
                    public void onResponse(String s) {
                        connect_ok(s);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    private void connct_error() {
        hideProgress();
        showToast("联网失败");
    }

    /**
     * Parses the redeem reply by hand. Status code 200 clears the field, shows the success dialog
     * and reloads the list so the new coupon appears; any other code shows the server's
     * errorMessage. A malformed reply only has its stack trace printed.
     */
    private void connect_ok(String result) {
        hideProgress();
        try {
            JSONObject mResultOBJ = new JSONObject(result);
            JSONObject status = mResultOBJ.getJSONObject("status");
            int code = status.getInt("code");
            if (code == 200) {
                et_youhui_duihuanma.setText("");
                dialogShow(R.mipmap.xiaolian, "兑换成功","优惠券兑换成功，可到我的优惠中查看");
                loadList();
            } else {
                String message = status.getString("errorMessage");
                dialogShow(R.mipmap.kulian,"兑换失败",message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the list reply with Gson into YouhuiBean; any status other than code 200 leaves the
     * list and the adapter unchanged.
     */
    private void connct_ok_list(String result){
        hideProgress();
        Gson gson = new Gson();
        YouhuiBean youhuiBean = gson.fromJson(result, YouhuiBean.class);

        if (youhuiBean.status != null && youhuiBean.status.code == 200) {
            mdata.clear();
            List<YouhuiBean.Data> data1 = youhuiBean.data;
            Double startAm = 0d;
            // From order confirmation, only coupons with status 0 whose start amount the total
            // reaches are kept. For example, with a total of 150, a coupon starting at 100 is kept
            // and one starting at 200 is dropped; an empty start amount counts as 0.
            if (isFromOrderConfirmActivity) {
                if (data1.size() > 0) {//有优惠券
                    for (YouhuiBean.Data data : data1) {
                        String startAmo = data.coupon.startAmount;
                        startAm = 0d;
                        if (!TextUtils.isEmpty(startAmo)) {
                            startAm = Arith.parseDouble(startAmo);
                        }
                        if (TextUtils.equals(data.status, "0") && mTotalPrice >= startAm) {
                            //遍历优惠券 找个没有核销*******************************
                            String couponRecordsIdnow = data.couponRecordsId;
                            // When the preselected record is among the usable coupons, its values
                            // seed the fields, so submitting without a tap still returns it.
                            if (TextUtils.equals(couponRecordsIdnow, couponRecordsId)) {
                                //初始化初始值
                                couponId = data.coupon.couponId;
                                saleAmount = data.coupon.saleAmount;
                                startAmount = data.coupon.startAmount;
                            }
                            mdata.add(data);
                        }
                    }
                    // The toast appears only when the server returned coupons but none is usable;
                    // an empty reply shows nothing.
                    if(mdata.size() < 1){
                        showToast("没有可用的优惠券");
                    }
                }
            } else {//从我的优惠进入
                // Opened from My Coupons, every returned coupon is shown unfiltered.
                mdata.addAll(data1);
            }
            initListAdapter();
        }
    }

    private void initListAdapter() {
        // The first call creates the adapter over mdata and, in selection mode only, the row click
        // listener; later calls only refresh the same adapter.
        if(couponAdapter == null){
            couponAdapter = new CouponAdapter(context,mdata,isFromOrderConfirmActivity,couponRecordsId);
            lv_youhui.setAdapter(couponAdapter);
            if(isFromOrderConfirmActivity){
                lv_youhui.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Tapping the row tapped last clears the selection and all four values.
                        // Tapping any other row selects it, copies its coupon values and stores
                        // its position in preIndex.
                        if(preIndex == position){
                            if(couponAdapter != null){
                                couponAdapter.setCouponRecordsIdChanged("");
                                couponId = null;
                                saleAmount = null;
                                startAmount = null;
                                couponRecordsId = null;
                                preIndex = -1;
                            }
                        }else {
                            if(couponAdapter != null){
                                YouhuiBean.Data dataSelected = mdata.get(position);
                                couponAdapter.setCouponRecordsIdChanged(dataSelected.couponRecordsId);
                                couponId = dataSelected.coupon.couponId;
                                saleAmount = dataSelected.coupon.saleAmount;
                                startAmount = dataSelected.coupon.startAmount;
                                couponRecordsId = dataSelected.couponRecordsId;
                                preIndex = position;
                            }
                        }
                        LogUtil.e("优惠劵 setOnItemClickListener: dataSelected  position<> " + (position));
                        LogUtil.e("优惠劵 setOnItemClickListener: dataSelected  couponRecordsId<> " + couponRecordsId);
                        LogUtil.e("优惠劵 setOnItemClickListener: dataSelected  couponId<> " + couponId);
                    }
                });
            }

        }else {
            couponAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Position of the row last selected by a tap, or -1 for none. It starts at -1 even when a
     * coupon was preselected from the extras, so a first tap on that row selects it again instead
     * of clearing it.
     */
    private int preIndex = -1;
}
