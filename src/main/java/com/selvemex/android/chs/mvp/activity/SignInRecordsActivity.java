/*
 * ButterKnife binds the list and title views. initViewAndData switches pull-to-refresh off and
 * load-more on, attaches the adapter to mRecords and asks the presenter for the first page. The
 * presenter answers through showInitData, which replaces the records, or showLoadMoreData, which
 * appends them. loadMoreComplete stops the list's loading footer. A row tap is dispatched on the
 * record's prizeType.
 */
package com.selvemex.android.chs.mvp.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.mvp.adpater.SignInRecordsAdapter;
import com.selvemex.android.chs.mvp.contract.SignRecordContract;
import com.selvemex.android.chs.mvp.presenter.SignInRecordsPresenter;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.purse.QianBaoActivity;
import com.selvemex.android.chs.util.NetUtil;
import com.sample.ray.baselayer.data.SignInRecordsBean;
import com.sample.ray.baselayer.util.HSGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录: the user's sign-in prizes from 2003, first page on open and the next page (after the
 * last record's issuseId) when the list is scrolled to its end. A row opens what its prize type
 * leads to, as the prize button of SignInPluginActivity does.
 */
public class SignInRecordsActivity extends MvpActivity implements SignRecordContract.View,
        XRecyclerView.LoadingListener, SignInRecordsAdapter.OnItemClickLisener {

    @BindView(R.id.recycler_signRecord)
    XRecyclerView mRcv;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView mTv_toptext;
    @BindView(R.id.tv_top_submit)
    TextView mTv_top_submit;

    private SignInRecordsPresenter mRecordsPresenter;
    /**
     * The adapter and this activity share this list. It is changed only in place, and the same
     * list is passed again to notifyDataSetChanged.
     */
    private List<SignInRecordsBean.ListBean> mRecords = new ArrayList<>();
    private SignInRecordsAdapter mAdapter;
    /**
     * The user id is read once on open and used for every page request.
     */
    private String mUid;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_signin_records;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        showTitleParams();
        mUid = HSGlobal.getInstance().getUserID();
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mRcv.setPullRefreshEnabled(false);
        mRcv.setLoadingMoreEnabled(true);
        mRcv.setLoadingListener(this);
        mAdapter = new SignInRecordsAdapter(mRecords);
        mAdapter.setOnItemClickListener(this);
        mRcv.setAdapter(mAdapter);
        mRecordsPresenter = new SignInRecordsPresenter(this);
        // The first page is requested without a cursor.
        mRecordsPresenter.IssueRecords(mUid);
    }

    @OnClick(R.id.rl_top_back)
    protected void back() {
        finish();
    }

    @Override
    public void showTitleParams() {
        mTv_toptext.setText("中奖记录");
        mTv_top_submit.setVisibility(View.GONE);
    }

    @Override
    public void showInitData(List<SignInRecordsBean.ListBean> records) {
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
        // A null page leaves the list empty rather than keeping the old records.
        mAdapter.notifyDataSetChanged(mRecords);
    }

    @Override
    public void showLoadMoreData(List<SignInRecordsBean.ListBean> results) {
        // A null or empty page shows a toast and leaves the list unchanged.
        if (results == null || results.isEmpty()) {
            showToast("没有更多记录了");
            return;
        }
        mRecords.addAll(results);
        mAdapter.notifyDataSetChanged(mRecords);
    }

    @Override
    public void loadMoreComplete() {
        mRcv.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        mRecordsPresenter.IssueRecords(mUid);
    }

    @Override
    public void onLoadMore() {
        // With no records loaded there is no cursor, so the footer is stopped at once instead of
        // sending a request.
        if (mRecords.isEmpty()) {
            mRcv.loadMoreComplete();
        } else {
            // The cursor is the last record's issuseId. For example, if the last row has issuseId
            // 57, the next page is requested with "57".
            mRecordsPresenter.IssueRecords(mUid, String.valueOf(mRecords.get(mRecords.size() - 1).issuseId));
        }
    }

    @Override
    public void onItemClick(int position, SignInRecordsBean.ListBean record) {
        switch (record.prizeType) {
            case 0://智能管家
                // Prize type 0 opens IM only when isLoginAliRiversOK() is true; otherwise the tap
                // does nothing.
                if (HSGlobal.getInstance().isLoginAliRiversOK()) {
                    NetUtil.getInstance().gotoIM(this);
                }
                break;
            case 1://优惠券
                onNext(this, CouponActivity.class);
                break;
            case 2://现金钱包
                // A hasTradePwd of "0" sends the user to MiMaEditionActivity with mima_status "0";
                // otherwise the wallet opens directly.
                if (TextUtils.equals("0", HSGlobal.getInstance().getHasTradePwd())) {
                    onNext(this, MiMaEditionActivity.class, "mima_status", "0", false);
                } else {
                    onNext(this, QianBaoActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(SignRecordContract.Presenter presenter) {

    }

    @Override
    public void showAppToast(String message) {
        showToast(message);
    }
}
