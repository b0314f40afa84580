/*
 * Shows the tenant's contract payment history in a vertical list. On start it reads the
 * `isPayHistory` extra and requests the history for the global open id on the IO scheduler. Valid
 * responses reach `initRecyclerView` on the main thread, which fills the shared list and creates
 * or refreshes the adapter. Tapping a row opens the monthly history for that row's contract, but
 * only when `isPayHistory` is true. The request subscription is cancelled in `onDestroy`.
 */
package com.selvemex.android.chs.tenant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.listener.InnjiaListener;
import com.sample.ray.baselayer.data.TenantContractHistory;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 缴费记录页
 */
public class MonthPayRecordsActivity extends MvpActivity {


    @BindView(R.id.top_center_desc)
    TextView mTitleDesc;

    /**
     * A single list instance is handed to the adapter and refilled in place, so the adapter and
     * the click handler always see the same rows.
     */
    private List<TenantContractHistory.RowsResult> mDatas = new ArrayList<>();

    @BindView(R.id.rv_pay_history)
    RecyclerView rv_pay_history;
    private TenantAdapter<TenantContractHistory.RowsResult> tenantAdapter;
    /**
     * Defaults to false when the extra is missing; in that case row taps only show a toast.
     */
    private boolean isPayHistory;
    /**
     * Kept so `onDestroy` can cancel a request still in flight.
     */
    private Subscription mPayHistorySubscription;

    @Override protected int getContentLayoutId() {
        return R.layout.activity_month_pay_records;
    }

    @Override public void initPresenter() {

    }

    @NonNull
    @Override protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        mTitleDesc.setText("交租历史");

        isPayHistory = getIntent().getBooleanExtra("isPayHistory", false);
        checkPayHistory();

    }

    private void checkPayHistory() {
        // The progress indicator is hidden both on completion and on error, so it also disappears
        // when the filter drops the only response.
        showProgress();
        mPayHistorySubscription = TenantRequest.getTenantContractHistory(newHashMap("openId", HSGlobal.getInstance().getOpenId()))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseBeanModel_01<TenantContractHistory>, Boolean>() {
                    @Override public Boolean call(BaseBeanModel_01<TenantContractHistory> tenantPayHistory) {
                        // Drops null responses, codes other than "0" and responses without data or
                        // rows. For code "1", `onNext` never runs, so the list stays as it was and
                        // `onCompleted` just hides progress.
                        return tenantPayHistory != null && TextUtils.equals("0", tenantPayHistory.code)
                                && tenantPayHistory.res.data != null
                                && tenantPayHistory.res.data.rows != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBeanModel_01<TenantContractHistory>>() {
                    @Override public void onCompleted() {
                        hideProgress();
                    }

                    @Override public void onError(Throwable e) {
                        hideProgress();
                    }

                    // Runs on the main thread because of `observeOn`, so touching the RecyclerView
                    // here is allowed.
                    @Override public void onNext(BaseBeanModel_01<TenantContractHistory> tenantPayHistory) {
                        initRecyclerView(tenantPayHistory.res);
                    }
                });


    }

    /**
     * Unsubscribing stops a late response from reaching `initRecyclerView` after the activity's
     * views are gone.
     */
    @Override protected void onDestroy() {
        if (mPayHistorySubscription != null && !mPayHistorySubscription.isUnsubscribed()) {
            mPayHistorySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The list is cleared and refilled each time. The first call builds the adapter, layout
     * manager and click handling; later calls only pass the list again through `setDatas`.
     */
    private void initRecyclerView(TenantContractHistory tenantPayHistory) {
        mDatas.clear();
        mDatas.addAll(tenantPayHistory.data.rows);
        if (tenantAdapter == null) {
            tenantAdapter = new TenantAdapter<>(mDatas, 1);
            LinearLayoutManager manage = new LinearLayoutManager(this);
            manage.setOrientation(LinearLayoutManager.VERTICAL);
            rv_pay_history.setLayoutManager(manage);
            rv_pay_history.setHasFixedSize(true);
            rv_pay_history.setAdapter(tenantAdapter);
            tenantAdapter.setOnItemClick(new InnjiaListener.ClickListener() {
                @Override public void onClick(int possition) {

                }

                // `possition` indexes `mDatas`, and that row's `contractId` is what the monthly
                // history screen receives.
                @Override public void onItemClick(int possition) {
                    showToast("点击了条目：" + possition + "<>" + isPayHistory);
                    // 跳转到月度账单（月度支付历史）
                    if (isPayHistory)
                        onNext(MonthPayRecordsActivity.this,
                                MonthlyPayHistoryActivity.class,
                                "contractId",
                                mDatas.get(possition).contractId,
                                false);
                }
            });
        } else {
            tenantAdapter.setDatas(mDatas);
        }
    }

    @OnClick(R.id.top_left_iv)
    protected void onClick(View view) {
        // Only the back button is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.top_left_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
