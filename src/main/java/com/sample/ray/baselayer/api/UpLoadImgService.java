/*
 * Declares three Retrofit calls that all post to the relative path api/InnjiaUip/. Each returns an
 * RxJava Observable, so a request goes out only when a caller subscribes to it.
 */
package com.sample.ray.baselayer.api;

import com.sample.ray.baselayer.data.AuthenticationStatusBean;
import com.sample.ray.baselayer.data.UpLoadImgBean;
import com.sample.ray.baselayer.data.UpLoadImgsBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * The two multipart calls send the same list of parts and differ only in the bean that the reply
 * is read into.
 */
public interface UpLoadImgService {
    //上传一个文件
    @Multipart
    @POST("api/InnjiaUip/")
    Observable<UpLoadImgBean> getUploadImgUrl(@Part List<MultipartBody.Part> files);
    //上传多个文件
    @Multipart
    @POST("api/InnjiaUip/")
    Observable<UpLoadImgsBean> getUploadImgsUrl(@Part List<MultipartBody.Part> files);



    /**
     * Sends string pairs as form fields instead of file parts and reads the reply as an
     * authentication status.
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<AuthenticationStatusBean> saveLeaseInfo(@FieldMap Map<String, String> params);
}
