/*
 * Rent application screen: tapping apply or repayment plan posts the user's phone number to the
 * apply-progress URL from a pool thread, and the outcome reaches the main thread through a
 * Handler. The raw JSON reply is cached in SharedPreferences and parsed into a MemberBean. Its
 * code, plus the first order's status, picks the next screen: personal info, the review result
 * page, or the repayment plan. Separately, the period picker lists the entries of map; on a choice
 * it shows the matching rate from lilv and a total computed from the typed monthly rent. The
 * shared result field carries the reply from the network callback to the handler, so it is set
 * before the message is sent.
 */
package com.selvemex.android.chs.rent.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selvemex.android.chs.R;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.rent.Bean.MemberBean;
import com.selvemex.android.chs.util.SharePreferencesUtil;
import com.selvemex.android.chs.rent.utils.UrlConstantUtil;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

@Deprecated
public class RentApplyActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    @ViewInject(R.id.iv_back_rl)
    private RelativeLayout iv_back_rl;  // 返回Nav

    @ViewInject(R.id.rl_apply_rent)
    private RelativeLayout rl_apply_rent;  // 申请租金
    @ViewInject(R.id.rl_pay_plan)
    private RelativeLayout rl_pay_plan;
    @ViewInject(R.id.tv_apply_weeks)
    private TextView tv_apply_weeks;  // 期数选择框
    @ViewInject(R.id.tv_apply_rate)
    private TextView tv_apply_rate;  // 费率
    @ViewInject(R.id.tv_apply_amount)
    private TextView tv_apply_amount;  // 到账总金额
    @ViewInject(R.id.rt_apply_mouth_count)
    private EditText rt_apply_mouth_count;  // 输入月租金

    /**
     * Keys are list positions and values are period counts (0 gives 2, 1 gives 5, 2 gives 11).
     * showPopWindow uses each key as an array index, so the keys must run from 0 to size-1 with no
     * gaps.
     */
    private Map<Integer, Integer> map = new HashMap<>();
    /**
     * Rates indexed by the same positions as map, so index 1 gives 0.03 for 5 periods; lilv and
     * map must keep the same length and order.
     */
    List<Double> lilv = new ArrayList<>();
    /**
     * Read in initData and used twice: as the request's mobile parameter, and as the name of the
     * SharedPreferences file that holds memberId.
     */
    private String phoneNo;
    private ProgressDialog progressDialog;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    /**
     * Message codes for handler: CONNECT_OK means result holds a reply body, CONNECT_ERROR means
     * the request failed.
     */
    private static final int CONNECT_OK = 0;
    private static final int CONNECT_ERROR = 1;
    private MemberBean memberBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_rent_apply);
        threadPoolProxy = ThreadManager.getInstance();
        initView();
        initData();
    }

    /**
     * Last reply body, written by the network callback just before CONNECT_OK is sent and read by
     * the handler; it is also forwarded whole to the repayment plan screen.
     */
    private String result;
    /**
     * Created on the main thread during construction, so the messages below are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_OK:// 请求成功
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The reply is cached under the key MemberBean before parsing, so even a body
                    // that later fails to parse is stored.
                    SharePreferencesUtil.make(mContext).setStringData("MemberBean",result);

                    processData(result);
                    break;
                case CONNECT_ERROR:// 请求失败
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.getInstance(RentApplyActivity.this).ToastForClient("联网失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 成功获取结果 然后分发结果显示页面
     * @param json
     */
    private void processData(String json) {
        Gson gson = new Gson();
        // fromJson returns null for empty input, and malformed JSON is treated the same way;
        // both show the failure toast.
        try {
            memberBean = gson.fromJson(json, MemberBean.class);
        } catch (JsonSyntaxException e) {
            memberBean = null;
        }
        if (memberBean != null) {
            checkData(memberBean);
        } else {
            ToastUtil.getInstance(mContext).ToastForClient("联网失败");
        }
    }
    /**
     * 获取到数据,成功之后,根据返回信息显示页面
     * @param memberBean1
     */
    private void checkData(MemberBean memberBean1) {
        Intent intent;
        // Only "1" and "0" are handled; any other code, null included, leaves the user on this
        // screen with no message.
        String code = memberBean1.code;
        if (TextUtils.equals(code, "1")) { // 尚未申请,跳转到信息完善页面
            // Because the file is named after the phone number, each number keeps its own
            // memberId; an empty string records that no application exists yet.
            SharedPreferences preferences = getSharedPreferences(phoneNo,Context.MODE_APPEND);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("memberId","");
            editor.commit();

            intent = new Intent(mContext, RentPersonInfoActivity.class);
            startActivity(intent);
        } else if (TextUtils.equals(code, "0")){ // 已经申请
            // 把用户的Id记录到Sp中
            SharedPreferences preferences = getSharedPreferences(phoneNo,Context.MODE_APPEND);
            SharedPreferences.Editor editor = preferences.edit();
            // With code "0" the reply must carry res.data, since memberId is read from it without
            // a check.
            editor.putString("memberId",memberBean1.res.data.memberId);
            editor.commit();


            List<MemberBean.OrderInfo> orderInfos = memberBean1.res.data.orderInfos;
            if (orderInfos == null || orderInfos.size() == 0) {
                intent = new Intent(mContext, RentPersonInfoActivity.class);
                startActivity(intent);
            } else {
                // Only the first order decides the screen; later entries in the list are not
                // looked at.
                MemberBean.OrderInfo orderInfo = orderInfos.get(0);
                String orderProcessStatus = orderInfo.orderProcessStatus;
                if (TextUtils.equals(orderProcessStatus,"OrderCancelled")){ // 申请未通过
                    // A cancelled order opens the result page with "1", which that page shows as a
                    // rejected application.
                    intent = new Intent(mContext, RentCheckResultAccessActivity.class);
                    intent.putExtra("result","1");
                    startActivity(intent);
                } else if (TextUtils.equals(orderProcessStatus,"OrderWaitReview")||TextUtils.equals(orderProcessStatus,"OrderWaitReceive")||TextUtils.equals(orderProcessStatus,"OrderEffective")||TextUtils.equals(orderProcessStatus,"OrderSupplement")) { // 租金申请已经提交，进度展示

                    // Any of these four statuses counts as submitted and in progress, so the
                    // result page gets "0" and shows the in-review state.
                    intent = new Intent(mContext, RentCheckResultAccessActivity.class);
                    intent.putExtra("result","0");
                    startActivity(intent);
                } else if (TextUtils.equals(orderProcessStatus,"OrderIsOver")) { // 订单完结
                    // A finished order lets the user start over from the personal info page.
                    intent = new Intent(mContext, RentPersonInfoActivity.class);
                    startActivity(intent);
                } else { // 显示还款计划
                    // Any other status, null included, opens the repayment plan. That screen
                    // receives the raw JSON string, not the parsed bean.
                    intent = new Intent(mContext, RentPaymentPlanActivity.class);
                    intent.putExtra("memberBean",result);
                    startActivity(intent);
                }

            }
        }
    }

    private void initData() {
        phoneNo = HSGlobal.getInstance().getCellPhone();
        map.clear();
        // Position to period count: 0 gives 2 periods, 1 gives 5, 2 gives 11.
        map.put(0, 2);
        map.put(1, 5);
        map.put(2, 11);
        lilv.clear();
        // Rate per position, matching map: 2 periods at 0.00, 5 at 0.03, 11 at 0.02.
        lilv.add(0.00);
        lilv.add(0.03);
        lilv.add(0.02);
    }

    private void initView() {
        // Must run before the listeners are set, since it fills the @ViewInject fields that would
        // otherwise still be null.
        ViewUtils.inject(this);
        rl_apply_rent.setOnClickListener(this);
        rl_pay_plan.setOnClickListener(this);
        tv_apply_weeks.setOnClickListener(this);
        iv_back_rl.setOnClickListener(this);
        rt_apply_mouth_count.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_apply_rent: // 申请租金
                // Both entries run the same query; the server's reply alone decides which screen
                // opens.
                getInfoFromNet();
                break;
            case R.id.rl_pay_plan: // 还款计划
                getInfoFromNet();
                break;
            case R.id.iv_back_rl: // 返回
                finish();
                break;
            case R.id.tv_apply_weeks: // 期数选择
                String s = rt_apply_mouth_count.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtil.getInstance(this).ToastForClient("请先输入月租金金额");
                } else {
                    // Text that is not a whole number, such as "1500.5", shows the prompt
                    // instead of the picker.
                    int i;
                    try {
                        i = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        ToastUtil.getInstance(this).ToastForClient("请先输入月租金金额");
                        break;
                    }
                    // The parsed monthly rent is passed along so the picker can compute the total
                    // when a period is chosen.
                    showPopWindow(this, tv_apply_weeks, map, i);
                }

                break;
        }
    }

    /**
     * Builds the period list from map and shows it below textview, at textview's width and half
     * that height. On a pick it fills the period, rate and total fields. The map parameter here is
     * the field passed in from onClick.
     */
    public void showPopWindow(final Context context, final TextView textview, final Map<Integer, Integer> map, final int yuejuzin) {

        String[] arrays = new String[map.size()];
        Set<Integer> integers = map.keySet();
        for (Integer integer : integers) {
            Integer integer1 = map.get(integer);
            // Each key doubles as the array index, so the row at position p always describes key
            // p; a key outside 0..size-1 would throw ArrayIndexOutOfBoundsException.
            arrays[integer] = integer1 + "期";
        }
        int width = textview.getWidth();

        View view = View.inflate(this, R.layout.rent_popup_item_lilv, null);
        ListView lv_rent_listview = (ListView) view.findViewById(R.id.lv_rent_listview);
        lv_rent_listview.setAdapter(new ArrayAdapter<String>(context, R.layout.rent_listview_item_textview, arrays));
        final PopupWindow popupWindow = new PopupWindow(this);
        // Outside touch, focus and a background drawable are set together so that a tap outside
        // the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setWidth(width);
        popupWindow.setHeight(width / 2);
        popupWindow.showAsDropDown(textview);
        lv_rent_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Position equals the map key and the lilv index, because the rows were placed by
                // key.
                Integer integer = map.get(position);
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                // Copies the clicked row's text, such as "5期", into the period field.
                textview.setText(text);


                Double integerDouble = lilv.get(position);
                tv_apply_rate.setText("" + integerDouble);


                // Total = rent × periods × (1 + rate); for example, rent 1000 at position 1 gives
                // 1000*5*0.03 + 1000*5 = 5150.0. Rent times periods is multiplied as int before
                // the rate widens it to double.
                double v = (yuejuzin * integer * integerDouble) + yuejuzin * integer;
                // String concatenation shows the double as is, e.g. "5150.0".
                tv_apply_amount.setText("" + v);

            }
        });
    }

    /**
     * 根据用户的电话请求服务器,返回申请的情况
     */
    public void getInfoFromNet() {
        progressDialog = null;
        // Shown on the main thread before the request starts; the handler dismisses it for either
        // outcome.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("联网获取数据中...");
        progressDialog.show();

        // The request is started from a pool thread, and its callbacks reach the UI only through
        // handler messages.
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                String url = UrlConstantUtil.URL_APPLY_PROGRESS;
                RequestParams params = new RequestParams(url);
                // The phone number is the only body parameter, so the reply is tied to that
                // number.
                params.addBodyParameter("mobile", phoneNo);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Set before the message is sent so that handleMessage reads this reply
                        // and not an older one.
                        RentApplyActivity.this.result = result;
                        handler.sendEmptyMessage(CONNECT_OK);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        handler.sendEmptyMessage(CONNECT_ERROR);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });


            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("tag","点击了回退键");
    }

    private void clearCach(){
        SharePreferencesUtil.make(this).clearCatch();
    }
    @Override
    public void onResume(){
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the visit with the same page name for
        // analytics.
        MobclickAgent.onPageStart("RentApplyActivity");
    }
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("RentApplyActivity");
    }
    @Override
    protected void onDestroy(){
        // Dismissing here keeps a dialog still open at teardown from staying attached to a
        // destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}
