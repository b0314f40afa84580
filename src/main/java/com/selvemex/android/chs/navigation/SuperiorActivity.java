/*
 * Shows a vertical list of categories, each with a row of goods, plus a coupon reminder banner. On
 * startup it sets the toolbar title from a stored preference and asks the presenter for category
 * goods. It also builds the list around the shared mDataList. The presenter later calls
 * setCategroyGoods, which appends to that same list and refreshes the adapter. A category tap
 * opens the server list for that category and a goods tap opens product detail. The banner either
 * opens the coupon screen or is closed, with the day recorded.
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
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.navigation.adapter.SuperiorAdapter;
import com.selvemex.android.chs.navigation.contract.SuperiorContract;
import com.selvemex.android.chs.navigation.model.SuperiorModel;
import com.selvemex.android.chs.navigation.presenter.SuperiorPresenter;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.AnimationHelper;
import com.sample.ray.baselayer.data.SuperiorBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.SpUtil;
import com.sample.ray.baselayer.widget.OnUnCouponChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SuperiorActivity extends MvpActivity<SuperiorPresenter, SuperiorModel> implements SuperiorContract.View {


    @BindView(R.id.tvToolBarDesc)
    TextView mTvToolBarDesc;

    @BindView(R.id.rcSuperior)
    RecyclerView mRcSuperior;

    @BindView(R.id.rl_couponLose)
    RelativeLayout mRlCouponLose;

    @BindView(R.id.tvCouponCount)
    TextView mTvCouponCount;


    private SuperiorAdapter mSuperiorAdapter;
    /**
     * SuperiorAdapter receives this same list object through addList. Adding to it and calling
     * notifyDataSetChanged is how new data reaches the screen, so assigning a new list here would
     * detach it from the adapter.
     */
    private List<SuperiorBean.DataBean> mDataList = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Links the presenter to this view and to the model supplied by MvpActivity, so it can
        // report results back through setCategroyGoods and showAppToast.
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_superior;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {

        // The title comes from the "four_name" preference. A missing or empty value, read with the
        // default "", falls back to the text_nav4 string.
        String four_name = SpUtil.getInstance(this).getStringData("four_name", "");
        if (TextUtils.isEmpty(four_name)) {
            mTvToolBarDesc.setText(getString(R.string.text_nav4));
        } else {
            mTvToolBarDesc.setText(four_name);
        }

        // setCategroyGoods only appends, so clearing here keeps entries from an earlier load out
        // of the list.
        mDataList.clear();

        // Either order of completion works: whichever call to registerProvider runs first builds
        // the adapter over mDataList, and every later call only notifies.
        mPresenter.obtainCategroyGoods();
        registerProvider();

        checkUserHasOver();
    }

    /**
     * Asks isShowUnUsedCoupon, from the base class, how many unused coupons the user has. A count
     * above zero fills the badge and slides the banner in over 500 ms; zero or less hides it.
     */
    private void checkUserHasOver() {
        // 检查用户是否有未使用的优惠券
        isShowUnUsedCoupon(new OnUnCouponChangeListener() {
            @Override
            public void requestCoupon(int couponCount) {
                if (couponCount > 0) {
                    mTvCouponCount.setText("" + couponCount);
                    AnimationHelper.openTranslateModel(mRlCouponLose, 500);
                } else {
                    mRlCouponLose.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Both banner buttons share this handler. When HSGlobal records no login, the banner is just
     * hidden and neither button acts.
     */
    @OnClick({R.id.ivCouponClose, R.id.tvCouponLook})
    protected void couponClick(View v) {

        // 说明用户还没有登录
        if (!HSGlobal.getInstance().getLogin()) {
            mRlCouponLose.setVisibility(View.GONE);
            return;
        }

        switch (v.getId()) {
            case R.id.ivCouponClose:
                AnimationHelper.closeTranslateModel(mRlCouponLose, 500);
                // 关闭提醒,记录当天日期
                SpUtil.getInstance(SuperiorActivity.this).setCurrentDay("couponRemind");
                break;
            case R.id.tvCouponLook:
                // 跳转到优惠券界面
                onNext(this, CouponActivity.class);
                break;
        }
    }

    /**
     * Creates the vertical list and its adapter on the first call. Later calls only notify,
     * because the adapter already reads mDataList.
     */
    private void registerProvider() {

        if (mSuperiorAdapter == null) {
            mSuperiorAdapter = new SuperiorAdapter();
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRcSuperior.setLayoutManager(manager);
            // Tells RecyclerView that changes to its content do not change the RecyclerView's own
            // size.
            mRcSuperior.setHasFixedSize(true);
            mSuperiorAdapter.addList(mDataList);
            mRcSuperior.setAdapter(mSuperiorAdapter);

            mSuperiorAdapter.setOnItemClickListener(new SuperiorAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SuperiorBean.DataBean dataBean) {
                    // 跳转至服务列表
                    // 标题名称及类目id
                    Intent intent = new Intent(SuperiorActivity.this, ServerListActivity.class);
                    // The server list receives the category as the extras "categoryId" and
                    // "categoryName".
                    intent.putExtra("categoryId", dataBean.categoryId);
                    intent.putExtra("categoryName", dataBean.categoryName);
                    startActivity(intent);
                }

                @Override
                public void onChildItemClick(SuperiorBean.CategoryGoodsBean goodsBean) {
                    // HSGlobal's from-order flag is set to "0" before product detail is opened
                    // with the goods id.
                    HSGlobal.getInstance().setIsFromOrderActivity("0");
                    Intent intent = new Intent(SuperiorActivity.this, ProductDetail_Activity.class);
                    intent.putExtra("goodsId", goodsBean.goodsId);
                    startActivity(intent);
                }
            });

        } else {
            mSuperiorAdapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.ivBackSpace)
    protected void backSpace() {
        finish();
    }

    /**
     * Left empty; the presenter is wired in initPresenter instead.
     */
    @Override
    public void setPresenter(SuperiorContract.Presenter presenter) {

    }

    @Override
    public void showAppToast(String text) {
        showToast(text);
    }

    @Override
    public void setCategroyGoods(SuperiorBean categoryDatas) {
        // A code of "0" means success, and res.data is then appended and shown. Any other code
        // shows res.msg as a toast, where "" + turns a null message into the text "null".
        boolean isSuccess = TextUtils.equals("0", categoryDatas.code);
        if (isSuccess) {
            mDataList.addAll(categoryDatas.res.data);
            registerProvider();
        } else {
            showAppToast("" + categoryDatas.res.msg);
        }
    }
}
