/*
 * Builds the Life tab: a banner pager fed by the presenter, a rent/lease reminder row, an
 * electricity reminder row and two lists of service categories. initViewAndDatas binds the views
 * and sets up both adapters over lists this fragment owns. It then fills those lists from the 1009
 * request and asks for reminders. The three reminder flags are set by presenter callbacks, or all
 * cleared when logged out. Every change goes through refreshReminds, which shows or hides the rows
 * and tells the host activity whether any reminder is active. Clicks open service lists, product
 * details, web pages or the electricity screen.
 */
package com.selvemex.android.chs.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.BaseFragment;
import com.selvemex.android.chs.base.adapter.CommonImagesAdapter;
import com.selvemex.android.chs.home.adapter.LifeRecycleAdapter;
import com.selvemex.android.chs.home.contract.LifeServerContract;
import com.selvemex.android.chs.home.model.LifeServerModel;
import com.selvemex.android.chs.home.presenter.LifeServerPresenter;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.mvp.activity.lock.LockElectricQuantityActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.selvemex.android.chs.webview.WebviewCommonActivity;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data._CategoryBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 生活（省钱大管家）：轮播、欠租/租约提醒、电量提醒（同步首页tab小红点）、生活服务列表
 */
public class LifeFragment extends BaseFragment<LifeServerPresenter, LifeServerModel> implements LifeServerContract.View,
        View.OnClickListener, LifeRecycleAdapter.OnItemClickListener {

    private ViewPager mVpBanner;
    private View mRlRentRemind;
    private TextView mTvRentRemind;
    private View mRlElectRemind;
    private RecyclerView mRvRelocation;
    private RecyclerView mRvSuperlife;

    /**
     * Holds one ImageView per banner entry. The list is rebuilt on each showBannerLists and handed
     * to the pager adapter.
     */
    private List<View> mBannerViews = new ArrayList<>();
    /**
     * Holds the children of the first 1009 category group. The adapter holds this same list, so it
     * is cleared and refilled in place, never replaced.
     */
    private List<_CategoryBean.ChildrenBean> mRelocationData = new ArrayList<>();
    /**
     * Holds the children of the second 1009 category group, shown as a vertical list.
     */
    private List<_CategoryBean.ChildrenBean> mSuperlifeData = new ArrayList<>();
    private LifeRecycleAdapter<_CategoryBean.ChildrenBean> mRelocationAdapter;
    private LifeRecycleAdapter<_CategoryBean.ChildrenBean> mSuperlifeAdapter;

    /**
     * Set when the presenter reports overdue rent. It takes precedence over myLeaseRemind in both
     * the rent row's text and its link.
     */
    private boolean payHouseRemind;
    private boolean myLeaseRemind;
    private boolean electRemind;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    @Override
    public void initPresenter() {
        // start() 加载轮播
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected void initViewAndDatas(@Nullable Bundle savedInstanceState) {
        mVpBanner = from(R.id.vp_life_banner);
        mRlRentRemind = from(R.id.rl_life_rent_remind);
        mTvRentRemind = from(R.id.tv_life_rent_remind);
        mRlElectRemind = from(R.id.rl_life_elect_remind);
        mRvRelocation = from(R.id.rv_life_relocation);
        mRvSuperlife = from(R.id.rv_life_superlife);
        mRlRentRemind.setOnClickListener(this);
        mRlElectRemind.setOnClickListener(this);

        mRelocationAdapter = new LifeRecycleAdapter<>(mRelocationData, 0);
        mRelocationAdapter.setOnItemClickListener(this);
        mRvRelocation.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is off for the 4-column grid, as it is for the list below.
        mRvRelocation.setNestedScrollingEnabled(false);
        mRvRelocation.setAdapter(mRelocationAdapter);

        mSuperlifeAdapter = new LifeRecycleAdapter<>(mSuperlifeData, 1);
        mSuperlifeAdapter.setOnItemClickListener(this);
        mRvSuperlife.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvSuperlife.setNestedScrollingEnabled(false);
        mRvSuperlife.setAdapter(mSuperlifeAdapter);

        // Categories load whether or not the user is logged in; only the reminders depend on
        // login.
        obtainServiceCategory();
        obtainReminds();
    }

    @Override
    public void initNetByHand() {
        // Reminder requests go through mPresenter, so nothing is requested while it is null.
        if (mPresenter != null) {
            obtainReminds();
        }
    }

    /**
     * 登录后才有提醒：欠租（J009，无欠租再查还款计划1026）和电量（2008）
     */
    private void obtainReminds() {
        // When logged in, the results arrive later through showPayHouseRemind, showMyLeaseRemind
        // and showLifeElectRemind. When logged out, all three flags are cleared at once so no
        // earlier reminder or tab badge stays visible.
        if (HSGlobal.getInstance().getLogin()) {
            String openId = HSGlobal.getInstance().getOpenId();
            mPresenter.obtainPayRentRemind(HSGlobal.getInstance().getCellPhone(), openId);
            mPresenter.obtainLifeElectRemind(openId);
        } else {
            payHouseRemind = false;
            myLeaseRemind = false;
            electRemind = false;
            refreshReminds();
        }
    }

    /**
     * 生活服务分类(1009)：第一组为搬家等服务，第二组为品质生活
     */
    private void obtainServiceCategory() {
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .getServiceCategory(new ParamsKnife.Builder().methodId("1009").build().keyStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<_CategoryBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and both lists keep whatever they
                        // showed before.
                        LogUtil.e(TAG, "obtainServiceCategory: " + e.getMessage());
                    }

                    @Override
                    public void onNext(_CategoryBean categoryBean) {
                        // A code other than "0", or a null at any level down to data.list, returns
                        // before clearing, so the current lists stay unchanged.
                        if (!TextUtils.equals("0", categoryBean.code) || categoryBean.res == null
                                || categoryBean.res.data == null || categoryBean.res.data.list == null) {
                            return;
                        }
                        List<_CategoryBean.ListBean> list = categoryBean.res.data.list;
                        mRelocationData.clear();
                        mSuperlifeData.clear();
                        // Groups are taken by position: index 0 feeds the grid and index 1 feeds
                        // the list, and later groups are ignored. For example, a one-group
                        // response fills the grid and leaves the second list empty, because both
                        // were cleared above.
                        if (list.size() > 0 && list.get(0).children != null) {
                            mRelocationData.addAll(list.get(0).children);
                        }
                        if (list.size() > 1 && list.get(1).children != null) {
                            mSuperlifeData.addAll(list.get(1).children);
                        }
                        mRelocationAdapter.notifyDataSetChanged();
                        mSuperlifeAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(_CategoryBean.ChildrenBean clickedChildrenBean) {
        if (PreventMultiClick.isFastClick()) {
            return;
        }
        Intent intent = new Intent(mInnjiaActivity, ServerListActivity.class);
        // These are the same extras that banner type "01" passes to ServerListActivity.
        intent.putExtra("categoryId", clickedChildrenBean.id);
        intent.putExtra("categoryName", clickedChildrenBean.categoryName);
        startActivity(intent);
    }

    @Override
    public void showPayHouseRemind(boolean ret) {
        payHouseRemind = ret;
        refreshReminds();
    }

    @Override
    public void showMyLeaseRemind(boolean ret) {
        myLeaseRemind = ret;
        refreshReminds();
    }

    @Override
    public void showLifeElectRemind(boolean ret) {
        electRemind = ret;
        refreshReminds();
    }

    private void refreshReminds() {
        // The rent row is visible when either rent flag is set, but its text depends only on
        // payHouseRemind. For example, overdue false with lease true shows the lease text.
        mRlRentRemind.setVisibility(payHouseRemind || myLeaseRemind ? View.VISIBLE : View.GONE);
        mTvRentRemind.setText(payHouseRemind ? "您的房租已逾期，请及时缴纳" : "您有租约待处理，点击查看");
        mRlElectRemind.setVisibility(electRemind ? View.VISIBLE : View.GONE);
        if (mInnjiaActivity != null) {
            // The host receives the OR of all three flags, so the tab dot stays on while any
            // reminder row would be visible.
            mInnjiaActivity.setLifeMsg(payHouseRemind || myLeaseRemind || electRemind);
        }
    }

    @Override
    public void onClick(View v) {
        if (PreventMultiClick.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_life_rent_remind:
                String url;
                // The link follows the same choice as the row's text: overdue rent opens the
                // pay-rent page, and otherwise the my-lease page opens.
                if (payHouseRemind) {
                    url = HSGlobal.getInstance().getPayHouseUrl();
                    // The stored pay-house URL is preferred. When it is empty, OfficalOrTestUtil's
                    // address is used, and either one then goes through getPayHouseRentUrlCombin.
                    if (TextUtils.isEmpty(url)) {
                        url = OfficalOrTestUtil.getPayHouseRent02();
                    }
                    url = StringUtil.getPayHouseRentUrlCombin(url);
                } else {
                    url = StringUtil.getMyLeaseUrlCombin(OfficalOrTestUtil.getMyLease());
                }
                onNext(mInnjiaActivity, WebviewActiveActivity.class, "url", url);
                break;
            case R.id.rl_life_elect_remind:
                onNext(mInnjiaActivity, LockElectricQuantityActivity.class);
                break;
        }
    }

    @Override
    public void showNavigationLists(boolean ret, OpenScreenBean data) {
        // 生活页没有导航栏（presenter 不请求）
    }

    @Override
    public void showBannerLists(boolean ret, List<OpenScreenBean> data) {
        // Cleared first so each call replaces the banners rather than appending. When ret is false
        // the list stays empty and the pager is hidden below.
        mBannerViews.clear();
        if (ret) {
            for (final OpenScreenBean bean : data) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loading through the application context ties the Glide request to the
                // application instead of this fragment's lifecycle.
                Glide.with(IJAPP.getAppContext()).load(bean.url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(false)
                        .into(imageView);
                imageView.setOnClickListener(v -> {
                    // A banner with an empty categoryType does nothing when tapped.
                    if (!TextUtils.isEmpty(bean.categoryType) && !PreventMultiClick.isFastClick()) {
                        switchBannerByType(bean);
                    }
                });
                mBannerViews.add(imageView);
            }
        }
        mVpBanner.setVisibility(mBannerViews.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is set on every call because the view list was rebuilt.
        mVpBanner.setAdapter(new CommonImagesAdapter<ImageView>(mBannerViews));
    }

    /**
     * 与首页活动图相同：01 服务列表，02 商品详情，03 网页
     */
    private void switchBannerByType(OpenScreenBean data) {
        Intent intent = null;
        // Any categoryType other than "01", "02" or "03" leaves intent null, so nothing opens.
        switch (data.categoryType) {
            case "01":
                intent = new Intent(mInnjiaActivity, ServerListActivity.class);
                intent.putExtra("categoryId", data.categoryId);
                intent.putExtra("categoryName", data.categoryName);
                break;
            case "02":
                // Sets HSGlobal's from-order flag to "0" before opening product detail, which
                // receives categoryId as goodsId.
                HSGlobal.getInstance().setIsFromOrderActivity("0");
                intent = new Intent(mInnjiaActivity, ProductDetail_Activity.class);
                intent.putExtra("goodsId", data.categoryId);
                break;
            case "03":
                intent = new Intent(mInnjiaActivity, WebviewCommonActivity.class);
                // Type "03" opens the banner's href; its url field is the image that was loaded
                // into the pager.
                intent.putExtra("url", data.href);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void setPresenter(LifeServerContract.Presenter presenter) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showAppToast(String message) {
        showToast(message);
    }
}
