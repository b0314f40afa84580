/*
 * Declares the MVP contract for the home fragment screen, covering articles, carousel, title
 * description, location, rent reminder, navigation and advert lists, hot products and recommended
 * houses. The abstract Presenter issues void requests, the Model answers each with an rx
 * Observable, and the View receives outcomes through display callbacks. Several callbacks carry a
 * boolean ret and a message beside the data, so one method reports both success and failure; hot
 * products instead use a separate failure callback. Model results come as plain beans or wrapped
 * in BaseBeanModel_01 (RentBean, RecommendHouse) or BaseBeanModel_02 (lists of OpenScreenBean).
 */
package com.selvemex.android.chs.home.contract;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data.AddressInfo;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.BannerResult;
import com.sample.ray.baselayer.data.DothingBean;
import com.sample.ray.baselayer.data.HotProductBean_;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.RecommendHouse;
import com.sample.ray.baselayer.data.RentBean;
import com.selvemex.android.chs.bean.UserInfo;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface HomeFRContract {
    /**
     * The display methods hand over loaded data, while loadMoreComplete and onResfrshComplete take
     * no arguments.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Receives the whole ArticleBean, unlike HomeContract's View, which is given the List of
         * ArticleBean.Data.
         */
        void displayArticlescrap(ArticleBean articleBean);

        void displayTitleDescribe(DothingBean.DataBean dataBean);

        void displayMoreArticlescrap(ArticleBean articleBean);

        void loadMoreComplete();

        void onResfrshComplete();

        /**
         * 展示轮播图
         */
        void displayCarouses(List<BannerResult.DataResult> dataResult);

        /**
         * 设置我点过得东西到本地
         */
        void setDothingParamsToLocal();

        /**
         * 保存我点过的东西到本地
         */
        void saveDothingParamsToLocal(String name);

        /**
         * 展示位置接口
         */

        void displayLocation(boolean ret, String detailPalce);

        /**
         * 展示租房提醒
         */
        void displayRentRemind(RentBean dataResult, boolean ret, String message);

        /*
        * 展示导航栏数据
        * */
        void displayNavigationLists(List<OpenScreenBean> navigationLists, boolean ret, String message);

        /*
        * 展示广告栏
        * */
        void displayAdvertLists(List<OpenScreenBean> advertLists, boolean ret, String message);

        /*
        * 展示热拍
        * */
        void displayHotProducts(HotProductBean_ listsDataBean);

        /**
         * displayHotProducts carries no ret flag or message, so this is the only hot-product
         * failure callback.
         */
        void obtainHotProductsFailed();

        /**
         * 展示精品推荐
         */
        void displayRecommendedHouse(List<RecommendHouse.RecommendList> recommendLists);
    }

    /**
     * Ten void request methods; obtainMore, obtainRentRemind and obtainRecommendedHouse are the
     * only ones taking caller values. obtainRecommendedHouse takes a pageSize and no user id,
     * whereas loadRecommendedHouseRemote takes user_id and the coordinates and no page size.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 加载文章
         */
        public abstract void obtainArticlescrap();

        /**
         * 加载轮播图
         */
        public abstract void obtainCarousels();

        /**
         * 加载更多
         */
        public abstract void obtainMore(Map<String, String> params);

        /**
         * 展示描述
         */
        public abstract void obtainTitleDescribe();

        /**
         * 获取位置接口
         */
        public abstract void obtainLocation();

        /**
         * 租房提醒
         */
        public abstract void obtainRentRemind(String userId);

        /**
         * 导航栏请求
         */
        public abstract void obtainNavigationLists();

        /**
         * 活动广告请求
         */
        public abstract void obtainAdvertLists();

        /**
         * 热拍
         */
        public abstract void obtainHotProducts();

        /**
         * 精品推荐
         */
        public abstract void obtainRecommendedHouse(String longitude, String latitude, String pageSize);
    }

    /**
     * Unlike HomeContract.Model, loadArticleRemote takes no parameters and paging parameters are a
     * plain Map rather than an ArrayMap.
     */
    interface Model extends BaseModel {
        Observable<ArticleBean> loadArticleRemote();

        Observable<BannerResult> loadCarouselRemote();

        Observable<ArticleBean> loadMoreArticleRemote(Map<String, String> params);

        Observable<DothingBean> loadDothingRemote();

        /**
         * Takes a url string, while Presenter.obtainLocation takes no arguments, so the Presenter
         * side has to supply that string.
         */
        Observable<AddressInfo> loadAddressInfoRemote(String url);

        /**
         * 得到的用户信息
         */
        Observable<UserInfo> loadUserInfoRemote(String user_id);

        /**
         * 请求租房提醒
         */
        Observable<BaseBeanModel_01<RentBean>> loadRentRemind(String user_id);

        /*
        * 加载导航栏
        * */
        Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadNavigationLists();

        /*
        * 加载活动广告
        * */
        Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadAdvertLists();

        /*
        * 热拍请求
        * */
        Observable<HotProductBean_> loadHotProductRemote();

        /**
         * 精品推荐
         */
        Observable<BaseBeanModel_01<RecommendHouse>> loadRecommendedHouseRemote(String user_id, String longitude, String latitude);
    }
}
