/*
 * Shows a tenant's monthly rent payment screen. initViewAndData sets the title, then
 * checkIsOldRent shows progress and asks the server about the stored phone number. Unless a
 * successful reply reports isExist == 1, it starts two parallel requests: checkPayPlan fills
 * either the plan panel or the empty panel, and checkPayHistory reveals a top-right link to the
 * records screen when contract history rows exist. All three requests subscribe on the io
 * scheduler and deliver on the main thread, and their Subscriptions are kept so onDestroy can
 * cancel them.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.data.TenantContractHistory;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * desc:租客端月付
 */
public class MonthlyPayActivity extends MvpActivity {
    @BindView(R.id.top_center_desc)
    TextView mTitleDesc;
    @BindView(R.id.top_right_tv)
    TextView topRightTv;
    @BindView(R.id.include_empty)
    View mPayPlanEmpty;
    @BindView(R.id.include_content)
    View mPayPlan;
    @BindView(R.id.iv_empty)
    ImageView mIvEempty;
    @BindView(R.id.tv_empty_desc)
    TextView mTvEempty;
    @BindView(R.id.tv_time_desc)
    TextView tv_time_desc;
    @BindView(R.id.tv_sum_money)
    TextView tv_sum_money;
    @BindView(R.id.tv_pay_contract)
    TextView tv_pay_contract;
    @BindView(R.id.tv_has_open)
    TextView tv_has_open;
    @BindView(R.id.tv_history_count)
    TextView tv_history_count;
    @BindView(R.id.rv_pay_history)
    RecyclerView rv_pay_history;

    /**
     * Passed to tenantAdapter when it is created, then cleared and refilled on each plan response.
     */
    private List<RepaymentPlanBean.PayHistoryResult> mDatas = new ArrayList<>();
    /**
     * Set by setPayAndContract: true only for status 0, false for 420 and 421.
     */
    private boolean canClick;
    /**
     * The three subscriptions are held only so onDestroy can unsubscribe any that are still
     * running.
     */
    private Subscription mOldRentSubscription;
    private Subscription mPayPlanSubscription;
    private Subscription mPayHistorySubscription;



