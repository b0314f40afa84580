/*
 * Builds the requests behind the life-service screen's banner, repayment reminder, rent reminder
 * and electricity reminder, following the same pattern as the home model. A lazily created field
 * map receives the query value, and ParamsKnife adds the method id and produces the key map.
 * StormRoid then creates the APIStores endpoint on Constant.URL_BASE, which returns the
 * Observable. Each of these loaders owns one of the numbered maps, so calls to different loaders
 * never share parameters.
 */
package com.selvemex.android.chs.home.model;

import com.selvemex.android.chs.home.contract.LifeServerContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.QuantityBean;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LifeServerModel implements LifeServerContract.Model {
    private Map<String, String> uipParam01;
    private Map<String, String> uipParam02;
    private Map<String, String> uipParam03;
    private Map<String, String> uipParam04;

    //加载 快捷导航图标栏
    @Override
    public Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadNavigationLists() {
        return null;
    }

    //加载 广告轮播
    @Override
    public Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadBannerLists() {
        // The banner list is requested through obtainNavigationLists with method N045 and category
        // "08". This is the same endpoint the home model uses for its navigation icons with
        // category "06".
        if (uipParam02 == null) {
            uipParam02 = new HashMap<>();
        }
        uipParam02.clear();
        uipParam02.put("category", "08");
        Map<String, String> map = new ParamsKnife.Builder().methodId("N045").methodParam(uipParam02).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainNavigationLists(map);
    }

    //加载 还款计划提醒
    @Override
    public Observable<BaseBeanModel_01<RepaymentPlanBean>> loadPayHouseRemind(String customNum) {
        if (uipParam03 == null) {
            uipParam03 = new HashMap<>();
        }
        uipParam03.clear();
        // customNum goes under originalId with method 1026, not the 6010 that the home model's
        // rent reminder sends with the same key.
        uipParam03.put("originalId",customNum);
        Map<String,String> map = new ParamsKnife.Builder().methodId("1026").methodParam(uipParam03).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainPayHouseRemind(map);
    }

    //加载 房租提醒
    @Override
    public Observable<BaseBeanModel_01<RentBean>> loadPayRentRemind(String phone) {
        if (uipParam04 == null) {
            uipParam04 = new HashMap<>();
        }
        uipParam04.clear();
        // The phone number is sent as mobile under J009 to obtainRentRemind, the same endpoint the
        // home model calls with 6010 and an originalId.
        uipParam04.put("mobile", phone);
        Map<String, String> map = new ParamsKnife.Builder().methodId("J009").methodParam(uipParam04).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainRentRemind(map);
    }

    //加载 电量提醒
    @Override
    public Observable<QuantityBean> loadLifeElectRemind(String openId) {
        if (uipParam01 == null) {
            uipParam01 = new HashMap<>();
        }
        // uipParam01 only ever receives openId, so each put replaces the previous value and the
        // map holds that single key.
        uipParam01.put("openId", openId);
        Map<String, String> map = new ParamsKnife.Builder().methodId("2008").methodParam(uipParam01).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .getElectrictiy(map);
    }
}
