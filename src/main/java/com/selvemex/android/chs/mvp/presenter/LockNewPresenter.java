/*
 * Asks the model for the user's lock information off the main thread and shows the result on the
 * main thread. Progress is shown before the request and hidden when the stream completes or fails;
 * mView and mModel come from the contract's base presenter.
 */
package com.selvemex.android.chs.mvp.presenter;

import android.text.TextUtils;

import com.selvemex.android.chs.mvp.contract.LockNewContract;
import com.sample.ray.baselayer.data.LockDeviceResponse;
import com.sample.ray.baselayer.util.LogUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：获取绑定锁的信息
 */
public class LockNewPresenter extends LockNewContract.Presenter {


    @Override
    public void obtainLockInfo(String openId) {

        mView.showProgress();

        mModel.obtainLockInfo(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockDeviceResponse>() {
                    @Override
                    public void onCompleted() {
                        mView.hideProgress();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the view gets no error callback beyond the
                        // hidden progress.
                        mView.hideProgress();

                        LogUtil.e( "obtainLockInfo<>获取失败<>" + e.getMessage());
                    }

                    @Override
                    public void onNext(LockDeviceResponse lockDeviceResponse) {

                        // Only a response whose code is the string "0" reaches the view; any other
                        // code is dropped without a view call.
                        if (lockDeviceResponse != null && TextUtils.equals("0",lockDeviceResponse.getCode())) {

                            mView.showLockInfo(lockDeviceResponse.getRes().getData());

                        }



                    }
                });
    }
}
