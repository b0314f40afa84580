/*
 * Fetches service categories from the model and drives the view through the request. The network
 * work runs on the io scheduler and results arrive on the Android main thread. Progress is shown
 * on subscribe and hidden on completion or error. Only a response with code "0" and a non-null
 * data list reaches the view; any other code is shown as a toast instead.
 */
package com.selvemex.android.chs.navigation.presenter;

import android.text.TextUtils;

import com.selvemex.android.chs.navigation.contract.ReloactationContract;
import com.sample.ray.baselayer.data._CategoryBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReloacationPresenter extends ReloactationContract.Presenter {

    @Override
    public void obtainServiceCategory() {
        // With no model attached the call does nothing, and no progress is shown.
        if (mModel != null) {
            mModel.obtainServiceCategoryRemote()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> mView.showProgress())
                    .filter(categoryBean -> categoryBean != null)
                    .filter(categoryBean -> {
                        // A failure code such as "1" shows the server's message, and the next
                        // filter then drops the bean.
                        if (!TextUtils.equals("0", categoryBean.code)) {
                            mView.showAppToast("" + categoryBean.res.msg);
                        }
                        // Dropped beans never reach onNext, but the stream still completes, so
                        // onCompleted hides the progress even when the view gets no data.
                        return TextUtils.equals("0", categoryBean.code) && categoryBean.res.data != null
                                && categoryBean.res.data.list != null;
                    })
                    .subscribe(new Subscriber<_CategoryBean>() {
                        @Override
                        public void onCompleted() {
                            mView.hideProgress();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.hideProgress();
                            mView.showAppToast(e.getMessage());
                        }

                        @Override
                        public void onNext(_CategoryBean categoryBean) {
                            mView.setCategoryDatas(categoryBean);
                        }
                    });
        }
    }
}
