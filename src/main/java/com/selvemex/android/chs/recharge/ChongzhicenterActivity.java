/*
 * Recharge centre: lists recharge cards in a grid, sends the chosen card to a payment screen and
 * reports the payment outcome in a dialog. The card list comes from a POST with method id N010,
 * whose callbacks post to a Handler. On status 200 the handler builds the adapter and the item
 * listener once, and later loads only refresh them. isChongzhiing blocks further picks while a
 * payment screen is open, and onActivityResult resets it. isChongzhi records a payment that
 * succeeded or is pending, so that the back button reports RESULT_OK to the caller.
 */
package com.selvemex.android.chs.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.ChongzhiBean;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChongzhicenterActivity extends MvpActivity implements View.OnClickListener {
    private static final String TAG = "tag";
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    private String userID, token;
    private Dialog dialog;
    private final int CONNCT_OK = 0;
    private final int CONNCT_ERROR = 1;
    GridView gridview_chongzhi;
    List<ChongzhiBean.Data> mdata;
    ChongzhiAdapter chongzhiAdapter;
    ChongzhiBean.Data dataSelected;
    /**
     * Set when the last payment succeeded or is awaiting confirmation; only the back button reads
     * it.
     */
    private boolean isChongzhi = false;

    /**
     * 正在充值中不可以点击其它充值卡
     */
    boolean isChongzhiing = false;

    private Handler handler;

    {
        // Created in an instance initializer, so the grid updates in handleMessage run on the
        // thread that constructs the activity.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                    case CONNCT_OK:
                        String result = (String) msg.obj;
                        Log.e(TAG, "充值 handleMessage: result " + result);
                        Gson gson = new Gson();
                        ChongzhiBean chongzhiBean = gson.fromJson(result, ChongzhiBean.class);
                        // Any other status code falls through without a message, and the grid
                        // keeps what it showed.
                        if (chongzhiBean.status.code == 200) {
                            mdata = chongzhiBean.data;
                            // The adapter and listener are created on the first successful load,
                            // and later loads only notify. The listener reads mdata, so it sees
                            // the newest list assigned above.
                            if (chongzhiAdapter == null) {
                                chongzhiAdapter = new ChongzhiAdapter(ChongzhicenterActivity.this, mdata);
                                gridview_chongzhi.setAdapter(chongzhiAdapter);
                                gridview_chongzhi.setOnItemClickListener((parent, view, position, id) -> {
                                    if (!isChongzhiing) {
                                        // Resets every child the grid currently lays out to the
                                        // unselected shape, then highlights the tapped view.
                                        for (int i = 0; i < parent.getChildCount(); i++) {
                                            parent.getChildAt(i).findViewById(R.id.rl_chongzhi_bg).setBackgroundResource(R.drawable.retangle_dedede_shape);
                                        }
                                        dataSelected = mdata.get(position);
                                        Log.e(TAG, "setOnItemClickListener: dataSelected" + dataSelected.id);
                                        view.findViewById(R.id.rl_chongzhi_bg).setBackgroundResource(R.mipmap.slice_chongzhi);
                                        if (dataSelected == null) {
                                            showToast("请选择充值卡");
                                        } else {
                                            Intent inentpay = new Intent(ChongzhicenterActivity.this, PayfangshiActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The card travels as a Serializable inside a nested
                                            // Bundle under the key "bundle", so the payment screen
                                            // must read it back the same way.
                                            bundle.putSerializable("data", dataSelected);
                                            inentpay.putExtra("bundle", bundle);
                                            startActivityForResult(inentpay, 0);
                                            // Locks the grid until onActivityResult runs for the
                                            // payment screen.
                                            isChongzhiing = true;
                                            // Records in global state that this payment started
                                            // from the recharge screen.
                                            HSGlobal.getInstance().setIsFromChongzhi(true);

                                        }
                                    }



                                });
                            } else {
                                chongzhiAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case CONNCT_ERROR:
                        showToast("网络连接失败");
                        break;
                }
            }
        };
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chongzhicenter;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        ininView();

    }

    private void ininView() {
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        tv_toptext.setText("充值中心");
        rl_top_back.setOnClickListener(this);
        // The grid is looked up by hand rather than bound. It must be set before loadRechargeList,
        // because the handler uses it.
        gridview_chongzhi = (GridView) findViewById(R.id.gridview_chongzhi);
        loadRechargeList();
    }

    private void loadRechargeList() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N010")
                .build()
                .keyStore();

        OkHttpUtils.post().url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(CONNCT_ERROR);
                    }

                    @Override
                    public void onResponse(String s) {
                        Message message = new Message();
                        message.what = CONNCT_OK;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                // The result set here is what QianBaoActivity checks before it refreshes the
                // balance.
                if (isChongzhi) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            switch (resultCode) {
                case RESULT_OK:
                    // A missing payResult extra reads as 0 and takes the success branch. Code 4
                    // only clears the lock, and values other than 0, 1, 3 and 4 are only logged.
                    int payResult = data.getExtras().getInt("payResult");
                    if (payResult == 0) {// 充值 支付成功
                        dialogShow(R.layout.dialog_alert_layout);
                        isChongzhi = true;
                        Log.e(TAG, "onActivityResult:充值  成功");
                    } else if (payResult == 1) {//充值 支付失败
                        dialogShow(R.layout.dialog_alert_error_layout);
                        isChongzhi = false;
                        Log.e(TAG, "onActivityResult:充值 失败");
                    } else if (payResult == 3) {// 等待支付确认
                        dialogShow(R.layout.dialog_alert_dengdai_layout);
                        isChongzhi = true;
                        Log.e(TAG, "onActivityResult:充值确认中");
                    } else if (payResult == 4) {
                        isChongzhiing = false;
                    } else {
                        Log.e(TAG, "onActivityResult: 充值 其他情况");
                    }
                    break;
                default:
                    break;
            }
        }
        // Unlocks the grid on every return, whatever the request or result code, so a cancelled
        // payment screen does not leave the cards unclickable.
        isChongzhiing = false;
    }

    /**
     * Builds a new centred, untitled dialog from the given layout on each call. Touching outside
     * dismisses it, and the field keeps only the newest dialog.
     */
    private void dialogShow(int id) {

        dialog = new Dialog(ChongzhicenterActivity.this,
                R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(id);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }
}
