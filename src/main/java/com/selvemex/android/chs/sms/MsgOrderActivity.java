/*
 * Shows one category of messages in a list. initViewAndData sets the title from getTitleText,
 * binds the adapter to the shared mData list and fetches once through method 6002, sending the
 * user's open ID and getCategoryId. Subclasses change only those two hooks; this class uses
 * category 1. The reply replaces mData on the main thread. Tapping a row opens the order detail
 * only when that message carries an order ID.
 */
package com.selvemex.android.chs.sms;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.order.orderdetail.OrderDetailActivity;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.MsgResult;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单通知列表（6002，categoryid 1）；带订单号的消息打开订单详情
 */
public class MsgOrderActivity extends MvpActivity {

    TextView tvToptext;
    XRecyclerView xrMsgOrder;

    /**
     * Shared by reference with the adapter, so it is changed in place (clear/addAll) and followed
     * by notifyDataSetChanged rather than replaced with a new list.
     */
    private List<MsgResult.ListBean> mData = new ArrayList<>();
    private MsgOrderAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_order;
    }

    /**
     * 消息类型 0:系统 1:订单
     */
    protected String getCategoryId() {
        // Sent as categoryid in the 6002 request; a subclass overrides it to list another
        // category, e.g. MsgNotifyActivity returns "0".
        return "1";
    }

    protected String getTitleText() {
        return "订单通知";
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        tvToptext.setText(getTitleText());
        mAdapter = new MsgOrderAdapter(mData);
        xrMsgOrder.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both off, so the list loads once each time the screen
        // is created, with no paging.
        xrMsgOrder.setPullRefreshEnabled(false);
        xrMsgOrder.setLoadingMoreEnabled(false);
        xrMsgOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            String orderId = mData.get(position).orderId;
            // Taps on messages without an order ID do nothing, and fast repeated taps are dropped,
            // so only one detail screen opens.
            if (!TextUtils.isEmpty(orderId) && !PreventMultiClick.isFastClick()) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        });
        getMsgList();
    }

    private void getMsgList() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("openid", HSGlobal.getInstance().getOpenId());
        mapParams.put("categoryid", getCategoryId());
        Map<String, String> postParams = new ParamsKnife.Builder().methodId("6002").methodParam(mapParams).build().keyStore();
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .getMsgInfoList(postParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<MsgResult>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<MsgResult> msg) {
                        // Cleared first so the list shows exactly this reply. A reply whose res,
                        // data or list is null leaves the list empty and shows the no-messages
                        // toast.
                        mData.clear();
                        if (msg.res != null && msg.res.data != null && msg.res.data.list != null) {
                            mData.addAll(msg.res.data.list);
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mData.isEmpty()) {
                            showToast("暂无消息");
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        // On failure mData keeps whatever it held before, and only the error text
                        // is shown.
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Closes the screen for any view that routes its click here, without checking which view it
     * is.
     */
    public void onClick(View view) {
        finish();
    }
}
