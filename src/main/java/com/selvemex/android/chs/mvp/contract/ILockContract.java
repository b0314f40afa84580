/*
 * Pairs a lock view with its presenter. The presenter methods take user, lock and time values as
 * strings. The view methods receive the results, such as a LockDeviceResponse for
 * setLockBoundOrNotView or a CommonResponse for sucessLockView.
 */
package com.selvemex.android.chs.mvp.contract;

import com.selvemex.android.chs.mvp.base.BaseIPresenter;
import com.selvemex.android.chs.mvp.base.BaseIView;
import com.sample.ray.baselayer.data.CommonResponse;
import com.sample.ray.baselayer.data.LockDeviceResponse;

public interface ILockContract {

    interface ILockView extends BaseIView {
        void openLocking();
        void showDialog();
        void setLockBoundOrNotView(LockDeviceResponse response);
        void sucessLockView(CommonResponse commonResponse);
        void setLockOneOrTwoView(String lockId);
    }
    interface ILockPresenter extends BaseIPresenter {
        void LockBonundOrNot(String userId );
        void goOpenLock(String lockId,String userId,String currentTime);
        void sucessLock();
        void getLockOneOrTwo(String lockId);
        void getCustomerPhone();
    }
}
