/*
 * Shows the tenant's rent payment history. initView first reads contractId from the launching
 * intent. Two independent requests then start: one fetches the contract by that id and fills the
 * address and lease-end labels, and the other fetches past payments for the open id and fills the
 * count and the RecyclerView. Both subscribe on io and deliver on the main thread, and onDestroy
 * cancels whichever is still running.
 */
package com.selvemex.android.chs.tenant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.sample.ray.baselayer.data.TenantContract;
import com.sample.ray.baselayer.data.TenantPayHistory;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc:租客端历史月付账单
 */
public class MonthlyPayHistoryActivity extends MvpActivity {
    @BindView(R.id.top_center_desc)
    TextView mTitleDesc;

    @BindView(R.id.tv_time_desc)
    TextView tv_time_desc;
    @BindView(R.id.tv_sum_money)
    TextView tv_sum_money;
    @BindView(R.id.tv_history_count)
    TextView tv_history_count;
    @BindView(R.id.rv_pay_history)
    RecyclerView rv_pay_history;

    /**
     * Given to tenantAdapter when it is created, then cleared and refilled on each history
     * response.
     */
    private List<TenantPayHistory.DataResult> mDatas = new ArrayList<>();
    private TenantAdapter<TenantPayHistory.DataResult> tenantAdapter;
    /**
     * Read from the "contractId" intent extra; it is null if the extra is absent, and it is sent
     * unchecked.
     */
    private String contractId;
    private Subscription mPayHistorySubscription;
    private Subscription mContractSubscription;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_monthly_pay_history;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // initView must run before getContractInfo because it sets contractId, which the contract
        // request reads.
        initView();
        getContractInfo();
        getPayHistoryList();
    }

    /**
     * 获取历史月付列表
     */
    private void getPayHistoryList() {
        // Network failures and non-"0" codes are silently ignored, which leaves the count and list
        // as the layout defines them.
        mPayHistorySubscription = TenantRequest.getTenantPayHistory(newHashMap("originalId", HSGlobal.getInstance().getOpenId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBeanModel_01<TenantPayHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBeanModel_01<TenantPayHistory> tenantPayHistory) {
                        // Only code "0" with non-null res and res.data fills the list; res.data is
                        // itself the payment list, since initRecyclerView reads its size.
                        if (null != tenantPayHistory && TextUtils.equals("0", tenantPayHistory.code)
                                && null != tenantPayHistory.res && null != tenantPayHistory.res.data) {
                            initRecyclerView(tenantPayHistory.res);
                        }

                    }
                });
    }

    /**
     * 获取合同信息
     */
    private void getContractInfo() {
        Map<String, String> params = new HashMap<>();
        // The id is sent under the key "id"; a null contractId goes into the HashMap as a null
        // value.
        params.put("id", contractId);
        mContractSubscription = TenantRequest.getTenantContact(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TenantContract>() {
                    @Override
                    public void onCompleted() {
                        // Progress is hidden when this request ends either way; the history
                        // request never touches it.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showToast("获取合同失败，请返回重试");
                        LogUtil.e("getTenantContact<onError>" + e.getMessage());
                    }

                    @Override
                    public void onNext(TenantContract tenantContract) {

                        // A null body, a non-"0" code or missing res.data shows the same toast as
                        // a network error.
                        if (null != tenantContract && TextUtils.equals("0", tenantContract.code)
                                && null != tenantContract.res && null != tenantContract.res.data) {
                            seteViewData(tenantContract.res.data);
                        } else {
                            showToast("获取合同失败，请返回重试");
                        }
                    }
                });
    }

    private void seteViewData(TenantContract.DataResult data) {
        TenantContract.LandlordHouseResult landlordHouse = data.landlordHouse;
        // Province, city, county and street address are joined with no separators, and
        // tv_sum_money shows the lease end text rather than an amount.
        tv_time_desc.setText(landlordHouse.roomProvince + landlordHouse.roomCity + landlordHouse.roomCounty + landlordHouse.roomAddress);
        tv_sum_money.setText("租约于" + data.leaseEndTime + "失效");

    }

    private void initRecyclerView(TenantPayHistory tenantPayHistory) {
        // The count is the entry total; for example, 4 payments show "4".
        tv_history_count.setText(tenantPayHistory.data.size() + "");
        mDatas.clear();
        mDatas.addAll(tenantPayHistory.data);
        if (tenantAdapter == null) {
            // Built once with type argument 2 (the monthly pay screen passes 0) and a vertical
            // layout manager; later responses call setDatas instead.
            tenantAdapter = new TenantAdapter<>(mDatas, 2);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(OrientationHelper.VERTICAL);
            rv_pay_history.setLayoutManager(manager);
            rv_pay_history.setHasFixedSize(true);
            rv_pay_history.setAdapter(tenantAdapter);

        } else {
            tenantAdapter.setDatas(mDatas);
        }

    }

    @Override
    public void initPresenter() {

    }


    private void initView() {
        mTitleDesc.setText("交租历史");
        contractId = getIntent().getStringExtra("contractId");
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy, so no response callback reaches
        // the views after destruction.
        if (mPayHistorySubscription != null && !mPayHistorySubscription.isUnsubscribed()) {
            mPayHistorySubscription.unsubscribe();
        }
        if (mContractSubscription != null && !mContractSubscription.isUnsubscribed()) {
            mContractSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.top_left_iv, R.id.top_right_tv})
    protected void onClick(View view) {
        // Only top_left_iv has a case; top_right_tv clicks also reach this method but match no
        // case.
        switch (view.getId()) {
            case R.id.top_left_iv:
                finish();
                break;

        }
    }

}
