/*
 * Screen that lists service subcategories and offers lock and coupon shortcuts. On start it titles
 * the toolbar from the stored "third_name" value, or a default string when that is empty. It then
 * asks the presenter for the category tree and builds the list. The presenter answers through
 * setCategoryDatas, which appends the first category's children to mData and refreshes the
 * adapter. Lock entries pass a login gate, a coupon banner slides in when the base class reports
 * unused coupons, and tapping a subcategory opens ServerListActivity with its id and name.
 */
package com.selvemex.android.chs.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockElectricQuantityActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockNewActivity;
import com.selvemex.android.chs.navigation.adapter.ReloactationAdapter;
import com.selvemex.android.chs.navigation.contract.ReloactationContract;
import com.selvemex.android.chs.navigation.model.ReloacationModel;
import com.selvemex.android.chs.navigation.presenter.ReloacationPresenter;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.AnimationHelper;
import com.sample.ray.baselayer.data._CategoryBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.SpUtil;
import com.sample.ray.baselayer.widget.OnUnCouponChangeListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ReloacationActivity extends MvpActivity<ReloacationPresenter, ReloacationModel>
        implements ReloactationAdapter.OnItemClickListener, ReloactationContract.View {
    @BindView(R.id.rvReloacation)
    RecyclerView mRvReloacation;
    @BindView(R.id.tvToolBarDesc)
    TextView mToolBarDesc;
    @BindView(R.id.tvCouponCount)
    TextView tvCouponCount;
    @BindView(R.id.rl_couponLose)
    RelativeLayout rl_couponLose;
    private ReloactationAdapter mAdapter;
    /**
     * Backing rows for the list; only setCategoryDatas fills them.
     */
    private List<_CategoryBean.ChildrenBean> mData = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_reloacation;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstance) {
        String third_name = SpUtil.getInstance(this).getStringData("third_name", "");
        if (TextUtils.isEmpty(third_name)) {
            mToolBarDesc.setText(getString(R.string.text_nav3));
        } else {
            mToolBarDesc.setText(third_name);
        }
        // The presenter request and the direct call can reach initVariables in either order.
        // Whichever runs first creates the adapter, and the other only notifies it.
        mPresenter.obtainServiceCategory();
        initVariables();
        checkUserHasOver();
    }

    private void initVariables() {
        // Later calls do not hand mData to the adapter again; they rely on notifyDataSetChanged to
        // show rows appended since.
        if (mAdapter == null) {
            mAdapter = new ReloactationAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvReloacation.setLayoutManager(linearLayoutManager);
            mRvReloacation.setHasFixedSize(true);
            mRvReloacation.setNestedScrollingEnabled(false);

            mAdapter.addList(mData);

            mRvReloacation.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.ivBackSpace)
    protected void backSpace() {
        finish();
    }

    @OnClick(R.id.llLockDoor)
    protected void lockDoor() {
        // If the user is not logged in, the filter calls login() and drops the value, so the
        // subscriber and its navigation run only for a logged-in user. The login flag is read once
        // per click.
        Observable.just(HSGlobal.getInstance().getLogin())
                .filter(aBoolean -> {
                    if (!aBoolean)
                        login();
                    return aBoolean;
                }).subscribe(aBoolean -> onNext(ReloacationActivity.this, LockNewActivity.class));
    }

    @OnClick(R.id.llLockElect)
    protected void lockElectric() {
        Observable.just(HSGlobal.getInstance().getLogin())
                .filter(aBoolean -> {
                    if (!aBoolean)
                        login();
                    return aBoolean;
                }).subscribe(aBoolean -> onNext(ReloacationActivity.this, LockElectricQuantityActivity.class));
    }

    @OnClick({R.id.ivCouponClose, R.id.tvCouponLook})
    protected void couponClick(View view) {
        // A logged-out user cannot act on the banner, so either button just hides it.
        if (!HSGlobal.getInstance().getLogin()) {
            rl_couponLose.setVisibility(View.GONE);
        } else {
            switch (view.getId()) {
                case R.id.ivCouponClose:
                    AnimationHelper.closeTranslateModel(rl_couponLose, 500);
                    // After the banner closes, today is recorded under "couponRemind", so the
                    // dismissal is stored by day.
                    SpUtil.getInstance(this).setCurrentDay("couponRemind");
                    break;
                case R.id.tvCouponLook:
                    onNext(this, CouponActivity.class);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(_CategoryBean.ChildrenBean t) {
        Intent intent = new Intent(this, ServerListActivity.class);
        intent.putExtra("categoryId", t.id);
        intent.putExtra("categoryName", t.categoryName);
        startActivity(intent);
    }

    @Override
    public void setPresenter(ReloactationContract.Presenter presenter) {

    }

    @Override
    public void showAppToast(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void setCategoryDatas(_CategoryBean categoryBean) {
        Observable
                .just(categoryBean)
                .map(bean -> bean.res.data.list.get(0))
                .map(listBean -> listBean.children)
                .subscribe(childrenBeen -> mData.addAll(childrenBeen), throwable -> { });
        initVariables();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void checkUserHasOver() {
        isShowUnUsedCoupon(new OnUnCouponChangeListener() {
            @Override
            public void requestCoupon(int couponNum) {
                // A count above zero shows the number and slides the banner in over 500 ms; zero
                // or less hides it at once.
                if (couponNum > 0) {
                    tvCouponCount.setText(couponNum + "");
                    AnimationHelper.openTranslateModel(rl_couponLose, 500);
                } else {
                    rl_couponLose.setVisibility(View.GONE);
                }
            }
        });
    }


}
