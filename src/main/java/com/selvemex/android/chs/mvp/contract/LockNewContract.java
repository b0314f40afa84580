/*
 * Declares the lock-info screen as a view, presenter and model. The presenter's obtainLockInfo
 * takes a user id, the model returns an rx Observable of LockDeviceResponse for that id, and the
 * view receives its Data part through showLockInfo.
 */
package com.selvemex.android.chs.mvp.contract;

import com.selvemex.android.chs.base.mvp.BaseModel;
import com.selvemex.android.chs.base.mvp.BasePresenter;
import com.selvemex.android.chs.base.mvp.BaseView;
import com.sample.ray.baselayer.data.LockDeviceResponse;

import rx.Observable;

public interface LockNewContract {

    interface View extends BaseView<Presenter> {

        void showLockInfo(LockDeviceResponse.Data data);
    }

    /**
     * An abstract class rather than an interface, because it extends BasePresenter typed with this
     * contract's View and Model.
     */
    abstract class Presenter extends BasePresenter<View,Model> {

        public abstract void obtainLockInfo(String userId);
    }

    interface Model extends BaseModel {

        Observable<LockDeviceResponse> obtainLockInfo(String userId);
    }
}
