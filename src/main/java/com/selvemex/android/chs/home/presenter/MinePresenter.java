/*
 * Presenter for the "mine" screen. It makes two remote requests, the account-count request under
 * method id 1010 and the user-info request, and hands the results to the view on the Android main
 * thread after the network work runs on the io scheduler. start() must run before getUserInfo,
 * because only start() creates the HomeModel that getUserInfo uses; getMyCount goes through the
 * contract's model instead. A successful user-info response copies each returned profile record
 * into the HSGlobal singleton and marks the user logged in. A Forbidden error instead wipes the
 * login state through clearLoginInfoCache.
 */
package com.selvemex.android.chs.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selvemex.android.chs.home.contract.MineContract;
import com.selvemex.android.chs.home.model.HomeModel;
import com.selvemex.android.chs.util.NetUtil;
import com.sample.ray.baselayer.data.MyCountResult;
import com.selvemex.android.chs.bean.UserInfo;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MinePresenter extends MineContract.Presenter {
    private static final String TAG = "tag";

    /**
     * Created only in start() and null until then, so a getUserInfo call made before start() would
     * throw.
     */
    private HomeModel homeModel;

    @Override
    public void start() {
        homeModel = new HomeModel();
    }

    @Override
    public void getMyCount(String userId) {
        // Progress is hidden in both onCompleted and onError, so every way the request can end
        // closes the indicator.
        mView.showProgress();
        // userId is the only business parameter; ParamsKnife combines it with method id 1010 into
        // the final key/value map sent to the model.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        //组装参数
        Map<String, String> buildAllParams = new ParamsKnife.Builder()
                .methodId("1010")
                .methodParam(map)
                .build().keyStore();

        mModel.getMyCount(buildAllParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyCountResult>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.showAppToast("联网失败");
                        Log.e(TAG, "onError-->" + e.getMessage());
                    }

                    @Override
                    public void onNext(MyCountResult myCountResult) {
                        // A null result is dropped without notice, and progress still ends in
                        // onCompleted.
                        if (myCountResult == null)
                            return;
                        mView.showWalletAndCoupons(myCountResult);
                    }
                });
    }

    @Override
    public void getUserInfo(String idtoken) {
        // Passes false, so a success or a Forbidden error updates global state but never changes
        // the layout.
        getUserInfo(idtoken, false);
    }

    @Override
    public void getUserInfo(String idtoken, final Boolean setLayout) {
        Observable<UserInfo> userInfoObservable = homeModel.loadUserInfoRemote(idtoken);
        userInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // "Forbidden" anywhere in the message takes the logout branch, for example
                        // "HTTP 403 Forbidden"; any other error, including one with a null
                        // message, is only printed.
                        String msg = e.getMessage();
                        if ((msg != null && msg.contains("Forbidden")) || TextUtils.equals("HTTP 403 Forbidden", e.getMessage())) {
                            clearLoginInfoCache();
                            // setLayout is a boxed Boolean that is unboxed here and in onNext, so
                            // callers must pass a non-null value.
                            if (setLayout) {
                                mView.setNotLogLayout();
                            }
                        } else {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        Log.e(TAG, "onNext:用户信息 " + new Gson().toJson(userInfo));
                        if (userInfo == null)
                            return;
                        // Each element of userInfo.data is handled in turn on the main thread;
                        // with several records the last one's values remain in HSGlobal, and
                        // showUserInfo runs once per record when setLayout is true.
                        Observable.from(userInfo.data).subscribe(new Action1<UserInfo.DataBean>() {
                            @Override
                            public void call(UserInfo.DataBean dataBean) {
                                String callPhone = dataBean.cellPhone;
                                String nickName = dataBean.nickName;
                                String avartUrl = dataBean.avartUrl;
                                String mHasTradePwd = dataBean.hasTradePwd;
                                String mGender = dataBean.gender;
                                String mCertifyStatus = dataBean.certifyStatus;
                                String mAmount = dataBean.amount;
                                String isSigned = dataBean.isSigned;
                                // Gender "1" becomes "男"; any other value, including null, becomes
                                // "女".
                                String gender = TextUtils.equals(mGender, "1") ? "男" : "女";
                                // Only "1" counts as signed; any other value, including null,
                                // gives false.
                                Boolean signState = TextUtils.equals("1", isSigned) ? true : false;
                                // An empty or null amount is stored as "0.0", so HSGlobal always
                                // receives a numeric-looking string.
                                if (TextUtils.isEmpty(mAmount)) {
                                    mAmount = "0.0";
                                }
                                HSGlobal.getInstance().setCellPhone(callPhone)
                                        .setNickName(nickName)
                                        .setGender(gender)
                                        .setAvartURL(avartUrl)
                                        .setHasTradePwd(mHasTradePwd)
                                        .setAmount(mAmount)
                                        .setGender(gender)
                                        .setCertifyStatus(mCertifyStatus)
                                        .setSignInState(signState)
                                        .setLogin(true)
                                        .setIsGetUserOK(true);
                                if (setLayout)
                                    mView.showUserInfo();
                            }
                        });
                    }
                });
    }

    /**
     * Resets the HSGlobal login state and NetUtil's IM state; the Forbidden branch calls it, and
     * it is public so other code can trigger the same logout.
     */
    public void clearLoginInfoCache() {
        HSGlobal.getInstance().setLoginOut();
        NetUtil.getInstance().setIMout();
    }
}
