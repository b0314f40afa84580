/*
 * Shows a bottom sheet listing the coupons for one service category and returns the chosen coupon
 * to the caller. Setup reads the user credentials, sizes the window, reads the category id from
 * the intent, builds the list and then requests coupons. Each reply is appended to mDatas, the
 * same list the adapter holds, and the adapter is notified. Tapping an item sets RESULT_OK with
 * the coupon's id and name and finishes. The request subscription is stored so onDestroy can
 * cancel a reply that is still pending.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.mvp.adpater.LockPayCouponAdapter;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.selvemex.android.chs.bean.YouhuiBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择优惠券、活动列表类
 */
public class LockPayCouponActivity extends MvpActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.xr_recycle)
    RecyclerView xr_recycle;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout sr_refresh;

    private String token;
    private String userID;
    private String mCategoryId;

    private LockPayCouponAdapter lockPayCouponAdapter;
    /**
     * The adapter holds this same list object, so it must be added to or cleared, never replaced,
     * or the adapter would keep showing the old list.
     */
    private List<YouhuiBean.Data> mDatas = new ArrayList<>();
    /**
     * Kept so onDestroy can stop a reply from reaching the views after the activity is gone.
     */
    private Subscription mCouponSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_pay_coupon;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        // initData must run before getData, which sends mCategoryId; the adapter is built before
        // the request, so the reply only has to notify it.
        initPosition();
        initData();
        initRecyclerAdapter();
        getData();
    }

    private void initData() {
        // The intent must carry extras, or getExtras() returns null and this line throws; a
        // missing "categoryId" leaves null, which is sent as is.
        mCategoryId = getIntent().getExtras().getString("categoryId");

    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", mCategoryId);
        params.put("status", "2");
        // The parameters are wrapped under method id N032 into the map posted as the request body;
        // the header value has the form userID:token.
        Map<String, String> requestBodyStr = new ParamsKnife.Builder().methodId("N032").methodParam(params).build().keyStore();
        // The call runs on the io scheduler and its callbacks on the main thread, so onNext can
        // update the list views directly.
        mCouponSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .getCouponLists(userID + ":" + token, requestBodyStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<YouhuiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast is shown; the list keeps whatever it already
                        // held.
                        showToast("获取优惠券失败");
                    }

                    @Override
                    public void onNext(YouhuiBean youhuiBean) {
                        // Items are appended, so every reply adds to the earlier ones; a reply
                        // with null data changes nothing but still notifies the adapter.
                        if (youhuiBean.data != null) mDatas.addAll(youhuiBean.data);
                        initRecyclerAdapter();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mCouponSubscription != null && !mCouponSubscription.isUnsubscribed()) {
            mCouponSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initRecyclerAdapter() {
        // The first call wires up the layout, the refresh listener, the adapter and the item
        // click; every later call only notifies, because the adapter already reads mDatas.
        if (lockPayCouponAdapter == null) {
            lockPayCouponAdapter = new LockPayCouponAdapter(mDatas);
            LinearLayoutManager lm = new LinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            xr_recycle.setLayoutManager(lm);
            xr_recycle.setHasFixedSize(true);
            xr_recycle.setNestedScrollingEnabled(true);
            sr_refresh.setOnRefreshListener(this);
            xr_recycle.setAdapter(lockPayCouponAdapter);
            lockPayCouponAdapter.setOnItemClickListener(position -> {
                // position indexes mDatas, the list the adapter shows; the caller reads the
                // "couponId" and "name" extras in its onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra("couponId", mDatas.get(position).coupon.couponId).putExtra("name", mDatas.get(position).coupon.name));
                finish();
            });
        } else {
            lockPayCouponAdapter.notifyDataSetChanged();
        }
    }

    private void initPosition() {
        Display display = getWindowManager().getDefaultDisplay();  //获得屏幕的高和宽
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        // For example, a 1920-pixel-tall display gives a 1344-pixel window; the cast drops any
        // fraction.
        params.height = (int) (display.getHeight() * 0.7);  //屏幕高度的70%
        params.gravity = Gravity.BOTTOM;  //底部弹出
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.iv_back})
    protected void onClick(View view) {
        // The back icon is the only bound id, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Pulling to refresh fetches nothing: a 3-second timer delivered on the main thread only
        // hides the spinner and shows a toast.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        sr_refresh.setRefreshing(false);
                        showToast("下拉刷新了");
                    }
                });

    }
}
