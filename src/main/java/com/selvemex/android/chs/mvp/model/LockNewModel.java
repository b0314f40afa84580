/*
 * Builds the request that fetches lock-device information for one user and returns the network
 * Observable unsubscribed, so the caller picks the threads. The openId goes into a parameter map
 * that ParamsKnife packs with method id "2014" into the packet that is sent.
 */
package com.selvemex.android.chs.mvp.model;

import com.selvemex.android.chs.mvp.contract.LockNewContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.LockDeviceResponse;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LockNewModel implements LockNewContract.Model {

    @Override
    public Observable<LockDeviceResponse> obtainLockInfo(String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);

        Map<String, String> dataPacket = new ParamsKnife.Builder()
                .methodId("2014")
                .methodParam(params)
                .build()
                .keyStore();

        // A new APIStores service is created on each call; this model keeps no state.
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE).create(APIStores.class).getLockDevice(dataPacket);
    }
}
