/*
 * Builds the remote request for service categories and returns the API's Observable of
 * _CategoryBean unchanged, with no caching or transformation.
 */
package com.selvemex.android.chs.navigation.model;

import android.support.annotation.NonNull;

import com.selvemex.android.chs.navigation.contract.ReloactationContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data._CategoryBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.Map;

import rx.Observable;

public class ReloacationModel implements ReloactationContract.Model {

    /**
     * Created once per model instance from the StormRoid builder against Constant.URL_BASE and
     * reused by every call.
     */
    @NonNull
    private APIStores mStores = StormRoid.instance()
            .baseUrl(Constant.URL_BASE)
            .create(APIStores.class);

    @Override
    public Observable<_CategoryBean> obtainServiceCategoryRemote() {
        // The request map holds only method id 1009 with no extra parameters; keyStore() produces
        // the map passed to the API.
        Map<String, String> params = new ParamsKnife.Builder().methodId("1009").build().keyStore();
        return mStores.getServiceCategory(params);
    }
}
