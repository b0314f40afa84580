/*
 * Declares the MVP contract for an account screen. The Presenter fetches user info by phone and
 * wallet and coupon counts by user id. The Model loads the counts as an rx Observable, and IView
 * shows a logged-out layout, the user info or those counts.
 */
package com.selvemex.android.chs.home.contract;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data.MyCountResult;

import java.util.Map;

import rx.Observable;

public interface MineContract {

    interface IView extends BaseView<Presenter> {
        /**
         * 设置未登陆的显示布局
         */
        void setNotLogLayout();

        /**
         * 显示用户信息
         */
        void showUserInfo();

        /*
        * 显示钱包和优惠券
        * */
        void showWalletAndCoupons(MyCountResult data);
    }

    abstract class Presenter extends BasePresenter<IView, Model> {
        /**
         * 获取用户信息
         */
        public abstract void getUserInfo(String phone);

        /**
         * Overload adding isForceRefresh; as a boxed Boolean it also accepts null.
         */
        public abstract void getUserInfo(String phone, Boolean isForceRefresh);

        /*
        * 请求钱包和优惠券
        * */
        public abstract void getMyCount(String userId);
    }

    /**
     * Takes a parameter Map, whereas Presenter.getMyCount takes a single userId string.
     */
    interface Model extends BaseModel {
        /*
        * 请求钱包和优惠券
        * */
        Observable<MyCountResult> getMyCount(Map<String, String> params);
    }
}
