/*
 * Process-wide singleton that hands out Retrofit service proxies. baseUrl() looks up or builds a
 * Retrofit for that URL in a concurrent cache, and the returned Builder's create() makes the
 * service interface from it. All Retrofits share the one OkHttpClient, so they share its
 * connection pool and dispatcher.
 */
package com.sample.ray.baselayer.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 2 services (Gson, RxJava 1) over one okhttp client, one Retrofit per base URL:
 * StormRoid.instance().baseUrl(url).create(Service.class).
 */
public class StormRoid {

    private static final StormRoid INSTANCE = new StormRoid();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, Retrofit> mRetrofits = new ConcurrentHashMap<>();

    private StormRoid() {
    }

    public static StormRoid instance() {
        return INSTANCE;
    }

    public Builder baseUrl(String baseUrl) {
        Retrofit retrofit = mRetrofits.computeIfAbsent(baseUrl, url -> new Retrofit.Builder()
                .baseUrl(url)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build());
        return new Builder(retrofit);
    }

    public static class Builder {
        private final Retrofit mRetrofit;

        private Builder(Retrofit retrofit) {
            mRetrofit = retrofit;
        }

        public <T> T create(Class<T> service) {
            return mRetrofit.create(service);
        }
    }
}
