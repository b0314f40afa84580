/*
 * Builds the parameter maps for tenant contract, rent and payment requests and hands them to the
 * APIStores service. Almost every method wraps the caller's map with ParamsKnife under a fixed
 * method id, takes the keyStore map from that, and passes it to the matching APIStores endpoint
 * created through StormRoid against Constant.URL_BASE. The class keeps no state, and each call
 * builds a fresh request chain and returns its rx Observable to the caller.
 * uploadPhotoToJavaServer is the exception: it skips ParamsKnife and targets a different base URL.
 */
package com.selvemex.android.chs.tenant;

import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ContractStatus;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.data.Reponse;
import com.sample.ray.baselayer.data.Res;
import com.sample.ray.baselayer.data.TenantContract;
import com.sample.ray.baselayer.data.TenantContractHistory;
import com.sample.ray.baselayer.data.TenantPayHistory;
import com.selvemex.android.chs.bean.UnCouponBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;

import java.util.Map;

import rx.Observable;

public class TenantRequest {

    /**
     * The caller's data map becomes the method parameters, the method id selects the server
     * operation, and keyStore yields the final map sent to obtainContractInfo.
     */
    public static Observable<TenantContract> getTenantContact(Map<String, String> data) {

        Map<String, String> map = new ParamsKnife.Builder().
                methodId("5021").
                methodParam(data).
                build().keyStore();

        // A service instance is created through StormRoid on every call rather than cached in this
        // class.
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainContractInfo(map);
    }

    /**
     * Here the names are swapped: map is the caller's input and data is the wrapped request.
     */
    public static Observable<ContractStatus> getContractStatus(Map<String, String> map) {

        Map<String, String> data = new ParamsKnife.Builder()
                .methodId("1045")
                .methodParam(map)
                .build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainContractStatus(data);
    }

    /**
     * Returns the same TenantContract type as getTenantContact, but through method id 4019 and the
     * obtainOnlyContractInfo endpoint.
     */
    public static Observable<TenantContract> getOnlyTenantContact(Map<String, String> map) {
        Map<String, String> data = new ParamsKnife.Builder()
                .methodId("4019")
                .methodParam(map)
                .build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainOnlyContractInfo(data);
    }

    /**
     * The result comes wrapped in BaseBeanModel_01 with a RentBean payload, as does every later
     * method except the last two.
     */
    public static Observable<BaseBeanModel_01<RentBean>> getOldRentStatus(Map<String, String> map) {
        Map<String, String> data = new ParamsKnife.Builder()
                .methodId("J016")
                .methodParam(map)
                .build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainOldRent(data);
    }

    /**
     * 获取租客还款计划
     */
    public static Observable<BaseBeanModel_01<RepaymentPlanBean>> getPayHousePlan(Map<String, String> data) {
        // Method id 1026 is sent to obtainPayHouseRemind, so the endpoint name differs from this
        // method's name.
        Map<String, String> params = new ParamsKnife.Builder().
                methodId("1026").
                methodParam(data).
                build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainPayHouseRemind(params);
    }

    /**
     * 获取租客缴纳的还款历史
     */
    public static Observable<BaseBeanModel_01<TenantPayHistory>> getTenantPayHistory(Map<String, String> data) {
        // Same wrapping pattern with id 6009; only the endpoint and payload type change.
        Map<String, String> params = new ParamsKnife.Builder().
                methodId("6009").
                methodParam(data).
                build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainTenantPayHistory(params);
    }

    /**
     * 租客查看历史合同列表信息
     */
    public static Observable<BaseBeanModel_01<TenantContractHistory>> getTenantContractHistory(Map<String, String> data) {
        // Same pattern with id 4031 for the contract history list.
        Map<String, String> params = new ParamsKnife.Builder().
                methodId("4031").
                methodParam(data).
                build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainTenantContractHistory(params);
    }

    /**
     * 上传新电子合同
     */
    public static Observable<BaseBeanModel_01> uploadContract(Map<String, String> data) {
        // Uses method id 4028, like uploadPhotoContract; the result here is an untyped
        // BaseBeanModel_01.
        Map<String, String> params = new ParamsKnife.Builder().
                methodId("4028").
                methodParam(data).
                build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .uploadContractContent(params);
    }
    /**
     * 上传新电子合同
     */
    public static Observable<BaseBeanModel_01<UnCouponBean>> uploadPhotoContract(Map<String,String> data){
        // Same id 4028 as uploadContract, but sent to uploadContractPicContent and read back with
        // an UnCouponBean payload.
        Map<String, String> params = new ParamsKnife.Builder().
                methodId("4028").
                methodParam(data).
                build().keyStore();

        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .uploadContractPicContent(params);
    }

    /**
     * 上传合同签名图片到JAVA端
     */
    public static Observable<Reponse<Res>> uploadPhotoToJavaServer(Map<String, String> params) {

        // params go to uploadPicToJavaServer unchanged, with no method id, and the base URL is
        // PHOTO$URL_BASE instead of URL_BASE.
        return StormRoid.instance()
                .baseUrl(Constant.PHOTO$URL_BASE)
                .create(APIStores.class)
                .uploadPicToJavaServer(params);
    }
}
