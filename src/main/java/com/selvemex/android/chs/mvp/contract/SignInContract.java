/*
 * Declares the sign-in screen's model, view and presenter. Each obtain method of the presenter
 * takes the same argument as a model method that returns an rx Observable. A token string is used
 * for the sign-in state, today's records, the sign-in itself and the lottery chance, an ArrayMap
 * of parameters for drawing a prize, and a Map for share data. The view methods are the outcomes a
 * presenter can report, such as signing in or fetching share info succeeding or failing, a drawn
 * prize, or the day number to show.
 */
package com.selvemex.android.chs.mvp.contract;

import android.support.v4.util.ArrayMap;

import com.selvemex.android.chs.base.mvp.BaseView;
import com.selvemex.android.chs.mvp.base.BaseIPresenter;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.data.SignDoLotteryBean;
import com.sample.ray.baselayer.data.SignInDoBean;
import com.sample.ray.baselayer.data.SignInRecordsTodayBean;
import com.sample.ray.baselayer.data.SignStateBean;

import java.util.Map;

import rx.Observable;

/**
 * desc SignIn MVP Contract
 */
public interface SignInContract {

    /**
     * Unlike LockNewContract, this Model does not extend BaseModel, and the Presenter below
     * extends BaseIPresenter rather than BasePresenter.
     */
    public interface Model{

        Observable<ShareBean> getShareLists(Map<String, String> token);

        Observable<SignInRecordsTodayBean> loadSignInRecordsTodyRemote(String token);

        Observable<SignStateBean> loadSignStateRemote(String token);

        Observable<SignInDoBean> loadSignDoRemote(String token);

        Observable<SignDoLotteryBean>loadSignInGetLottery(String token); // 获取签到的抽奖机会

        /**
         * Takes an ArrayMap of request parameters instead of a token, yet yields the same
         * SignDoLotteryBean type as loadSignInGetLottery.
         */
        Observable<SignDoLotteryBean> loadSignInprize(ArrayMap<String, String> params); // 抽奖
    }

    public interface View extends BaseView<Presenter> {

        // 展示本地日期
        void showSignInDate(int day);

        // 签到的抽奖机会
        void signInGetLottery(boolean signInGetLottery);

        // 签到成功
        void signInSuccess();
        // 签到失败
        void signInFailed();

        // 获取分享数据列表
        void getShareInfoSuccess(ShareBean.BannerDetail bannerDetail);


        // 获取分享数据列表-失败
        void getShareInfoFailed();

        // 查询签到中奖记录
        void getSignRecordsToday(SignInRecordsTodayBean.DataBean data, int position);

        void setTitleParams();


        // 抽到奖品
        void signInPrizeSuccess(SignDoLotteryBean.DataBean dataBean);


        // 刮刮卡点击状态
        void watcherScratchCardViewListener();
    }

    public interface Presenter extends BaseIPresenter {

        void start();

        // 从网络端获取到SignState
        void obtainSignStateRemote(String token);

        void obtainSignInRecordsTodyRemote(String token);

        void obtainSignDoRemote(String token);

        void obtainSignInGetLottery(String token);

        void obtainSignInprize(ArrayMap<String, String> params);

        // 获取分享数据
        void obtainShareInfo(Map<String, String> params);


    }
}
