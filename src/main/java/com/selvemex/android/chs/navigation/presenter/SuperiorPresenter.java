/*
 * Fetches one category's goods from the model and hands every emitted bean straight to the view.
 * The request runs on the io scheduler and callbacks arrive on the Android main thread. Neither
 * progress nor a result check is applied; errors are shown as a toast.
 */
package com.selvemex.android.chs.navigation.presenter;

import com.selvemex.android.chs.navigation.contract.SuperiorContract;
import com.sample.ray.baselayer.data.SuperiorBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuperiorPresenter extends SuperiorContract.Presenter {

    @Override
    public void obtainCategroyGoods() {
        // Without an attached model the method returns silently.
        if (mModel != null) {
            mModel.obtainCategroyGoodsRemote()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SuperiorBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The throwable's message is shown as is, so a null message produces a
                            // toast with no useful text.
                            mView.showAppToast(e.getMessage());
                        }

                        @Override
                        public void onNext(SuperiorBean superiorBean) {
                            mView.setCategroyGoods(superiorBean);
                        }
                    });
        }
    }
}