    /**
     * Created by initRecyclerView on the first plan response; later responses call setDatas on it
     * instead.
     */
    private TenantAdapter<RepaymentPlanBean.PayHistoryResult> tenantAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_monthly_pay;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // initView runs first so the title is set before any request can return.
        initView();
        checkIsOldRent();
    }




    /**
     * 判读是否是老租客，老房客不能月付
     */
    private void checkIsOldRent() {
        // The progress indicator is hidden by this request's onError or else branch, or otherwise
        // by checkPayPlan's onCompleted or onError; checkPayHistory never hides it.
        showProgress();
        mOldRentSubscription = TenantRequest.getOldRentStatus(newHashMap("mobile", HSGlobal.getInstance().getCellPhone()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBeanModel_01<RentBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure neither follow-up request starts, so the screen keeps only
                        // its title.
                        hideProgress();
                        showToast("联网失败");
                    }

                    @Override
                    public void onNext(BaseBeanModel_01<RentBean> rentBean) {
                        // Follow-up requests run when the response is null, its code is not "0",
                        // or isExist is not 1. For example, code "0" with isExist 0 loads the plan
                        // and history, while code "0" with isExist 1 only hides progress and
                        // leaves both panels untouched.
                        if (rentBean == null || !TextUtils.equals("0", rentBean.code) || 1 != rentBean.res.data.isExist) {
                            // The two requests run independently and can finish in either order;
                            // neither reads the other's result.
                            checkPayPlan();
                            checkPayHistory();
                        } else {
                            hideProgress();
                        }
                    }
                });
    }

    private void checkPayPlan() {
        // Keyed by the open id, whereas the old-tenant check used the phone number.
        mPayPlanSubscription = TenantRequest.getPayHousePlan(newHashMap("originalId", HSGlobal.getInstance().getOpenId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBeanModel_01<RepaymentPlanBean>>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        LogUtil.e("onError<checkPayPlan>" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBeanModel_01<RepaymentPlanBean> repaymentPlan) {
                        LogUtil.e("onNext<checkPayPlan>" + Thread.currentThread().getName());

                        // Codes "0", "420" and "421" set the pay button state and then fill the
                        // plan panel. "418" and "419" show the empty panel with a message. Any
                        // other code changes nothing on screen, though onCompleted still hides
                        // progress.
                        if (TextUtils.equals("0", repaymentPlan.code)) {
                            //请求成功
                            setPayAndContract(0);
                            setCommonData(repaymentPlan.res);
                        } else if (TextUtils.equals("420", repaymentPlan.code)) {
                            //存在未还款并且已同步了账单
                            setPayAndContract(420);
                            setCommonData(repaymentPlan.res);
                        } else if (TextUtils.equals("421", repaymentPlan.code)) {
                            //未到还款日
                            setPayAndContract(421);
                            setCommonData(repaymentPlan.res);
                        } else if (TextUtils.equals("418", repaymentPlan.code)) {
                            //存在未还款待业主登记账单合同
                            showEmptyView("您当前有一份待确认的合同哦\r\n请尽快完善资料");
                        } else if (TextUtils.equals("419", repaymentPlan.code)) {
                            //无当前租客签约合同
                            showEmptyView("您当前没有房屋租约哦");

                        }
                    }
                });
    }

    private void checkPayHistory() {
        mPayHistorySubscription = TenantRequest.getTenantContractHistory(newHashMap("openId",HSGlobal.getInstance().getOpenId()))
                .subscribeOn(Schedulers.io())
                .map(new Func1<BaseBeanModel_01<TenantContractHistory>, Boolean>() {
                    @Override
                    public Boolean call(BaseBeanModel_01<TenantContractHistory> tenantPayHistory) {
                        return null != tenantPayHistory && null != tenantPayHistory.res.data
                                && null != tenantPayHistory.res.data.rows && tenantPayHistory.res.data.rows.size() > 0;
                    }
                })
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, which leaves the top-right link hidden.
                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(Boolean aBoolean) {
                        // This is the only place the link is shown, and nothing in this class
                        // hides it again.
                        if (aBoolean){
                            topRightTv.setText("月付记录");
                            setViewVisible(topRightTv);
                        }

                    }
                });
    }

    /**
     * 设置支付状态
     *
     * @param status 0:可支付；
     *               420:账单激活中；
     *               421:未到还款日
     */
    private void setPayAndContract(int status) {
        // These defaults apply if status matches none of the cases: an empty label, text color 0
        // (fully transparent) and background id 0, which removes the background. This class only
        // ever passes 0, 420 or 421.
        String showDesc = "";
        int textColor = 0;
        int backgroudId = 0;
        switch (status) {
            // Status 0 gets the orange "立即支付" style; 420 and 421 share the grey style and differ
            // only in their label.
            case 0:
                canClick = true;
                showDesc = "立即支付";
                textColor = getResources().getColor(R.color.unify_widget_FF6138);
                backgroudId = R.drawable.rectangle_ff6138_transparent;
                break;
            case 420:
                canClick = false;
                showDesc = "账单激活中";
                textColor = getResources().getColor(R.color.unify_text_808080);
                backgroudId = R.drawable.rectangle_grey_transparent;
                break;
            case 421:
                canClick = false;
                showDesc = "未到还款日";
                textColor = getResources().getColor(R.color.unify_text_808080);
                backgroudId = R.drawable.rectangle_grey_transparent;
                break;

        }
        tv_pay_contract.setText(showDesc);
        tv_pay_contract.setTextColor(textColor);
        tv_pay_contract.setBackgroundResource(backgroudId);
    }

    private void showEmptyView(String desc) {
        LogUtil.e("<showEmptyView>" + desc);
        // Only the empty panel is made visible here; mPayPlan is not touched, so its visibility
        // comes from the layout.
        setViewVisible(mPayPlanEmpty);
        mTvEempty.setText(desc);
    }

    private void setCommonData(RepaymentPlanBean repaymentPlanBean) {

        setViewVisible(mPayPlan);
        // Needs data and data.lastNeedPay to be present. The label is the plan date followed by "
        // 应还（元）", and the amount is shown by plain string concatenation.
        tv_time_desc.setText(repaymentPlanBean.data.lastNeedPay.planRepaymentDate + " 应还（元）");
        tv_sum_money.setText(repaymentPlanBean.data.lastNeedPay.planRepaymentAmount + "");
        // Only an isOpenAgreement of exactly 1 shows tv_has_open; any other value calls
        // setViewInVisible instead.
        if (1 == repaymentPlanBean.data.isOpenAgreement) {
            setViewVisible(tv_has_open);
        } else {
            setViewInVisible(tv_has_open);
        }
        // A null payHistory shows "0"; a list of 3 entries shows "3".
        tv_history_count.setText(repaymentPlanBean.data.payHistory == null ? "0" : repaymentPlanBean.data.payHistory.size() + "");
        initRecyclerView(repaymentPlanBean);
    }

    private void initRecyclerView(RepaymentPlanBean repaymentPlanBean) {
        // Clearing first makes a repeated response replace the entries rather than append to them;
        // a null payHistory leaves the list empty.
        mDatas.clear();
        if (repaymentPlanBean.data.payHistory != null) {
            mDatas.addAll(repaymentPlanBean.data.payHistory);
        }
        // On the first call the adapter is built with type argument 0 (the history screen passes
        // 2) and a vertical LinearLayoutManager. setHasFixedSize tells RecyclerView that content
        // changes do not resize the view itself.
        if (tenantAdapter == null) {
            tenantAdapter = new TenantAdapter<>(mDatas, 0);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(OrientationHelper.VERTICAL);
            rv_pay_history.setLayoutManager(manager);
            rv_pay_history.setHasFixedSize(true);
            rv_pay_history.setAdapter(tenantAdapter);

        } else {
            // Later calls give the refilled list to the existing adapter.
            tenantAdapter.setDatas(mDatas);
        }
    }

    @Override
    public void initPresenter() {

    }


    private void initView() {
        mTitleDesc.setText("房租月付");
    }

    @Override
    protected void onDestroy() {
        // Each request still running is cancelled before super.onDestroy, so no response callback
        // reaches the views after destruction.
        if (mOldRentSubscription != null && !mOldRentSubscription.isUnsubscribed()) {
            mOldRentSubscription.unsubscribe();
        }
        if (mPayPlanSubscription != null && !mPayPlanSubscription.isUnsubscribed()) {
            mPayPlanSubscription.unsubscribe();
        }
        if (mPayHistorySubscription != null && !mPayHistorySubscription.isUnsubscribed()) {
            mPayHistorySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.top_left_iv, R.id.top_right_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left_iv:
                finish();
                break;
            case R.id.top_right_tv:
                // Opens MonthPayRecordsActivity through the inherited onNext helper, passing the
                // extra key "isPayHistory" with the value true.
                onNext(this, MonthPayRecordsActivity.class, "isPayHistory",true, false);
                break;
        }
    }


}
