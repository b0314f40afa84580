/*
 * Supplies the sign-in screen's network calls: sign state, doing a sign-in, today's records,
 * drawing and claiming a lottery prize, and share info. Each method puts its arguments in a
 * parameter map and lets ParamsKnife turn that map and a method id into a packet. It then returns
 * the unsubscribed Observable from one APIStores service that is created in the constructor. The
 * three user-id methods and the claim method reuse one shared map.
 */
package com.selvemex.android.chs.mvp.model;

import android.support.v4.util.ArrayMap;

import com.selvemex.android.chs.mvp.contract.SignInContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.data.SignDoLotteryBean;
import com.sample.ray.baselayer.data.SignInDoBean;
import com.sample.ray.baselayer.data.SignInRecordsTodayBean;
import com.sample.ray.baselayer.data.SignStateBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class _SignPluginModel implements SignInContract.Model {

    /**
     * Built by getStores during construction and reused by every request method.
     */
    private APIStores mStores;
    /**
     * Each method that fills it clears it first and puts one key, so when the packet is built the
     * map holds only the current call's key.
     */
    private Map<String , String> mParams = new HashMap<>();

    public _SignPluginModel() {
        mStores = getStores();
    }

    @Override
    public Observable<SignStateBean> loadSignStateRemote(String uid) {
        mParams.clear();
        mParams.put("userId",uid);

        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("2001")
                .methodParam(mParams)
                .build()
                .keyStore();
        return mStores.requestSignState(mPacket);
    }

    @Override
    public Observable<SignInDoBean> loadSignDoRemote(String uid) {
        mParams.clear();
        mParams.put("userId",uid);
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("2002")
                .methodParam(mParams)
                .build()
                .keyStore();
        return mStores.requestDoSign(mPacket);
    }

    @Override
    public Observable<SignInRecordsTodayBean> loadSignInRecordsTodyRemote(String uid) {
        mParams.clear();
        mParams.put("userId",uid);
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("2005")
                .methodParam(mParams)
                .build()
                .keyStore();
        return mStores.requestSignRecordsToday(mPacket);
    }

    /**
     * The caller's map is sent with its keys as given; the shared map is not touched.
     */
    @Override
    public Observable<SignDoLotteryBean> loadSignInprize(ArrayMap<String, String> params) {
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("1003")
                .methodParam(params)
                .build()
                .keyStore();
        return mStores.requestLottery(mPacket);
    }

    @Override
    public Observable<SignDoLotteryBean> loadSignInGetLottery(String issuseId) {
        mParams.clear();
        mParams.put("issuseId",issuseId);
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("1007")
                .methodParam(mParams)
                .build()
                .keyStore();
        return mStores.requestgetLottery(mPacket);
    }

    /**
     * This parameter shadows the mParams field, so the caller's map is sent, not the shared one.
     */
    @Override
    public Observable<ShareBean> getShareLists(Map<String, String> mParams) {
        Map<String , String> mPacket = new ParamsKnife.Builder()
                .methodId("N025")
                .methodParam(mParams)
                .build()
                .keyStore();
        return mStores.signInShareInfo(mPacket);
    }

    /**
     * Assigns the field as well as returning it; the constructor then stores the same object
     * again.
     */
    private  APIStores getStores() {
        mStores =  StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class);
        return mStores;
    }

}
