/*
 * Drives the home screen by loading its sections from the model and handing each result or failure
 * to mView. Each load asks the model for an RxJava Observable, runs it on the io scheduler and
 * delivers the result on the Android main thread. Each model-backed load returns at once when
 * mModel is null, so nothing is requested before a model is attached. State shared between calls
 * lives outside the class. HSGlobal supplies the login flags, open id and phone number. SpUtil
 * keeps the last located city and its coordinates, so obtainLocation can skip a new location fix
 * on later calls.
 */
package com.selvemex.android.chs.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.home.contract.HomeFRContract;
import com.selvemex.android.chs.util.BaiduUtil;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.BannerResult;
import com.sample.ray.baselayer.data.DothingBean;
import com.sample.ray.baselayer.data.HotProductBean_;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.util.SpUtil;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;
import com.sample.ray.baselayer.widget.MySubscriber_01;
import com.sample.ray.baselayer.widget.MySubscriber_02;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * FileName: HomeFRPresenter<br/>
 * Description: 首页MVP 业务逻辑处理部分<br/>
 */
public class HomeFRPresenter extends HomeFRContract.Presenter {

    /**
     * Log tag used by the article, title and load-more error logs; the carousel logs use the
     * literal "Tag" instead.
     */
    final String TAG = HomeFRPresenter.class.getSimpleName();

    /**
     * Left empty because the loads begin from start rather than from a manual trigger.
     */
    @Override
    public void initNetByHand() {
        // no need ...
    }

    /**
     * The six requests are subscribed one after another without waiting, so their results reach
     * the view in whatever order the network answers. Only the navigation load calls
     * onResfrshComplete, so the refresh indicator ends when that request finishes, whatever state
     * the other five are in.
     */
    @Override
    public void start() {
        // [广告滚动]
        obtainCarousels();
        // [标题描述]
        obtainTitleDescribe();
        // [文章列表]
        obtainArticlescrap();
        // [热销楼盘]
        obtainHotProducts();
        // [获取广告列表]
        obtainAdvertLists();
        // [功能模块导航列表]
        obtainNavigationLists();
    }

    /**
     * 获取 用户分期提醒
     */
    public void obtainRentRemind() {
        // A reminder is fetched when the user is logged in and has not set the do-not-remind flag,
        // or whenever the re-login flag is set, which forces a fetch even after an opt-out.
        // Example: login true, doNotRemind true and reLogin true gives a fetch, while the same
        // with reLogin false goes to the else branch.
        if ( ( HSGlobal.getInstance().getLogin() && !HSGlobal.getInstance().getDoNotRemind() ) ||
                HSGlobal.getInstance().getReLogin() ) {
            // Clearing reLogin before the request makes the forced fetch happen once; the next
            // call falls back to the login and opt-out test.
            HSGlobal.getInstance().setReLogin( false );
            LogUtil.e( "目前是登陆状态，获取用户分期提醒 OpenId:" + HSGlobal.getInstance().getOpenId() );
            // 获取用户分期提醒
            obtainRentRemind( HSGlobal.getInstance().getOpenId() );
        } else {
            // When the conditions fail, the reminder is hidden with a false flag and empty
            // message.
            mView.displayRentRemind( null, false, "" );
        }
    }

