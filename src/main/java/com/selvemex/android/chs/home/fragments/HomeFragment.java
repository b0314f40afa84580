/*
 * Renders the home screen as the view half of a presenter/model pair. It fills a banner carousel,
 * a promo image pager, four navigation tiles, an article feed, hot products, recommended houses
 * and a rent reminder from whatever the presenter delivers. initPresenter wires the pair and
 * requests location and the rent reminder, and a pull-to-refresh calls the presenter's start until
 * onResfrshComplete stops the spinner. Navigation links are kept in fields and mirrored to SpUtil,
 * so an odd-sized or failed reply falls back to the last good set. Clicks are throttled by
 * PreventMultiClick, and some also require login.
 */
package com.selvemex.android.chs.home.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.BaseFragment;
import com.selvemex.android.chs.base.adapter.CommonImagesAdapter;
import com.selvemex.android.chs.base.adapter.ZoomOutPageTransformer;
import com.selvemex.android.chs.find.FindAllListActivity;
import com.selvemex.android.chs.find.FinddetailActivity;
import com.selvemex.android.chs.home.acts.LocationSelectActivity;
import com.selvemex.android.chs.home.adapter.HotProductAdapter;
import com.selvemex.android.chs.home.adapter.HouseAdatper;
import com.selvemex.android.chs.home.adapter.RefreshFootAdapter;
import com.selvemex.android.chs.home.contract.HomeFRContract;
import com.selvemex.android.chs.home.model.HomeModel;
import com.selvemex.android.chs.home.presenter.HomeFRPresenter;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.navigation.ReloacationActivity;
import com.selvemex.android.chs.navigation.SuperiorActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.AnimationHelper;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.selvemex.android.chs.webview.WebviewCommonActivity;
import com.selvemex.android.chs.widget.RxViewPager;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.BannerResult;
import com.sample.ray.baselayer.data.DothingBean;
import com.sample.ray.baselayer.data.HotProductBean_;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.RecommendHouse;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.SpUtil;
import com.sample.ray.baselayer.util.StringUtil;
import com.sample.ray.baselayer.widget.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomeFRPresenter, HomeModel> implements HomeFRContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Seconds between automatic page advances of the promo pager; startActionTime passes it to
     * Observable.interval.
     */
    private static final long TIME = 4;

    /**
     * Request code for LocationSelectActivity; onActivityResult matches it to read the chosen
     * city.
     */
    private static final int SELECT_CITY = 100;

    @BindView(R.id.xRv)
    RecyclerView xRv;

    //1:轮播图
    @BindView(R.id.vpBanner)
    RxViewPager mRxViewPager;
    /**
     * Backing list handed to mRxViewPager.init; displayCarouses clears and refills it on every
     * reply.
     */
    LinkedList<BannerResult.DataResult> mBannerData = new LinkedList<>();

    //2：导航栏
    @BindView(R.id.iv_nav1)
    ImageView iv_nav1;
    @BindView(R.id.iv_nav2)
    ImageView iv_nav2;
    @BindView(R.id.iv_nav3)
    ImageView iv_nav3;
    @BindView(R.id.iv_nav4)
    ImageView iv_nav4;
    @BindView(R.id.tv_nav1)
    TextView tv_nav1;
    @BindView(R.id.tv_nav2)
    TextView tv_nav2;
    @BindView(R.id.tv_nav3)
    TextView tv_nav3;
    @BindView(R.id.tv_nav4)
    TextView tv_nav4;

    //3：活动图片
    @BindView(R.id.include_action)
    View include_action;
    @BindView(R.id.rv_group_action)
    ViewPager mRv_Actions;
    /**
     * Promo beans from the last non-empty successful reply; their order is the page order, one
     * page view per bean.
     */
    private List<OpenScreenBean> viewPagersUrls = new ArrayList<>();
    /**
     * Page views shared by reference with imagesActionAdapter, rebuilt in place so the adapter,
     * created once, always sees the current pages.
     */
    private List<View> viewPagersViews = new ArrayList<>();
    /**
     * The running auto-advance timer, or null/unsubscribed when none; destroyTimeSubscription runs
     * before every replacement so two timers never tick together.
     */
    private Subscription timeSubscription;
    /**
     * Created on the first non-empty promo list, then only notified.
     */
    private CommonImagesAdapter<ImageView> imagesActionAdapter;

    //4：心得分享
    private List<ArticleBean.Data> mArticleData = new ArrayList<>();
    /**
     * Article feed adapter, created by initVariables on the first non-empty article list.
     */
    RefreshFootAdapter mRlvAdapter;

    //5：附近好店
    @BindView(R.id.include_hot_product)
    View include_hot_product;
    @BindView(R.id.rv_group_horizontal)
    RecyclerView mRv;
    /**
     * Created on the first non-null hot product reply; later replies only notify it.
     */
    private HotProductAdapter mHotAdapter;
    private List<HotProductBean_.ListBean> mHotData = new ArrayList<>();

    //6：推荐房源
    @BindView(R.id.rv_house)
    RecyclerView mRvHouse;
    /**
     * List shared with mHSAdapter; cleared and refilled in place so the adapter keeps the same
     * reference.
     */
    private List<RecommendHouse.RecommendList> mHouseMockData = new ArrayList<>();
    private HouseAdatper mHSAdapter;

    //7：租房引导-->
    @BindView(R.id.include_rent_remind)
    View include_rent_remind;
    @BindView(R.id.tv_remind_desc)
    TextView tv_remind_desc;

    /**
     * Link of the first navigation tile; jumpHouseH5 replaces it with a default when empty and
     * keeps that default here.
     */
    private String href_findHouse;//找房地址
    private String href_rent;//租房地址

    /**
     * Type of the last rent reminder, read by remindTypeForNext: 1 opens pay-rent, 2 the lease
     * page, 3 the checkout page; it stays 1 until a reminder arrives.
     */
    private int remindMessageType = 1;
    /**
     * Contract id of the last reminder, used only for type 3.
     */
    private String remindContractId;


    @BindView(R.id.tv_home_location)
    TextView tv_home_location;

    //10：推荐文案
    @BindView(R.id.tv_bannerDesc)
    TextView tvBannerDesc;

    //11:下拉刷新
    @BindView(R.id.nested)
    CustomSwipeRefreshLayout mNested;


    /**
     * Only sets up refreshing; data loading starts from initPresenter.
     */
    @Override
    protected void initViewAndDatas(@Nullable Bundle savedInstanceState) {
        setRefreshOptions();
    }

    private void setRefreshOptions() {
        mNested.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light
                , android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Registering this fragment makes a pull gesture call onRefresh.
        mNested.setOnRefreshListener(this);
    }

    @Override
    public void displayCarouses(List<BannerResult.DataResult> result) {
        // Clear then addAll so the carousel holds exactly the latest reply.
        mBannerData.clear();
        mBannerData.addAll(result);
        Log.e("TAG", "BannerSize:" + result.size() + "<>" + mBannerData);
        mRxViewPager.init(mInnjiaActivity,mBannerData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initPresenter() {
        // Must come before the obtain calls, since the presenter needs the view and model to
        // deliver results.
        mPresenter.setViewAndModel(this, mModel);
        mPresenter.obtainLocation();
        mPresenter.obtainRentRemind();
    }

    @Override
    public void initNetByHand() {
        // Guarded because this can be called before the presenter exists; only the rent reminder
        // is refetched.
        if (mPresenter != null) {
            mPresenter.obtainRentRemind();
        }
    }

    /**
     * Left empty: the presenter is wired in initPresenter.
     */
    @Override
    public void setPresenter(HomeFRContract.Presenter presenter) {
    }

    @Override
    public void displayAdvertLists(List<OpenScreenBean> screenBeanLists, boolean status, String errorMsg) {
        // The section is shown only for a successful, non-empty reply; an empty or failed reply
        // hides it and leaves viewPagersUrls as it was.
        if (status) {
            if (screenBeanLists.size() > 0) {
                include_action.setVisibility(View.VISIBLE);
                viewPagersUrls.clear();
                viewPagersUrls.addAll(screenBeanLists);
                initActionsAdapter();
            } else {
                include_action.setVisibility(View.GONE);
            }
        } else {
            include_action.setVisibility(View.GONE);
        }
    }

    private void initActionsAdapter() {
        // Views are rebuilt before the adapter is created or notified, and the timer is restarted
        // with the new page count so its wrap-around matches.
        initActionImageViews();
        if (imagesActionAdapter == null) {
            imagesActionAdapter = new CommonImagesAdapter<>(viewPagersViews);
            mRv_Actions.setAdapter(imagesActionAdapter);
            mRv_Actions.setPageTransformer(true, new ZoomOutPageTransformer());
        } else {
            imagesActionAdapter.notifyDataSetChanged();
        }
        startActionTime(viewPagersViews.size());
    }

    private void initActionImageViews() {
        viewPagersViews.clear();
        for (OpenScreenBean openScreenBean : viewPagersUrls) {
            // Inflated without a parent; the pager adapter attaches the view when the page is
            // shown.
            View view = View.inflate(getContext(), R.layout.item_home_action, null);
            ImageView itemImage = (ImageView) view.findViewById(R.id.iv_home_action);
            // Glide.with the application context ties the load to the app lifecycle rather than
            // this fragment.
            Glide.with(IJAPP.getAppContext()).load(openScreenBean.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(false)
                    .into(itemImage);
            viewPagersViews.add(view);
            // The lambda captures this iteration's bean, so each page opens its own target;
            // nothing happens when categoryType is empty or the click is throttled.
            view.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(openScreenBean.categoryType) && !PreventMultiClick.isFastClick()) {
                    switchActionsByType(openScreenBean);
                }
            });
        }
    }

    private void startActionTime(int totalCount) {
        // The previous timer is always stopped first; with fewer than two pages no new one starts,
        // as there is nothing to advance to.
        destroyTimeSubscription();
        if (totalCount >= 2) {
            // Ticks are produced on the computation scheduler and delivered on the main thread
            // because setCurrentItem touches views.
            timeSubscription = Observable
                    .interval(TIME, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .unsubscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Ticks while the fragment is not visible are skipped rather than
                        // cancelling the timer.
                        if (this == null || !isVisible()) {
                            return;
                        }
                        int currentItem = mRv_Actions.getCurrentItem();
                        // totalCount is fixed when the timer starts; with 3 pages, 0 goes to 1, 1
                        // to 2, and 2 wraps to 0.
                        int i = (currentItem + 1) == totalCount ? (0) : (currentItem + 1);
                        mRv_Actions.setCurrentItem(i, true);
                    });
        }
    }

    private void destroyTimeSubscription() {
        // Can be called repeatedly; it does nothing when no timer exists or it is already
        // unsubscribed.
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
            LogUtil.e("timeSubscription--home:" + timeSubscription.isUnsubscribed());
        }
    }


    private void switchActionsByType(OpenScreenBean data) {
        Intent intent = null;
        // "01" opens the service list with category id and name, "02" product detail with
        // categoryId as goodsId, "03" a web view of href; any other value leaves intent null and
        // nothing starts.
        switch (data.categoryType) {
            case "01":
                intent = new Intent(mInnjiaActivity, ServerListActivity.class);
                intent.putExtra("categoryId", data.categoryId);
                intent.putExtra("categoryName", data.categoryName);
                break;
            case "02":
                // Same flag set before product detail as in the hot product click.
                HSGlobal.getInstance().setIsFromOrderActivity("0");
                intent = new Intent(mInnjiaActivity, ProductDetail_Activity.class);
                intent.putExtra("goodsId", data.categoryId);
                break;
            case "03":
                intent = new Intent(mInnjiaActivity, WebviewCommonActivity.class);
                intent.putExtra("url", data.href);
                intent.putExtra("needMeasure", true);
                break;
        }
        if (intent != null) {
            mInnjiaActivity.startActivity(intent);
        }
    }

    @Override
    public void displayNavigationLists(List<OpenScreenBean> screenBeanLists, boolean status, String errorMsg) {
        // Exactly four items refresh the tiles and the cache; an empty list clears the cache but
        // leaves the tiles showing; any other size, e.g. three, or a failed reply restores tiles
        // from the cache.
        if (status) {
            int size = screenBeanLists.size();
            if (size == 0) {
                clearSpCachForNavigation();
            } else if (4 == size) {
                OpenScreenBean openScreenBean00 = screenBeanLists.get(0);
                OpenScreenBean openScreenBean01 = screenBeanLists.get(1);
                OpenScreenBean openScreenBean02 = screenBeanLists.get(2);
                OpenScreenBean openScreenBean03 = screenBeanLists.get(3);

                // Tile one feeds the find-house link, tile two the pay-rent link, which is also
                // published to HSGlobal for jumpPayHouseRentH5.
                href_findHouse = openScreenBean00.href;
                href_rent = openScreenBean01.href;
                HSGlobal.getInstance().setPayHouseUrl(href_rent);

                setTextAndLoadImage(tv_nav1, openScreenBean00.description, iv_nav1, openScreenBean00.url);
                setTextAndLoadImage(tv_nav2, openScreenBean01.description, iv_nav2, openScreenBean01.url);
                setTextAndLoadImage(tv_nav3, openScreenBean02.description, iv_nav3, openScreenBean02.url);
                setTextAndLoadImage(tv_nav4, openScreenBean03.description, iv_nav4, openScreenBean03.url);

                //存在sp中
                SpUtil.getInstance(getContext())
                        .setStringData("first_name", openScreenBean00.description)
                        .setStringData("first_url", openScreenBean00.url)
                        .setStringData("first_href", openScreenBean00.href)
                        .setStringData("second_name", openScreenBean01.description)
                        .setStringData("second_url", openScreenBean01.url)
                        .setStringData("second_href", openScreenBean01.href)
                        .setStringData("third_name", openScreenBean02.description)
                        .setStringData("third_url", openScreenBean02.url)
                        .setStringData("four_name", openScreenBean03.description)
                        .setStringData("four_url", openScreenBean03.url);
            } else {
                readSpCachForNavigation();
            }
        } else {
            readSpCachForNavigation();
        }
    }

    private void readSpCachForNavigation() {
        // The cache counts as present only when first_name is non-empty; otherwise tiles and links
        // keep their current values.
        SpUtil spUtil = SpUtil.getInstance(getContext());
        String first_name = spUtil.getStringData("first_name", "");
        if (!TextUtils.isEmpty(first_name)) {
            String first_url = spUtil.getStringData("first_url", "");
            href_findHouse = spUtil.getStringData("first_href", "");

            String second_name = spUtil.getStringData("second_name", "");
            String second_url = spUtil.getStringData("second_url", "");
            href_rent = spUtil.getStringData("second_href", "");

            String third_name = spUtil.getStringData("third_name", "");
            String third_url = spUtil.getStringData("third_url", "");

            String four_name = spUtil.getStringData("four_name", "");
            String four_url = spUtil.getStringData("four_url", "");

            setTextAndLoadImage(tv_nav1, first_name, iv_nav1, first_url);
            setTextAndLoadImage(tv_nav2, second_name, iv_nav2, second_url);
            setTextAndLoadImage(tv_nav3, third_name, iv_nav3, third_url);
            setTextAndLoadImage(tv_nav4, four_name, iv_nav4, four_url);
            // Republishes the cached pay-rent link so jumpPayHouseRentH5 sees it.
            HSGlobal.getInstance().setPayHouseUrl(href_rent);
        }
    }

    private void clearSpCachForNavigation() {
        // Writes empty strings rather than removing keys; an empty first_name is the marker
        // readSpCachForNavigation tests, and writes are skipped if it is already empty.
        SpUtil spUtil = SpUtil.getInstance(getContext());
        String first_name = spUtil.getStringData("first_name", "");
        if (TextUtils.isEmpty(first_name)) {
            LogUtil.e("已经清除过本地缓存了");
        } else {
            LogUtil.e("清除本地缓存");
            spUtil.setStringData("first_name", "")
                    .setStringData("first_url", "")
                    .setStringData("first_href", "")
                    .setStringData("second_name", "")
                    .setStringData("second_url", "")
                    .setStringData("second_href", "")
                    .setStringData("third_name", "")
                    .setStringData("third_url", "")
                    .setStringData("four_name", "")
                    .setStringData("four_url", "");
        }
    }

    /**
     * Tiles use centerCrop, unlike the promo pages.
     */
    private void setTextAndLoadImage(TextView tv_nav, String name, ImageView iv_nav, String url) {
        tv_nav.setText(name);
        Glide.with(IJAPP.getAppContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(false)
                .centerCrop().into(iv_nav);
    }

    @Override
    public void displayRentRemind(RentBean rentBean, boolean status, String errorMsg) {

        // Type and contract id are stored before the banner shows so a later tap on it picks the
        // matching target.
        if (status && rentBean != null && rentBean.data != null) {
            remindMessageType = rentBean.data.messageType;
            remindContractId = rentBean.data.contractId;
            if (1 == remindMessageType) {
                // For type 1 the overdue days are wrapped in a red font tag and parsed as HTML, so
                // 5 days shows the 5 in red; other types show messageContent as sent.
                showRentRemind(Html.fromHtml("您的房租已逾期  <font color='red'>" + rentBean.data.overdueDays + "</font>  天"));
            } else {
                showRentRemind(rentBean.data.messageContent);
            }
        } else {
            hideRentRemind();
        }
    }

    private void showRentRemind(CharSequence desc) {
        // Acts only when the banner is not already visible, so a new reminder while one is shown
        // does not replace its text; it animates in with duration argument 500 and tells the host.
        int remindVisibility = include_rent_remind.getVisibility();
        if (remindVisibility != View.VISIBLE) {
            tv_remind_desc.setText(desc);
            AnimationHelper.openTranslateModel(include_rent_remind, 500);
            setInnjiaHomeLifeMsg(true);
        }
    }

    private void hideRentRemind() {
        // Acts only when the banner is not already GONE, so the host is told once per change.
        int remindVisibility = include_rent_remind.getVisibility();
        if (remindVisibility != View.GONE) {
            include_rent_remind.setVisibility(View.GONE);
            setInnjiaHomeLifeMsg(false);
        }
    }

    private void setInnjiaHomeLifeMsg(boolean hasRemind) {
        // Guarded because the host activity field may be null.
        if (mInnjiaActivity != null) {
            mInnjiaActivity.setLifeMsg(hasRemind);
        }
    }

    @OnClick({R.id.iv_close,
            R.id.ll_home_location,
            R.id.tv_house_more,
            R.id.rb_nav1,
            R.id.rb_nav2,
            R.id.include_rent_remind})
    protected void onNeedLoginClick(View v) {
        // The throttle runs before the login check; logged-out users go to login whichever view
        // was tapped, the close button included.
        if (PreventMultiClick.isFastClick()) {
            return;
        }
        if (!HSGlobal.getInstance().getLogin()) {
            onNext(mInnjiaActivity, LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                hideRentRemind();
                // Closing also sets the global do-not-remind flag in HSGlobal.
                HSGlobal.getInstance().setDoNotRemind(true);
                break;
            case R.id.ll_home_location:
                onNextForResult(mInnjiaActivity, LocationSelectActivity.class, SELECT_CITY);
                break;
            // Falls through: "more houses" and the first tile both open the find-house page.
            case R.id.tv_house_more:
            case R.id.rb_nav1:
                jumpHouseH5();
                break;
            case R.id.rb_nav2:
                jumpPayHouseRentH5();
                break;
            case R.id.include_rent_remind:
                remindTypeForNext();
                break;

        }
    }

    private void remindTypeForNext() {
        // Any type other than 1, 2 or 3 does nothing.
        switch (remindMessageType) {
            case 1:
                jumpPayHouseRentH5();
                break;
            case 2:
                String myLeaseUrlCombin = StringUtil.getMyLeaseUrlCombin(OfficalOrTestUtil.getMyLease());
                onNext(mInnjiaActivity, WebviewActiveActivity.class, "url", myLeaseUrlCombin, false);
                break;
            case 3:
                String checkOut = StringUtil.getLeaseCheckOutUrlCombin(OfficalOrTestUtil.getLeaseCheckOut(), remindContractId);
                onNext(mInnjiaActivity, WebviewActiveActivity.class, "url", checkOut, false);
                break;
        }
    }

    @OnClick({R.id.ll_home_find_more,
            R.id.rb_nav3,
            R.id.rb_nav4
    })
    protected void onNoNeedLoginClick(View v) {
        // These targets need no login, only the throttle.
        if (PreventMultiClick.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_home_find_more:
                Log.e("tag", "clicked");
                onNext(mInnjiaActivity, FindAllListActivity.class);
                break;
            case R.id.rb_nav3:
                onNext(mInnjiaActivity, ReloacationActivity.class);
                break;
            case R.id.rb_nav4:
                onNext(mInnjiaActivity, SuperiorActivity.class);
                break;
        }
    }

    private void jumpPayHouseRentH5() {
        // The link comes from HSGlobal, set by tile two from the server or the cache, else the
        // default; the result then goes through the StringUtil combiner.
        String payHouseH5Url = HSGlobal.getInstance().getPayHouseUrl();
        if (TextUtils.isEmpty(payHouseH5Url)) {
            payHouseH5Url = OfficalOrTestUtil.getPayHouseRent02();
        }
        payHouseH5Url = StringUtil.getPayHouseRentUrlCombin(payHouseH5Url);
        LogUtil.e(TAG, "payHouseH5Url: "+payHouseH5Url);

        onNext(mInnjiaActivity, WebviewActiveActivity.class, "url", payHouseH5Url, false);
    }

    private void jumpHouseH5() {
        // Records an analytics event before resolving the find-house link.
        MobclickAgentUtil.onEvent("innjia_0");
        LogUtil.e("获取的找房链接:" + href_findHouse);
        if (TextUtils.isEmpty(href_findHouse)) {
            href_findHouse = OfficalOrTestUtil.getFindHouse();
        }
        String myLeaseUrlCombin = StringUtil.getFindHouseUrlCombin(href_findHouse);
        onNext(mInnjiaActivity, WebviewActiveActivity.class, "url", myLeaseUrlCombin, false);
    }


    @Override
    public void showAppToast(String text) {
        showToast(text);
    }


    /**
     * 心得分享刷新加载调用
     */
    @Override
    public void displayArticlescrap(ArticleBean bean) {
        // Ignores replies once the host is finishing; an empty reply keeps the current articles
        // shown.
        if (getActivity().isFinishing()) {
            return;
        } else {
            if (bean != null && bean.data.size() > 0) {
                mArticleData.clear();
                mArticleData.addAll(bean.data);
                // The first non-empty reply builds the list; later ones only notify the adapter.
                if (mRlvAdapter == null) {
                    initVariables();
                } else {
                    mRlvAdapter.notifyDataSetChanged();
                }
            } else {
                return;
            }
        }
    }

    /**
     * No paging on this screen: more-articles and load-complete callbacks do nothing.
     */
    @Override
    public void displayMoreArticlescrap(ArticleBean bean) {
    }

    @Override
    public void loadMoreComplete() {
    }

    @Override
    public void displayHotProducts(HotProductBean_ bean) {
        // A null reply is treated as failure and hides the section.
        if (bean == null) {
            obtainHotProductsFailed();
            return;
        }
        int visibility = include_hot_product.getVisibility();
        if (visibility != View.VISIBLE) {
            include_hot_product.setVisibility(View.VISIBLE);
        }
        mHotData.clear();
        // Items are read from bean.res.data.list, replacing the current set.
        mHotData.addAll(bean.res.data.list);
        if (mHotAdapter == null) {
            // The horizontal list is built once, on the first reply.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mInnjiaActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            mRv.setLayoutManager(layoutManager);
            mRv.setHasFixedSize(true);
            mRv.setNestedScrollingEnabled(true);
            mHotAdapter = new HotProductAdapter(mHotData);
            mRv.setAdapter(mHotAdapter);
            // A tap opens product detail with the item's id as goodsId.
            mHotAdapter.setOnItemClickListener( (view, i, data) -> {
                HSGlobal.getInstance().setIsFromOrderActivity("0");
                Intent intent = new Intent(mInnjiaActivity, ProductDetail_Activity.class);
                intent.putExtra("goodsId", data.id);
                startActivity(intent);
            });

        } else {
            mHotAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void obtainHotProductsFailed() {
        include_hot_product.setVisibility(View.GONE);
    }

    @Override
    public void displayTitleDescribe(DothingBean.DataBean bean) {
        // The presenter's text goes straight into the banner caption; the two methods below store
        // it in HSGlobal and restore it from there.
        tvBannerDesc.setText(bean.content);
    }

    @Override
    public void saveDothingParamsToLocal(String desc) {
        HSGlobal.getInstance().setDothingDesc(desc);
    }

    @Override
    public void setDothingParamsToLocal() {
        tvBannerDesc.setText(HSGlobal.getInstance().getDothingDesc());
    }

    protected void initVariables() {
        // Nested scrolling is off so the enclosing scroll container, not this list, handles the
        // scroll.
        LinearLayoutManager lm = new LinearLayoutManager(mInnjiaActivity);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        xRv.setLayoutManager(lm);
        xRv.setHasFixedSize(true);
        xRv.setNestedScrollingEnabled(false);
        mRlvAdapter = new RefreshFootAdapter(mArticleData);
        xRv.setAdapter(mRlvAdapter);
        // position indexes mArticleData, the adapter's own list, and the bean is passed serialized
        // inside a Bundle under "bundle".
        mRlvAdapter.setOnItemClickListener(position -> {
            Log.e(TAG, "onItemClick: 发现 item " + mArticleData.get(position).linkUrl);
            Intent intent = new Intent(mInnjiaActivity, FinddetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mArticleData.get(position));
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 carries a scan result in the "result" extra; an empty result shows a
        // toast and nothing opens.
        if (requestCode == 10 && mInnjiaActivity.RESULT_OK == resultCode) {
            String scanResult = data.getExtras().getString("result");
            if (TextUtils.isEmpty(scanResult)) {
                showToast("扫码识别失败");
                return;
            }
            //我们跳转的h5页面需要多加 loginStatus_统一登录平台的loginStatus来识别再登录状态
            if (scanResult.startsWith("http://rent.example/innjia-h5/") || isOwnH5Url(scanResult)) {
                String loginToken = HSGlobal.getInstance().getCommonPlatfromToke();
                scanResult = scanResult + (scanResult.contains("?") ? "&" : "?") + "loginStatus=" + loginToken;
            }

            //解析公司的地址
            Intent intent = new Intent(mInnjiaActivity, WebviewActiveActivity.class);
            intent.putExtra("url", scanResult);
            startActivity(intent);
        } else if (mInnjiaActivity.RESULT_OK == resultCode && requestCode == SELECT_CITY) {
            // The chosen city shows at once, then the presenter reloads the location.
            String select_city = data.getStringExtra("select_city");
            displayLocation(false, select_city);
            if (mPresenter!=null){
                mPresenter.obtainLocation();
            }

        }
    }


    private boolean isOwnH5Url(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        // True only for a URL whose host is non-empty, whose path holds the fixed segment, and
        // whose host equals, ignoring case, that of the lease or pay-rent base; empty bases are
        // skipped.
        if (TextUtils.isEmpty(host) || path == null || !path.contains("/innjia-h5/")) {
            return false;
        }
        String[] bases = {OfficalOrTestUtil.getMyLease(), OfficalOrTestUtil.getPayHouseRent02()};
        for (String base : bases) {
            if (!TextUtils.isEmpty(base) && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // The presenter's start reloads the sections; the spinner stops when onResfrshComplete
            // is called.
            mPresenter.start();
        }
    }

    @Override
    public void onResfrshComplete() {
        // Guarded because it may run once the view is gone.
        if (mNested != null) {
            mNested.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reminder is refetched only when the host reports this screen's tag as current.
        if (TextUtils.equals("homeFragment", mInnjiaActivity.curFragmentTag)) {
            if (mPresenter != null) {
                mPresenter.obtainRentRemind();
            }
        }
    }

    @Override
    public void displayLocation(boolean locationStatus, String location) {
        // locationStatus is ignored; the text is shown as given.
        tv_home_location.setText(location);
    }

    @Override
    public void displayRecommendedHouse(List<RecommendHouse.RecommendList> bean) {

        if (bean.size()==0){

        }
        // Replaced in place; an empty reply shows an empty list.
        mHouseMockData.clear();
        mHouseMockData.addAll(bean);
        if (mHSAdapter == null) {
            mHSAdapter = new HouseAdatper(mHouseMockData);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mInnjiaActivity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            mRvHouse.setLayoutManager(layoutManager);
            mRvHouse.setNestedScrollingEnabled(true);
            mRvHouse.setAdapter(mHSAdapter);

            mHSAdapter.setOnItemClickListener(new HouseAdatper.OnItemClickLisener() {
                @Override
                public void onItemClick(int position) {
                    // Throttled, then login is required before the house page, built by StringUtil
                    // from the item id, opens.
                    if (PreventMultiClick.isFastClick()) return;
                    
                    if (!HSGlobal.getInstance().getLogin()) {
                        onNext(mInnjiaActivity, LoginActivity.class);
                        return;
                    } else {
                        onNext(mInnjiaActivity, WebviewCommonActivity.class,
                                "url",
                                StringUtil.getApartmentUrlCombin(mHouseMockData.get(position).id),
                                false);
                    }
                }
            });

        } else {
            mHSAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the promo timer with the current page count, so none runs with fewer than two
        // pages, and resumes the carousel; onPause undoes both.
        startActionTime(viewPagersViews.size());
        if(mRxViewPager!=null) {
            mRxViewPager.startInterval();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both timers stop while paused so no page changes happen off screen.
        destroyTimeSubscription();
        if(mRxViewPager!=null) {
            mRxViewPager.stopInterval();
        }
    }

    @Override
    public void console(String msg) {
        // Just forwards to the base class.
        super.console(msg);
    }
}
