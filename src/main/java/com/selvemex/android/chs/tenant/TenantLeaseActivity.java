/*
 * Drives the tenant's lease screen. initViewAndData requests the contract status by openId and
 * switches between the content and empty layouts. When a lease exists, it then fetches the
 * contract detail by the returned contract id and fills the tenant, landlord and term views.
 * Network calls run on the io scheduler and view changes on the main thread. mContractId and
 * mPerfectResultBundle are kept for the click handlers, and the subscription is held so onDestroy
 * can cancel it.
 */
package com.selvemex.android.chs.tenant;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.sample.ray.baselayer.data.ContractStatus;
import com.sample.ray.baselayer.data.TenantContract;
import com.sample.ray.baselayer.util.HSGlobal;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TenantLeaseActivity extends MvpActivity {

    @BindView(R.id.top_center_desc)
    TextView mTitleDesc;
    @BindView(R.id.include_content)
    View mLeaseContentLayout;
    @BindView(R.id.include_empty)
    View mLeaseEmptyLayout;
    @BindView(R.id.tv_empty_desc)
    TextView mTvEempty;
    @BindView(R.id.iv_empty)
    ImageView mIvEempty;
    @BindView(R.id.tvCompany)
    TextView mCompany;
    @BindView(R.id.tvCompanyAddress)
    TextView mCompanyAddress;
    @BindView(R.id.tvFixationTime)
    TextView mFixationTime;
    @BindView(R.id.tvNoFixationTime)
    TextView mNoFixationTime;
    @BindView(R.id.tvPayDay)
    TextView mPayDay;
    @BindView(R.id.tvRent)
    TextView mRent;
    @BindView(R.id.tvContractNumber)
    TextView mContractNumber;
    @BindView(R.id.tvTenantMobile)
    TextView mTenantMobile;
    @BindView(R.id.tvTenantIdCard)
    TextView mTenantIdCard;
    @BindView(R.id.tvTenantName)
    TextView mTenantName;
    @BindView(R.id.iv_chapter)
    ImageView mIvChapter;
    @BindView(R.id.tvThrowLease)
    TextView mTvThrowLease;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.top_right_tv)
    TextView topRightTv;

    /**
     * These three codes are compared with the status response code; being final fields initialised
     * with literals makes them constants, which is what lets setTemplateType use them as switch
     * case labels.
     */
    private final String mLeaseEmpty = "418"; // 已退租、无合同;
    private final String mLeaseReady = "419"; // 待生效合同;
    private final String mLeaseEffect = "0"; // 已生效合同;
    private String mContractId;
    private Subscription mLeaseSubscription;

    /**
     * Stays null until the contract detail request delivers onNext, so doNextPage hands on
     * whatever has arrived by the time the button is tapped.
     */
    Bundle mPerfectResultBundle;
    String mBankAccount;
    String mTenantBankMobile;
    String mContactName;
    String mContactRelationship;
    String mContactMobile;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tenant_lease;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 根据是否有合同切换内容布局与空布局
     *
     * @param hasLease
     */
    public void setLayoutType(boolean hasLease) {
        // Exactly one of the two included layouts is visible after this call; setTemplateType
        // relies on the content layout being GONE in the no-lease case.
        if (hasLease) {
            console("有合同");
            setViewGone(mLeaseEmptyLayout);
            setViewVisible(mLeaseContentLayout);
        } else {
            console("无合同");
            setViewGone(mLeaseContentLayout);
            setViewVisible(mLeaseEmptyLayout);
            mTvEempty.setText("你当前还没有租约哦！");
        }
    }

    /**
     * 租约状态处理
     *
     * @param contractType
     */
    private void setTemplateType(String contractType) {

        // Since setLayoutType runs just before this, a code other than the two lease codes leaves
        // the content layout GONE and nothing here changes; an unmatched code inside a visible
        // layout also leaves the button and chapter image as they were.
        if (mLeaseContentLayout.getVisibility() != View.GONE) {
            switch (contractType) {
                case mLeaseEffect: // 生效
                    mBtnNext.setVisibility(View.GONE);
                    mTvThrowLease.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.chapter_effect).into(mIvChapter);
                    break;
                case mLeaseReady: // 未生效或未开始
                    mBtnNext.setVisibility(View.VISIBLE);
                    mTvThrowLease.setVisibility(View.GONE);
                    Glide.with(this).load(R.mipmap.chapter_ready).into(mIvChapter);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    @NonNull
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        mTitleDesc.setText("我的租约");
        // The chain reads the status, updates the layout on the main thread, then goes back to io
        // for the detail request and returns to the main thread for onNext; a null response or
        // empty code is dropped by the first filter, so neither layout is switched.
        mLeaseSubscription = TenantRequest.getContractStatus(newHashMap("openId", HSGlobal.getInstance().getOpenId()))
                .subscribeOn(Schedulers.io())
                .filter(contractStatus -> contractStatus != null && !TextUtils.isEmpty(contractStatus.code))
                .flatMap(contractStatus -> {
                    // The contract id is stored for every non-empty code, before the lease check,
                    // so the later detail request and doCheckLeaseDetail both read it from this
                    // field.
                    mContractId = contractStatus.res.data.contractId;
                    return Observable.just(contractStatus.code);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter((String contractType) -> {
                    // For example code "0" or "419" gives true and shows the content layout, while
                    // "418" gives false, shows the empty layout with its message, and stops the
                    // chain.
                    boolean hasLease;
                    if (TextUtils.equals(contractType, mLeaseEffect)
                            || TextUtils.equals(contractType, mLeaseReady)) {
                        hasLease = true;
                    } else {
                        hasLease = false;
                    }

                    // Layout must be set first because setTemplateType only acts when the content
                    // layout is not GONE.
                    setLayoutType(hasLease);
                    setTemplateType(contractType);

                    // Returning false ends the stream without onNext, so the detail request is
                    // only made for the two lease codes; the following observeOn moves that
                    // request off the main thread.
                    return hasLease;
                })
                .observeOn(Schedulers.io())
                .flatMap(contractType -> TenantRequest.getOnlyTenantContact(newHashMap("id", mContractId)))
                .filter(tenantContract -> tenantContract != null
                        && TextUtils.equals(tenantContract.code, "0")
                        && tenantContract.res.data != null)
                .flatMap(tenantContract -> Observable.just(tenantContract.res.data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TenantContract.DataResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error the screen keeps whatever layout the status step already set,
                    // and the user is told the load failed.
                    @Override
                    public void onError(Throwable e) {
                        showToast("租约加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(TenantContract.DataResult dataResult) {
                        // Runs on the main thread only for a detail response with code "0" and
                        // non-null data; the setters below read tenantsInfo and landlordDetail
                        // directly.
                        console("ssssssssss");

                        setTenantsInfo(dataResult.tenantsInfo);
                        setLandlordInfo(dataResult.landlordDetail);
                        setFixationInfo(dataResult);
                        setNextPreResult(dataResult.tenantsInfo);

                    }
                });
    }

    /**
     * Copies the tenant's bank and contact fields into the bundle under fixed keys, alongside the
     * contract id from the status step, for the page opened by doNextPage.
     */
    private void setNextPreResult(TenantContract.TenantsInfoResult info) {
        mPerfectResultBundle = new Bundle();
        mBankAccount = info.bankAccount;
        mTenantBankMobile = info.tenantBankMobile;
        mContactName = info.contactName;
        mContactRelationship = info.contactRelationship;
        mContactMobile = info.contactMobile;
        mPerfectResultBundle.putString("contractId", mContractId);
        mPerfectResultBundle.putString("bankAccount", mBankAccount);
        mPerfectResultBundle.putString("tenantBankMobile", mTenantBankMobile);
        mPerfectResultBundle.putString("contactName", mContactName);
        mPerfectResultBundle.putString("contactRelationship", mContactRelationship);
        mPerfectResultBundle.putString("contactMobile", mContactMobile);
    }

    private void setTenantsInfo(TenantContract.TenantsInfoResult tenantsInfo) {
        mTenantIdCard.setText(tenantsInfo.idCard);
        mTenantMobile.setText(tenantsInfo.mobile);
        mTenantName.setText(tenantsInfo.name);
    }

    private void setLandlordInfo(TenantContract.LandlordDetailResult landlordDetail) {
        mCompany.setText(landlordDetail.company);
        mCompanyAddress.setText(landlordDetail.companyAddress);
    }

    private void setFixationInfo(TenantContract.DataResult dataResult) {
        mContractNumber.setText(dataResult.contractNo);
        // strFormater maps null to an empty string and removes "00:00:00", so two null times give
        // just "-" and a time part of 00:00:00 is dropped, leaving any space before it.
        String fTime = strFormater(dataResult.fixationStartTime) + "-" + strFormater(dataResult.fixationEndTime);
        String nFTime = strFormater(dataResult.noFixationStartTime) + "-" + strFormater(dataResult.noFixationEndTime);
        mFixationTime.setText(fTime);
        mNoFixationTime.setText(nFTime);
        // Concatenating with an empty string turns the value into text before setText.
        mPayDay.setText(dataResult.payDay + "");
        mRent.setText(dataResult.rent + "");

    }

    private String strFormater(String param) {
        return param == null ? "" : param.replace("00:00:00", "");
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending network results from reaching views after the activity is
        // destroyed.
        if (mLeaseSubscription != null && !mLeaseSubscription.isUnsubscribed()) {
            mLeaseSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Bind Listener
     */
    @OnClick(R.id.top_right_tv)
    public void onBackSpace() {
        finish();
    }

    @OnClick(R.id.tvThrowLease)
    public void doThrowLease() {
        showToast("测试 执行退租，跳哪？ TODO");
    }

    @OnClick(R.id.btn_next)
    public void doNextPage() {
        // The bundle is null if the detail request has not yet succeeded.
        onNext(this, LeasePerfectActivity.class, mPerfectResultBundle);
    }

    @OnClick(R.id.tvCheckLeaseDetail)
    public void doCheckLeaseDetail() {
        // Passes the contract id saved in the status step under the "contractId" key; it is null
        // if that step has not completed.
        onNext(this, LeaseDetailActivity.class, "contractId", mContractId, false);
    }

}
