/*
 * Declares the MVP contract for a life-services screen. The Presenter requests house rent, lease
 * rent and electricity reminders plus navigation and banner lists, and the Model returns each as
 * an rx Observable. The View then gets the outcomes. The three reminder callbacks take only a
 * boolean ret, so the View receives a flag but none of the loaded RepaymentPlanBean, RentBean or
 * QuantityBean data.
 */
package com.selvemex.android.chs.home.contract;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.QuantityBean;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;

import java.util.List;

import rx.Observable;

public interface LifeServerContract {

    /**
     * showNavigationLists takes a single OpenScreenBean even though the Model loads navigation
     * data as a list, while showBannerLists takes the whole list.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示缴纳房租提醒
         */
        void showPayHouseRemind(boolean ret);

        /**
         * 显示缴纳租金提醒
         */
        void showMyLeaseRemind(boolean ret);

        /**
         * 显示待缴电费回调
         */
        void showLifeElectRemind(boolean ret);

        /*
        * 显示导航栏回调
        * */
        void showNavigationLists(boolean ret, OpenScreenBean data);

        /*
        * 显示轮播
        * */
        void showBannerLists(boolean ret, List<OpenScreenBean> data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * 缴纳房屋租金提醒
         */
        public abstract void obtainPayHouseRemind(String user_id);

        /**
         * 租金提醒
         */
        public abstract void obtainPayRentRemind(String house_id, String user_id);

        /**
         * 缴纳电费提醒
         */
        public abstract void obtainLifeElectRemind(String user_id);

        /*
        * 导航栏请求
        * */
        public abstract void obtainNavigationLists();

        /*
        * 轮播请求
        * */
        public abstract void obtainBannerLists();
    }

    /**
     * Loads are keyed differently from requests: loadPayRentRemind and loadLifeElectRemind take a
     * house_id, obtainLifeElectRemind receives only a user_id, and obtainPayRentRemind receives
     * both.
     */
    interface Model extends BaseModel {
        /**
         * 缴纳房屋租金提醒
         */
        Observable<BaseBeanModel_01<RepaymentPlanBean>> loadPayHouseRemind(String user_id);

        /**
         * 欠租提醒
         */
        Observable<BaseBeanModel_01<RentBean>> loadPayRentRemind(String house_id);

        /**
         * 缴纳电费提醒
         */
        Observable<QuantityBean> loadLifeElectRemind(String house_id);

        /*
        * 加载导航栏数据
        * */
        Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadNavigationLists();

        /*
        * 加载轮播数据
        * */
        Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadBannerLists();
    }
}
