/*
 * Connects the sign-in screen to _SignPluginModel. Each obtain method subscribes to one model
 * request on the io scheduler, handles the result on the main thread and calls back into the view.
 * All follow one pattern: show progress, hide it in onCompleted or onError, then map the response
 * code to view calls, where "0" (or 0) means success. The sign-state and sign-in results also
 * write the sign-in flag in HSGlobal so other screens can read it. mModel is set in the
 * constructor and never reassigned here, so the null guards always pass.
 */
package com.selvemex.android.chs.mvp.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.selvemex.android.chs.mvp.contract.SignInContract;
import com.selvemex.android.chs.mvp.model._SignPluginModel;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.data.SignDoLotteryBean;
import com.sample.ray.baselayer.data.SignInDoBean;
import com.sample.ray.baselayer.data.SignInRecordsTodayBean;
import com.sample.ray.baselayer.data.SignStateBean;
import com.sample.ray.baselayer.util.HSGlobal;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInPresenter implements SignInContract.Presenter {

    private SignInContract.View mView;
    /**
     * Typed as the concrete model rather than the contract interface; one instance per presenter.
     */
    private _SignPluginModel mModel;

    @Override
    public void start() {
        // start only asks the view to set its title parameters; no data is loaded here.
        this.mView.setTitleParams();
    }

    private final String TAG = SignInPresenter.class.getSimpleName();

    public SignInPresenter(SignInContract.View mView) {
        this.mView = mView;
        this.mModel = new _SignPluginModel();
    }

    @Override
    public void obtainSignStateRemote(String uid) {

        if (mModel != null) {
            mView.showProgress();

            mModel.loadSignStateRemote(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SignStateBean>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Progress is hidden here as well because RxJava does not call
                            // onCompleted after onError.
                            mView.hideProgress();
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of passing null to the toast.
                            mView.showAppToast( "" + e.getMessage());

                        }

                        @Override
                        public void onNext(SignStateBean signStateBean) {
                            if (null != signStateBean) {

                                // A code other than "0" leaves both the global flag and the view
                                // unchanged.
                                if (TextUtils.equals("0", signStateBean.code)) {
                                    // With code "0", res and res.data are read without null
                                    // checks, so such a response has to carry them.
                                    boolean isSigned = signStateBean.res.data.isSigned;

                                    HSGlobal.getInstance().setSignInState(isSigned);

                                    // The server's sign count goes straight to the view; a count
                                    // of 3 calls showSignInDate(3).
                                    int date = signStateBean.res.data.signCount;
                                    mView.showSignInDate(date);
                                }
                            }
                        }
                    });
        }
    }


    @Override
    public void obtainSignDoRemote(String uid) {
        if (mModel != null) {
            mView.showProgress();
            mModel.loadSignDoRemote(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SignInDoBean>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideProgress();
                            mView.showAppToast( e.getMessage() + "");
                        }

                        @Override
                        public void onNext(SignInDoBean signInDoBean) {
                            // Success sets the global flag to true without re-reading state from
                            // the server. Any other result, including a null bean, calls
                            // signInFailed.
                            if (null != signInDoBean && signInDoBean.code.equals("0")) {

                                HSGlobal.getInstance().setSignInState(true);
                                mView.signInSuccess();

                            } else {
                                mView.signInFailed();
                            }
                        }
                    });
        }
    }

    @Override
    public void obtainSignInRecordsTodyRemote(String uid) {
        if (mModel != null) {
            mView.showProgress();

            mModel.loadSignInRecordsTodyRemote(uid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SignInRecordsTodayBean>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideProgress();
                            mView.showAppToast(e.getMessage() + "");
                        }

                        @Override
                        public void onNext(SignInRecordsTodayBean bean) {
                            // This response's code is compared as a number, while the other
                            // sign-in responses compare the string "0".
                            if (null != bean && bean.code == 0) {
                                int count = bean.res.data.signCount;
                                // The whole data object goes to the view along with its sign
                                // count, read out separately.
                                mView.getSignRecordsToday(bean.res.data, count);
                            }
                        }
                    });
        }
    }

    @Override
    public void obtainSignInprize(ArrayMap<String, String> params) {

        if (mModel != null) {
            mView.showProgress();

            // The caller's map is sent as given; the presenter adds no keys.
            mModel.loadSignInprize(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SignDoLotteryBean>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideProgress();
                            // Failure shows a fixed message instead of the exception text.
                            mView.showAppToast("不能刮奖，蓝瘦香菇！");
                        }

                        @Override
                        public void onNext(SignDoLotteryBean signDoBean) {
                            if (null != signDoBean) {

                                if (TextUtils.equals("0", signDoBean.code)) {
                                    mView.signInPrizeSuccess(signDoBean.res.data);
                                } else {
                                    // A code other than "0" shows the server's res.msg and skips
                                    // signInPrizeSuccess.
                                    mView.showAppToast(signDoBean.res.msg);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void obtainSignInGetLottery(String issuseId) {

        if (mModel != null) {
            mView.showProgress();
            mModel.loadSignInGetLottery(issuseId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SignDoLotteryBean>() {
                        @Override
                        public void onCompleted() {
                            // Logs completion under the class's simple name as the tag.
                            Log.e(TAG, "onCompleted");
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideProgress();
                            mView.showAppToast("领奖失败，蓝瘦香菇！");
                            // The view receives false here as well as for a null bean or a code
                            // other than "0", so this one callback tells it every outcome.
                            mView.signInGetLottery(false);
                        }

                        @Override
                        public void onNext(SignDoLotteryBean obj) {
                            if (null != obj && TextUtils.equals("0", obj.code)) {

                                mView.signInGetLottery(true);
                            }else {
                                mView.signInGetLottery(false);
                            }
                        }
                    });
        }
    }

    @Override
    public void obtainShareInfo(Map<String, String> params) {

        if (mModel != null) {
            mView.showProgress();


            mModel.getShareLists(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShareBean>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideProgress();
                            mView.getShareInfoFailed();

                        }

                        @Override
                        public void onNext(ShareBean shareBean) {
                            // Success needs a non-null bean with non-null data.bannerDetails.
                            // Anything else calls getShareInfoFailed, the same callback a network
                            // error gets.
                            if (null != shareBean && shareBean.data.bannerDetails!=null) {

                                mView.getShareInfoSuccess(shareBean.data.bannerDetails);
                            } else {
                                mView.getShareInfoFailed();

                            }
                        }
                    });


        }
    }

}
