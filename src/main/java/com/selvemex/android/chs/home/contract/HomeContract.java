/*
 * Declares the MVP contract for a home screen: a View of display callbacks, an abstract Presenter
 * tied to that View and Model through BasePresenter, and a Model whose loads return rx
 * Observables. Every Presenter method returns void. The View declares the callbacks that carry
 * loaded favourites, the title description and user info, such as showArticlescrap,
 * showLoadMoreArticlescrap and showUserInfo. showNoMoreLoading and loadMoreComplete carry no data.
 */
package com.selvemex.android.chs.home.contract;

import android.support.v4.util.ArrayMap;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data.AddressInfo;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.DothingBean;
import com.selvemex.android.chs.bean.UserInfo;

import java.util.List;

import rx.Observable;

public interface HomeContract {
    /**
     * Typed on this contract's Presenter through BaseView, so screen and presenter types are
     * paired at compile time.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 设置刷新收藏夹回调
         */
        void loadMoreComplete();

        /**
         * 展示地址
         */
        void showDrawerParams(List<String> locations, List<Integer> pics, Boolean isLogin);

        /**
         * 展示收藏夹回调
         */
        void showArticlescrap(List<ArticleBean.Data> articleBean);

        /**
         * 在最底部,没有数据
         */
        void showNoMoreLoading();

        /**
         * 展示收藏夹
         */
        void showLoadMoreArticlescrap(List<ArticleBean.Data> articleBean);

        /**
         * 实现正在刷新动画
         */

        void setRefreshing(boolean b);

        /**
         * 展示标题描述
         */
        void showTitleDescribe(DothingBean.DataBean titleDecribeBean);

        /**
         * 显示产品模块
         */
        void upDataAndLoadMore(ArrayMap<String, String> params);

        /**
         * 显示个人中心(用户信息)
         */
        void showUserInfo(UserInfo.DataBean dataBean);

        /**
         * 设置我点过得东西到本地
         */
        void setDothingParamsToLocal();

        /**
         * 保存我点过的东西到本地
         */
        void saveDothingParamsToLocal(String name);

        /**
         * 清除登陆信息
         */
        void clearLoginInfoCache();

        /*
        * 判断登陆
        * */
        void showSignPage();
    }

    /**
     * An abstract class rather than an interface so it can extend BasePresenter with this
     * contract's View and Model types; subclasses supply the five request methods.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 请求收藏夹(ArticleBean)
         */
        public abstract void obtainArticlescrapBean(ArrayMap<String, String> param);

        /**
         * 请求加载更多收藏夹
         */
        public abstract void obtainMore();

        /**
         * 得到描述
         */
        public abstract void obtainTitleDescribe();

        /**
         * //获取地址
         */
        public abstract void obtainAddressInfo(String longitude , String latitude);

        /**
         * 获取用户信息
         */
        public abstract void obtainBaseInfo(String user_id,String token);
    }

    /**
     * Each load returns an rx Observable that a caller subscribes to for the bean or the error.
     */
    interface Model extends BaseModel {
        Observable<ArticleBean> loadArticleRemote(ArrayMap<String, String> params);

        /**
         * Takes an ArrayMap like loadArticleRemote, while Presenter.obtainMore takes no arguments,
         * so an implementation has to build or keep that map itself.
         */
        Observable<ArticleBean> loadMoreArticleRemote(ArrayMap<String, String> params);

        /**
         * Takes no parameters; its DothingBean carries the DataBean type that
         * View.showTitleDescribe accepts.
         */
        Observable<DothingBean> loadDothingRemote();

        //获取位置
        Observable<AddressInfo> loadAddressInfoRemote(String url);
        /**
         * 得到的用户信息
         */
        Observable<UserInfo> loadUserInfoRemote(String user_id);
    }

}
