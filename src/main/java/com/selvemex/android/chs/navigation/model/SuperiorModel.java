/*
 * Builds the remote request for one category's goods and returns the API's Observable of
 * SuperiorBean unchanged to the presenter.
 */
package com.selvemex.android.chs.navigation.model;

import android.support.annotation.NonNull;

import com.selvemex.android.chs.navigation.contract.SuperiorContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.SuperiorBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

//todo categoryId特产分类id
public class SuperiorModel implements SuperiorContract.Model {

    /**
     * Created once per model instance against Constant.URL_BASE and shared by every call.
     */
    @NonNull
    private APIStores mStores = StormRoid.instance()
            .baseUrl(Constant.URL_BASE)
            .create(APIStores.class);

    @Override
    public Observable<SuperiorBean> obtainCategroyGoodsRemote() {
        HashMap<String, String> params = new HashMap<>();
        // The category id is a fixed literal, so every call asks for the same category whatever
        // the caller wants.
        params.put("categoryId", "639299b8-3e20-439c-aacb-e63c3b64b606");
        // Unlike the service-category request, these parameters go in through methodParam
        // alongside method id 1019 before keyStore() yields the final map.
        Map<String, String> map = new ParamsKnife.Builder().methodId("1019").methodParam(params).build().keyStore();
        return mStores.obtainCategroyGoods(map);
    }
}