    @Override
    public void obtainArticlescrap() {
        if ( null == mModel ) {
            return;
        }
        ( ( HomeFRContract.Model ) mModel ).loadArticleRemote().subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .filter( articleBean -> {
                    // The filter runs on the main thread because observeOn comes before it, which
                    // lets it touch mView. A non-200 status is logged and dropped. An empty but
                    // non-null data list shows a "no data" toast and still passes through when the
                    // status is 200.
                    if ( articleBean.status.code != 200 ) {
                        Log.e( TAG, articleBean.status.errorMessage );
                    }
                    if ( articleBean.data != null && articleBean.data.size() <= 0 ) {
                        mView.showAppToast( "无数据" );
                    }
                    return articleBean != null && 200 == articleBean.status.code;
                } ).subscribe( new Subscriber<ArticleBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError( Throwable e ) {
                Log.e( TAG, "onError:" + e.getMessage() );
                // Transport or parsing failures end the stream here with a fixed "network failed"
                // toast, and onNext is not called afterwards.
                mView.showAppToast( "联网失败" );
            }

            @Override
            public void onNext( ArticleBean articleBean ) {
                mView.displayArticlescrap( articleBean );
            }
        } );
    }

    @Override
    public void obtainTitleDescribe() {
        if (null == mModel) return;
        ((HomeFRContract.Model) mModel).loadDothingRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DothingBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "obtainTitleDescribe onError:" + e.getMessage());
                        mView.showAppToast("联网失败");
                        // On failure the view falls back through setDothingParamsToLocal, the
                        // counterpart of the save call made for each item on success.
                        mView.setDothingParamsToLocal();
                    }

                    @Override
                    public void onNext(DothingBean dothingBean) {
                        if (200 == dothingBean.status.code && null != dothingBean) {
                            // Observable.from emits the items of data one by one, synchronously on
                            // the main thread. Each item is displayed and its content saved in
                            // turn, so with several items the last one is the one saved last.
                            Observable.from(dothingBean.data).subscribe(bean->{
                                mView.displayTitleDescribe(bean);
                                mView.saveDothingParamsToLocal(bean.content);
                            });
                        }
                    }
                });
    }

    @Override
    public void obtainMore(Map<String, String> moreParams) {
        // The request map is built from method id N039 plus the caller's paging parameters, and
        // keyStore's result is what goes to loadMoreArticleRemote.
        Map<String, String> baseMap = new ParamsKnife.Builder().methodId("N039")
                .methodParam(moreParams).build().keyStore();
        if (null == mModel) {
            return;
        }
        ((HomeFRContract.Model) mModel).loadMoreArticleRemote(baseMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleBean>() {
                    @Override
                    public void onCompleted() {
                        // loadMoreComplete also runs in onError, because Rx does not call
                        // onCompleted after onError.
                        mView.loadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "obtainMore onError:" + e.getMessage());
                        mView.showAppToast("联网失败");
                        mView.loadMoreComplete();
                    }

                    @Override
                    public void onNext(ArticleBean bean) {
                        if (null != bean) {
                            // A non-200 response is dropped without a message; onCompleted still
                            // follows and ends the load-more state.
                            if (200 == bean.status.code) {
                                mView.displayMoreArticlescrap(bean);
                            }

                        }

                    }
                });
    }

    @Override
    public void obtainHotProducts() {
        if (null == mModel) {
            return;
        }
        ((HomeFRContract.Model) mModel).loadHotProductRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HotProductBean_>() {
                    @Override
                    public void onError(Throwable e) {
                        // Transport errors and unsuccessful response codes report failure through
                        // the same view call.
                        mView.obtainHotProductsFailed();
                    }

                    @Override
                    public void onNext(HotProductBean_ bean) {
                        // Success here is a code equal to the string "0", unlike the article and
                        // title feeds, which test a numeric status of 200.
                        if (null != bean && TextUtils.equals(bean.code, "0")) {
                            mView.displayHotProducts(bean);
                        } else {
                            mView.obtainHotProductsFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void obtainNavigationLists() {
        if (null == mModel) {
            return;
        }
        ((HomeFRContract.Model) mModel).loadNavigationLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_02<BaseBeanModel_02<List<OpenScreenBean>>>() {
                    @Override
                    public void _onNext(BaseBeanModel_02<List<OpenScreenBean>> listBaseBeanModel_02) {
                        mView.displayNavigationLists(listBaseBeanModel_02.data, true, "");
                        // onResfrshComplete runs on both the success and error paths, so
                        // pull-to-refresh stops whether or not the list loaded.
                        mView.onResfrshComplete();
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.displayNavigationLists(null, false, errorMsg);
                        mView.onResfrshComplete();
                    }
                });
    }

    @Override
    public void obtainAdvertLists() {
        if (null == mModel) {
            return;
        }
        ((HomeFRContract.Model) mModel).loadAdvertLists()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_02<BaseBeanModel_02<List<OpenScreenBean>>>() {
                    @Override
                    public void _onNext(BaseBeanModel_02<List<OpenScreenBean>> listBaseBeanModel_02) {
                        // Unlike the navigation list, the advert result does not end the refresh
                        // state.
                        mView.displayAdvertLists(listBaseBeanModel_02.data, true, "");
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        mView.displayAdvertLists(null, false, errorMsg);
                    }
                });
    }

    @Override
    public void obtainRentRemind(String openId) {
        if (null == mModel) {
            return;
        }
        ((HomeFRContract.Model) mModel).loadRentRemind(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<RentBean>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<RentBean> rentBeanBaseBeanModel_01) {
                        LogUtil.e("obtainRentRemind 成功");
                        // The RentBean is carried in res and is shown with a true flag and an
                        // empty message.
                        mView.displayRentRemind(rentBeanBaseBeanModel_01.res, true, "");
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        LogUtil.e("obtainRentRemind 失败：" + errorMsg);
                        mView.displayRentRemind(null, false, errorMsg);
                    }
                });
    }

    @Override
    public void obtainLocation() {
        // The cached city key ends with the phone number from HSGlobal, so each account keeps its
        // own city. Longitude and latitude use fixed keys that are shared across accounts.
        String location = SpUtil.getInstance(IJAPP.getAppContext()).getStringData("location_city" +
                        HSGlobal.getInstance().getCellPhone(), "");
        // An empty cached city means no earlier successful fix for this phone number, so a new
        // location is requested. Otherwise the cached city is shown with a false flag, and the
        // stored coordinate strings are reused.
        if (TextUtils.isEmpty(location)) {
            // 获取当前位置，并且获取推荐楼盘
            getNetLocation();
        } else {
            // 显示当前位置
            mView.displayLocation(false, location);
            // 获取经纬度
            String location_long = SpUtil.getInstance(IJAPP.getAppContext()).getStringData("location_long", "");
            String location_lat = SpUtil.getInstance(IJAPP.getAppContext()).getStringData("location_lat", "");
            // 获取推荐楼盘
            obtainRecommendedHouse(location_long, location_lat, location);
        }

    }

    private void getNetLocation() {
        // The listener is registered before reLoaction starts the fix, so the result is delivered
        // to this callback.
        BaiduUtil.getInstance().setLocationListener(new BaiduUtil.LocationListener() {
            @Override
            public void locationInfo(boolean locationStatus, final String location, final BDLocation bdLocation) {
                // A fix counts only when the status is true, the city is non-empty and a
                // BDLocation is present. On success the trimmed city is shown with a true flag and
                // stored together with the longitude and latitude for the next obtainLocation
                // call. Any other case shows 上海 with a false flag, passes null coordinates and
                // saves nothing.
                if (locationStatus && !TextUtils.isEmpty(location) && bdLocation != null) {
                    // 定位
                    String mLocation = location;
                    // A trailing 市 suffix is removed, so 杭州市 becomes 杭州; a name without the suffix
                    // is kept as is.
                    if (mLocation.endsWith("市")) {
                        int lastIndex = mLocation.lastIndexOf("市");
                        mLocation = mLocation.substring(0, lastIndex);
                    }
                    // 显示定位信息
                    mView.displayLocation(true, mLocation);
                    // 保存当前定位信息
                    SpUtil.getInstance(IJAPP.getAppContext()).setStringData("location_city" +
                                    HSGlobal.getInstance().getCellPhone(), mLocation)
                            .setStringData("location_long", "" + bdLocation.getLongitude())
                            .setStringData("location_lat", "" + bdLocation.getLatitude());
                    // 获取推荐楼盘
                    obtainRecommendedHouse(bdLocation.getLongitude() + "", bdLocation.getLatitude() + "", mLocation);
                } else {
                    // 无法定位时显示默认位置
                    mView.displayLocation(false, "上海");
                    // 获取默认推荐楼盘
                    obtainRecommendedHouse(null, null, "上海");
                }
            }
        }).reLoaction();
    }

    /**
     * Has no body in this class, so the calls from the location paths return at once.
     */
    @Override
    public void obtainRecommendedHouse(String longitude, String latitude, String locationCity) {
        // no need ...
    }

    @Override
    public void obtainCarousels() {
        if ( null == mModel ) {
            return;
        }
        ( ( HomeFRContract.Model ) mModel ).loadCarouselRemote().
                subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .filter( bannerResult ->
                      bannerResult.status.code == 200 && bannerResult.data != null )
                .flatMap( bannerResult -> Observable.just( bannerResult.data) )
                .subscribe( new Subscriber<List<BannerResult.DataResult>>() {
                    // Only a 200 response with non-null data reaches this subscriber, unwrapped by
                    // flatMap into the bare list. A response that fails the filter completes
                    // without onNext, so the carousel view is not updated.
                    @Override
                    public void onCompleted() {
                        Log.e( "Tag", "obtainCarousels[onCompleted]" );
                    }

                    @Override
                    public void onError( Throwable e ) {
                        Log.e( "Tag", "obtainCarousels[onError]" + e.getMessage() );
                        // The raw exception message is used as the toast, unlike the fixed text
                        // shown by the other loads.
                        mView.showAppToast( e.getMessage() );
                    }

                    @Override
                    public void onNext( List<BannerResult.DataResult> dataResults ) {
                        Log.e( "Tag", "obtainCarousels[onNext]" );
                        mView.displayCarouses( dataResults );
                    }
                } );
    }

}
