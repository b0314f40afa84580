/*
 * Wraps the Baidu location SDK in a lazily built singleton that runs single location requests and
 * passes each result to one registered LocationListener on the main thread. reLoaction rebuilds
 * the LocationClient with the application Context, registers the shared callback, applies options
 * and starts it. The callback maps the SDK's result type to a success flag plus either the city or
 * a failure message. The listener is read when each result arrives, so one set after that point
 * misses that result; stopLocation stops the current client.
 */
package com.selvemex.android.chs.util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvemex.android.chs.IJAPP;
import com.sample.ray.baselayer.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BaiduUtil {
    /*****
     * 定位结果回调，重写onReceiveLocation方法
     *
     */
    private BDLocationListener bdLocationListener = new BDLocationListener() {

        private String mLocation;
        private boolean mLocationStatus;

        @Override
        public void onReceiveLocation(BDLocation location) {
            //以下只列举部分获取经纬度相关（常用）的结果信息

            //获取地址信息
            String addr = location.getAddrStr();
            // The values logged from here down are only logged; the listener receives just the
            // flag, the text and the location object itself.
            LogUtil.e("BaiduLocationApiDem", "addrStr: " + addr);

            //获取海拔高度信息，单位米
            double altitude = location.getAltitude();
            LogUtil.e("BaiduLocationApiDem", "altitude: " + altitude);

            //获取纬度信息
            double latitude = location.getLatitude();
            LogUtil.e("BaiduLocationApiDem", "latitude: " + latitude);

            //获取定位的建筑物信息
            String Buildingname = location.getBuildingName();
            LogUtil.e("BaiduLocationApiDem", "buildingName: " + Buildingname);

            //获取城市信息
            String city = location.getCity();
            LogUtil.e("BaiduLocationApiDem", "city: " + city);

            //获取国家信息
            String country = location.getCountry();
            LogUtil.e("BaiduLocationApiDem", "country: " + country);

            //获取定位的省份信息
            String Province = location.getProvince();
            LogUtil.e("BaiduLocationApiDem", "province: " + Province);

            //获取当前位置描述信息
            String locationDescribe = location.getLocationDescribe();
            LogUtil.e("BaiduLocationApiDem", "locationDescribe: " + locationDescribe);

            // 获取定位精度，默认值为0.0f
            float radius = location.getRadius();
            LogUtil.e("BaiduLocationApiDem", "radius: " + radius);

            // 获取卫星定位信息，如果是GPS定位结果，则会有此信息
            int SateList = location.getSatelliteNumber();
            LogUtil.e("BaiduLocationApiDem", "satelliteNumber: " + SateList);

            // 获取街道信息
            String street = location.getStreet();
            LogUtil.e("BaiduLocationApiDem", "street: " + street);

            // 获取街道码
            String streetNum = location.getStreetNumber();
            LogUtil.e("BaiduLocationApiDem", "streetNumber: " + streetNum);

            // The switch sets the flag and text passed to the listener.
            int locType = location.getLocType();
            LogUtil.e("BaiduLocationApiDem", "locType: " + locType);
            // 按定位结果类型码区分成功与失败
            switch (locType) {
                // Types 61, 65, 66 and 161 set success with the city name. The other listed types
                // set failure with a message. Any unlisted type falls to default and leaves the
                // previous values, so it repeats the last result's flag and text.
                case 61: {
                    mLocationStatus = true;
                    mLocation = city;
                    break;
                }
                case 62: {
                    mLocationStatus = false;
                    mLocation = "定位失败";
                    break;
                }
                case 63: {
                    mLocationStatus = false;
                    mLocation = "网络异常";
                    break;
                }
                case 65: {
                    mLocationStatus = true;
                    mLocation = city;
                    break;
                }
                case 66: {
                    mLocationStatus = true;
                    mLocation = city;
                    break;
                }
                case 67: {
                    mLocationStatus = false;
                    mLocation = "离线定位失败";
                    break;
                }
                case 68: {
                    mLocationStatus = false;
                    mLocation = "网络连接失败";
                    break;
                }
                case 161: {
                    mLocationStatus = true;
                    mLocation = city;
                    break;
                }
                case 162: {
                    mLocationStatus = false;
                    mLocation = "请求串密文解析失败";
                    break;
                }
                case 167: {
                    mLocationStatus = false;
                    mLocation = "服务端定位失败";
                    break;
                }
                // These four codes share one failure message.
                case 502:
                case 505:
                case 601:
                case 602: {
                    mLocationStatus = false;
                    mLocation = "AK参数错误";
                    break;
                }
                default: {
                    break;
                }
            }
            if (locationListener != null) {
                // Observable.just emits once, and observeOn moves the listener call onto the main
                // thread from whatever thread the SDK calls back on. The fields are read when the
                // action runs, not when the result arrived.
                Observable.just("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                locationListener.locationInfo(mLocationStatus, mLocation, location);
                            }
                        });
            }
        }

        // Empty because only location results are used.
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };
    /**
     * Built lazily with double-checked locking. The field is volatile.
     */
    private static volatile BaiduUtil baiduUtil;
    /**
     * Replaced on every reLoaction; null until the first one.
     */
    private LocationClient mLocationClient;

    private BaiduUtil() {
    }

    public static BaiduUtil getInstance() {
        if (baiduUtil == null) {
            synchronized (BaiduUtil.class) {
                if (baiduUtil == null) {
                    baiduUtil = new BaiduUtil();
                }
            }
        }

        return baiduUtil;
    }


    /**
     * Only one listener is kept; setting another replaces it.
     */
    private LocationListener locationListener;

    public interface LocationListener {
        void locationInfo(boolean locationStatus, String location, BDLocation bdLocation);
    }

    /**
     * Each call discards the old client and starts a fresh single request.
     */
    public void reLoaction() {
        initLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null)
            mLocationClient.stop();
    }

    private void initLocation() {
        // The old client is stopped and the shared callback unregistered from it first, so the
        // callback is never attached to two clients at once.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(bdLocationListener);
        }
        // Built from IJAPP.getAppContext, not from a caller's Context.
        mLocationClient = new LocationClient(IJAPP.getAppContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(bdLocationListener);
        //注册监听函数
        setLocOption();//配置定位SDK参数
        // Started only after setLocOption, so the request runs with these options; with scan span
        // 0 it returns one result.
        mLocationClient.start();  //开始定位
    }

    private void setLocOption() {
        // Does nothing while no client exists, so it must run after initLocation assigns
        // mLocationClient.
        if (mLocationClient != null) {
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；

            option.setCoorType("bd09ll");
            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

            option.setScanSpan(0);
            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效

            option.setIsNeedAddress(true);
            //可选，设置是否需要地址信息

            option.setOpenGps(true);
            //可选，设置是否使用gps
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true

            option.setLocationNotify(false);
            //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果

            option.setIsNeedLocationDescribe(true);
            //可选，设置是否需要位置描述信息

            option.setIsNeedLocationPoiList(true);
            //可选，设置是否需要POI结果，可以在BDLocation.getPoiList()中得到数据

            option.setIgnoreKillProcess(false);
            //可选，定位SDK内部是一个SERVICE，并放到了独立进程
            //设置是否在stop的时候杀死这个进程

            option.SetIgnoreCacheException(false);
            //可选，设置是否收集CRASH信息

            option.setEnableSimulateGps(false);
            //可选，设置是否需要过滤GPS仿真结果
            //即过滤掉仿真gps的点

            mLocationClient.setLocOption(option);
        }
    }

    /**
     * Returns this for chaining, as in getInstance().setLocationListener(listener).reLoaction().
     */
    public BaiduUtil setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
        return this;
    }
}
