/*
 * Builds a Retrofit service for the APIStores interface on a single process-wide instance. build
 * returns that instance, and start then creates a fresh OkHttpClient and Retrofit for the given
 * base URL, with Gson conversion and RxJava call adaptation. Each start call replaces the client,
 * Retrofit and service held in the fields. The class also offers a request/response log
 * interceptor, a body-level logging interceptor and a Gson with a fixed date format.
 */
package com.selvemex.android.chs.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selvemex.android.chs.api.APIStores;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 带Retrofit2.0，Rx连接
 */
@Deprecated
public class HttpCompat {

    private OkHttpClient mClient;
    private final int CONNECT_TIME_OUT = 10;
    private Retrofit mRetrofit;
    private APIStores mService;

    private HttpCompat() {
        //no
    }


    public APIStores start(String baseUrl) {

        mClient = new OkHttpClient();
        // Retrofit's builder rejects a base URL whose path does not end in a slash, so baseUrl
        // must end with one.
        mRetrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mService = mRetrofit.create(APIStores.class);

        return mService;
    }


    /**
     * 拦截器
     * console info.
     * 备注：开发者用的！！！
     */
    private static Response logInterceptor(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The request proceeds first, so both lines are logged only after the response arrives,
        // and both at error level.
        Response response = chain.proceed(request);
        Log.e("Interceptor", request.toString());
        Log.e("Interceptor", response.toString());
        return response;
    }

    /**
     * SINSTANCE.compareAndSet(null, single)，确保它为new之前，其他线程都没有new
     */
    private final static AtomicReference<HttpCompat> SINSTANCE = new AtomicReference<>();

    public static HttpCompat build() {
        for (; ; ) {
            HttpCompat single = SINSTANCE.get();
            if (null != single) {
                return single;
            }
            single = new HttpCompat();
            // If another thread stored an instance between the get and this call, the swap fails,
            // this new object is dropped, and the loop returns the stored one on its next pass.
            if (SINSTANCE.compareAndSet(null, single)) {
                return single;
            }
        }
    }

    /**
     * logging interceptor
     */
    protected HttpLoggingInterceptor getHttpLogginInterceptor() {
        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.e("HttpLoggingInterceptor", message));
        // BODY level logs headers and full bodies of each request and response.
        mHttpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return mHttpLoggingInterceptor;
    }

    /**
     * 通过Gson可以将json进行解析
     * 格式化时间.
     */
    protected Gson showJson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
    }

}
