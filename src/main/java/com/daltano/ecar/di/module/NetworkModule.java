/*
 * Assembles the HTTP stack in three steps. First comes an OkHttp client with query-tagging and
 * cache-control interceptors, a disk cache, timeouts and a cookie jar. Then a Retrofit instance is
 * built on that client with RxJava2 call adapting and Gson conversion, and finally the ApiService
 * proxy is created from it. The calls must run in that order: the client builder feeds
 * provideOkHttpClient, the client and a Retrofit builder feed createRetrofit, and the Retrofit
 * feeds createApiService. Building the Retrofit also makes Glide load GlideUrl images through the
 * same client.
 */
package com.daltano.ecar.di.module;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.core.http.api.ApiService;
import com.daltano.ecar.core.http.cookies.CookiesManager;
import com.daltano.ecar.utils.AppUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Mutates and consumes the given builder. A builder passed in twice would carry every
     * interceptor twice, and each call creates a new Cache over the same directory.
     */
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        // 为每个请求的URL追加设备类型、客户端版本和应用类型参数
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // Keeps the original method and body and replaces only the URL, so POST payloads
            // survive. If a caller already set one of these parameters, addQueryParameter appends
            // a second copy rather than replacing it.
            HttpUrl url = request.url().newBuilder().addQueryParameter("deviceType", "ANDROID").addQueryParameter("client_version", AppConfig.clientVersion).addQueryParameter("appType", "ANDROID").build();
            return chain.proceed(request.newBuilder().url(url).method(request.method(), request.body()).build());
        });
        // 无网络时强制读取缓存，并改写响应的缓存头
        builder.addNetworkInterceptor(chain -> {
            Request request = chain.request();
            // When offline, the request is marked FORCE_CACHE, so OkHttp answers from the disk
            // cache, or with a 504 if nothing usable is stored.
            Response proceed = chain.proceed(!AppUtils.isNetworkAvailable() ? request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build() : request);
            if (AppUtils.isNetworkAvailable()) {
                proceed = proceed.newBuilder().header("Cache-Control", "public, max-age=" + 0).removeHeader("Pragma").build();
            } else {
                // Offline responses allow stale reuse for 60*60*24*28 = 2419200 seconds, which is
                // 28 days.
                proceed = proceed.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28).removeHeader("Pragma").build();
            }
            return proceed;
        });
        // The same logic, registered as an application interceptor, runs before the cache is
        // consulted, so the FORCE_CACHE request reaches the cache when offline. A network
        // interceptor only sees requests that actually go to the network.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            Response proceed = chain.proceed(!AppUtils.isNetworkAvailable() ? request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build() : request);
            if (AppUtils.isNetworkAvailable()) {
                proceed = proceed.newBuilder().header("Cache-Control", "public, max-age=" + 0).removeHeader("Pragma").build();
            } else {
                proceed = proceed.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28).removeHeader("Pragma").build();
            }
            return proceed;
        });
        // Disk cache of 52428800 bytes (50 * 1024 * 1024, or 50 MiB) under AppConfig.netCacheDir.
        builder.cache(new Cache(new File(AppConfig.netCacheDir), 52428800));
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // Lets OkHttp retry after connection failures, on top of the 10 s connect and 20 s read
        // and write limits above.
        builder.retryOnConnectionFailure(true);
        builder.cookieJar(new CookiesManager());
        return builder.build();
    }

    /**
     * 创建Retrofit
     *
     * @param baseUrl    baseUrl
     * @param httpClient 通过builder和client创建Retrofit
     */
    private Retrofit createRetrofitWithBaseUrl(Retrofit.Builder builder,
                                               OkHttpClient httpClient,
                                               String baseUrl) {
        // Replaces Glide's GlideUrl loader app-wide, so image requests share this client's
        // interceptors, cache and cookies. Each Retrofit creation registers again, and the last
        // client passed wins.
        Glide.get(MyApplication.getInstance()).getRegistry().replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(httpClient));

        return builder
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient httpClient) {
        return createRetrofitWithBaseUrl(builder, httpClient, AppConfig.serverUrl);
    }

    ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
