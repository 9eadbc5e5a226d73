/*
 * Builds an OkHttpClient by taking a builder from its provider and handing it to
 * NetworkModule.provideOkHttpClient, which adds interceptors, cache, timeouts and cookies. Each
 * get() repeats this work and yields a separate client with its own Cache object. A null result
 * raises a NullPointerException with a message.
 */
package com.daltano.ecar.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModuleOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<OkHttpClient.Builder> builderProvider;
    private final NetworkModule module;

    public NetworkModuleOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
        return Preconditions.checkNotNull(this.module.provideOkHttpClient(this.builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModuleOkHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new NetworkModuleOkHttpClientFactory(module, builderProvider);
    }
}
