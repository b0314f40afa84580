/*
 * Drives the lock screen straight against the network service, with no separate model: checking
 * whether a lock is bound to a user, loading the customer-service phone, and sending an open-lock
 * command. Each request builds a ParamsKnife packet with its own method id, runs off the main
 * thread and reports to the ILockView on the main thread. The bound check and the open command
 * hand the view either the response or null on failure, so the view decides what success means.
 * Two interface methods have empty bodies.
 */
package com.selvemex.android.chs.mvp.presenter;

import android.text.TextUtils;

import com.selvemex.android.chs.mvp.contract.ILockContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.CommonResponse;
import com.sample.ray.baselayer.data.Customer;
import com.sample.ray.baselayer.data.LockDeviceResponse;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockPresenterImpl implements ILockContract.ILockPresenter {
    private static final String TAG = "tag";
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null, and
     * each of the three request methods calls it first.
     */
    private ILockContract.ILockView iLockView;

    public LockPresenterImpl(ILockContract.ILockView iLockView) {
        this.iLockView = iLockView;
    }

    public LockPresenterImpl() {
    }

    @Override
    public void LockBonundOrNot(String openId) {
        // Progress is hidden in onNext or onError, not in onCompleted, which is empty here.
        iLockView.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);

        Map<String, String> dataPacket = new ParamsKnife.Builder()
                .methodId("2014")
                .methodParam(params)
                .build()
                .keyStore();

        StormRoid.instance()
                .baseUrl(Constant.URL_BASE).create(APIStores.class).getLockDevice(dataPacket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockDeviceResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iLockView.hideProgress();
                        // Failure is reported as a null response, so setLockBoundOrNotView has to
                        // treat null as the error case.
                        iLockView.setLockBoundOrNotView(null);
                    }

                    @Override
                    public void onNext(LockDeviceResponse lockDeviceResponse) {
                        iLockView.hideProgress();
                        if (lockDeviceResponse != null) {

                            iLockView.setLockBoundOrNotView(lockDeviceResponse);
                        }


                    }
                });
    }

    @Override
    public void getCustomerPhone() {
        iLockView.showProgress();
        // No method parameters are added; the packet carries only the method id "N001".
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N001")
                .build()
                .keyStore();

        StormRoid.instance()
                .baseUrl(Constant.URL_BASE).create(APIStores.class).baseConfig(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Customer>() {
                    @Override
                    public void onCompleted() {
                        iLockView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iLockView.hideProgress();
                    }

                    @Override
                    public void onNext(Customer customer) {
                        // Only status code 200 stores a phone and opens the dialog; for a null
                        // customer or another code, onCompleted hides the progress.
                        if (customer != null && 200 == customer.status.code) {
                            // Each non-empty entry overwrites the stored phone, so the last number
                            // in customer.data decides. An empty entry sets the fallback only
                            // while no earlier entry had a number.
                            boolean phoneFound = false;
                            for (Customer.DataBean dataBean : customer.data) {

                                if (!TextUtils.isEmpty(dataBean.phoneNumber)) {
                                    HSGlobal.getInstance().setCustomerPhone(dataBean.phoneNumber);
                                    phoneFound = true;
                                } else if (!phoneFound) {
                                    // Example: entries "", "123", "" end with "123": the first
                                    // empty entry sets the fallback, "123" replaces it, and the
                                    // later empty entry is skipped.
                                    HSGlobal.getInstance().setCustomerPhone("400-000-0000");
                                }

                            }

                            iLockView.hideProgress();
                            iLockView.showDialog();
                        }
                    }
                });


    }

    @Override
    public void getLockOneOrTwo(String phone) {


    }

    @Override
    public void goOpenLock(String devid, String openId, String action) {

        // The view is told the lock is opening before the request; this method neither shows nor
        // hides progress.
        iLockView.openLocking();
        Map<String, String> params = new HashMap<>();
        params.put("devid", devid);
        params.put("openId", openId);
        params.put("action", action);

        Map<String, String> dataPacket = new ParamsKnife.Builder()
                .methodId("2013")
                .methodParam(params)
                .build()
                .keyStore();

        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class).postParams(dataPacket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // As in the bound check, null signals failure; a null response in onNext
                        // produces no callback at all.
                        iLockView.sucessLockView(null);
                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {

                        if (commonResponse != null) {

                            iLockView.sucessLockView(commonResponse);
                        }


                    }
                });


    }

    @Override
    public void sucessLock() {


    }
}
