/*
 * Creates the Retrofit instance by drawing a fresh Retrofit.Builder and an OkHttpClient from their
 * providers and passing both to NetworkModule.createRetrofit, which fixes the base URL to
 * AppConfig.serverUrl. Every get() repeats this without caching, and each repetition also
 * re-registers Glide's loader with the client it received.
 */
package com.daltano.ecar.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModuleRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final NetworkModule module;

    public NetworkModuleRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        // The builder is fetched before the client, so the client's construction happens second. A
        // null Retrofit from the module raises a NullPointerException with the given message.
        return Preconditions.checkNotNull(this.module.createRetrofit(this.builderProvider.get(), this.okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModuleRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModuleRetrofitFactory(module, builderProvider, okHttpClientProvider);
    }
}
