/*
 * Requests the personal centre's counts by handing the caller's map unchanged to the getMineCoupon
 * endpoint on Constant.URL_BASE and returning its Observable. Unlike the other models, it adds no
 * method id or keyStore step.
 */
package com.selvemex.android.chs.home.model;

import com.selvemex.android.chs.home.contract.MineContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.MyCountResult;
import com.sample.ray.baselayer.http.StormRoid;

import java.util.Map;

import rx.Observable;

public class MineModel implements MineContract.Model {
    //获取个人中心我的数量
    @Override
    public Observable<MyCountResult> getMyCount(Map<String, String> para) {

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .getMineCoupon(para);
    }


}
