/*
 * Declares upload calls for Retrofit on the same relative path as the other backend calls. Two
 * multipart POSTs send a caller-built list of parts, and one form-encoded POST sends a field map.
 */
package com.selvemex.android.chs.api;

import com.selvemex.android.chs.attestation.bean.AuthenticationStatusBean;
import com.selvemex.android.chs.attestation.bean.UpLoadImgBean;
import com.selvemex.android.chs.attestation.bean.UpLoadImgsBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UpLoadImgService {
    /**
     * Each part is sent exactly as built, so callers set part names and content types. The two
     * upload methods differ only in the bean the response is parsed into.
     */
    @Multipart
    @POST("api/InnjiaUip/")
    Observable<UpLoadImgBean> getUploadImgUrl(@Part List<MultipartBody.Part> parts);
    @Multipart
    @POST("api/InnjiaUip/")
    Observable<UpLoadImgsBean> getUploadImgsUrl(@Part List<MultipartBody.Part> parts);
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<AuthenticationStatusBean> saveLeaseInfo(@FieldMap Map<String, String> map);
}
