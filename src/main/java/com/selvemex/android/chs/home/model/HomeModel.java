/*
 * Builds request parameters for the home screen's remote data and returns an Observable for each
 * call; subscribing is left to the caller. Each loader puts its query values into a String map,
 * wraps that map with ParamsKnife under a method id, and turns it into the final key map with
 * keyStore. It then passes the key map to an APIStores endpoint that StormRoid creates against
 * Constant.URL_BASE. The carousel, article and hot-product loaders share uipParam and clear it
 * before reuse. Each of the three numbered maps belongs to one loader and is created on first use,
 * while recommended houses get a fresh map on every call.
 */
package com.selvemex.android.chs.home.model;

import android.text.TextUtils;

import com.selvemex.android.chs.home.contract.HomeFRContract;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.AddressInfo;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.BannerResult;
import com.sample.ray.baselayer.data.DothingBean;
import com.sample.ray.baselayer.data.HotProductBean_;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.RecommendHouse;
import com.sample.ray.baselayer.data.RentBean;
import com.selvemex.android.chs.bean.UserInfo;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 首页
 */

public class HomeModel implements HomeFRContract.Model {
    private final String TAG = HomeModel.class.getSimpleName();

    private Map<String, String> uipParam = new HashMap<>();
    private Map<String, String> uipParam01;
    private Map<String, String> uipParam02;
    private Map<String, String> uipParam03;

    //首页轮播图
    @Override
    public Observable<BannerResult> loadCarouselRemote() {
        // Clearing first matters because uipParam is shared: without it, keys such as pageSize
        // left over from loadArticleRemote would be sent with this carousel request.
        uipParam.clear();
        uipParam.put("category","09");
        // The navigation and advert loaders also use method id N045. Those requests differ only in
        // the category value and in the APIStores method called.
        Map<String,String> map = new ParamsKnife.Builder().methodId("N045").methodParam(uipParam).build().keyStore();
        return StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class).obtainCarouse(map) ;
    }

    /*
     * 文章
     * */
    @Override
    public Observable<ArticleBean> loadArticleRemote() {
        // This request always fetches the first page. The numbers are concatenated into strings,
        // so the request carries pageSize "3" and pageIndex "1".
        int normalPageSize = 3;
        int normalPageIndex = 1;

        uipParam.clear();
        uipParam.put("pageSize",""+normalPageSize) ;
        uipParam.put("pageIndex",""+normalPageIndex) ;
        Map<String,String> map = new ParamsKnife.Builder().methodId("N039").methodParam(uipParam).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestArticlescrap(map);
    }

    /*
     * 文章--加载更多
     * */
    @Override
    public Observable<ArticleBean> loadMoreArticleRemote(Map<String, String> param) {
        // The caller's map goes to the endpoint unchanged, with no method id or keyStore step
        // added here, so it has to arrive already built.
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestArticlescrap(param);
    }

    //热门动态
    @Override
    public Observable<DothingBean> loadDothingRemote() {
        Map<String, String> map = new ParamsKnife.Builder().methodId("N044").build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestDothing(map);
    }

    //个人信息
    @Override
    public Observable<UserInfo> loadUserInfoRemote(String sessionId) {
        // Only the method id goes into the map; the session id is handed to the endpoint as a
        // separate argument.
        Map<String, String> map = new ParamsKnife.Builder().methodId("N004").build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestUserInfo(sessionId, map);
    }

    //地址列表
    @Override
    public Observable<AddressInfo> loadAddressInfoRemote(String sessionId) {
        // As with user info, the session id is passed alongside the map rather than inside it.
        Map<String, String> map = new ParamsKnife.Builder().methodId("N034").build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .AddressList(sessionId, map);
    }

    //热门商品
    @Override
    public Observable<HotProductBean_> loadHotProductRemote() {
        int count_Hot = 3;

        // Uses the same shared map as the carousel, cleared first, and count is sent as the string
        // "3".
        uipParam.clear();
        uipParam.put("count",""+count_Hot) ;
        Map<String, String> map = new ParamsKnife.Builder().methodId("1008").methodParam(uipParam).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .requestHotProduct(map);
    }

    //加载 快捷导航图标栏
    @Override
    public Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadNavigationLists() {
        // Created lazily on the first call and reused after that. The clear keeps the map down to
        // the single category key.
        if (uipParam01 == null) {
            uipParam01 = new HashMap<>();
        }
        uipParam01.clear();
        uipParam01.put("category", "06");
        Map<String, String> map = new ParamsKnife.Builder().methodId("N045").methodParam(uipParam01).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainNavigationLists(map);
    }

    //加载 广告栏数据
    @Override
    public Observable<BaseBeanModel_02<List<OpenScreenBean>>> loadAdvertLists() {
        if (uipParam02 == null) {
            uipParam02 = new HashMap<>();
        }
        uipParam02.clear();
        uipParam02.put("category", "07");
        Map<String, String> map = new ParamsKnife.Builder().methodId("N045").methodParam(uipParam02).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainAdvertLists(map);
    }

    // 加载 租金提醒
    @Override
    public Observable<BaseBeanModel_01<RentBean>> loadRentRemind(String customNum) {
        // customNum is sent under the key originalId. HashMap accepts a null value, so this put
        // does not reject a null customNum.
        if (uipParam03 == null) {
            uipParam03 = new HashMap<>();
        }
        uipParam03.clear();
        uipParam03.put("originalId", customNum);
        Map<String, String> map = new ParamsKnife.Builder().methodId("6010").methodParam(uipParam03).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .obtainRentRemind(map);
    }

    //加载 推荐房源
    @Override
    public Observable<BaseBeanModel_01<RecommendHouse>> loadRecommendedHouseRemote(String longitude, String latitude, String locationCity) {
        // A new map is built on every call, so nothing carries over between recommendation
        // requests.
        Map <String,String> methodParam01 = new HashMap<>();
        methodParam01.put("cityName", locationCity);
        // Coordinates are added only as a pair. TextUtils.isEmpty is true for null or "", so
        // longitude "116.4" with latitude "" sends only cityName.
        if(!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)){
            methodParam01.put("longitude", longitude);
            methodParam01.put("latitude", latitude);
        }
        Map<String,String> map = new ParamsKnife.Builder().methodId("6005").methodParam(methodParam01).build().keyStore();
        return StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .loadRecommendedHouse(map);
    }

}
