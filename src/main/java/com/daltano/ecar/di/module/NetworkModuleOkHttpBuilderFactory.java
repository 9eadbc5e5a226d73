/*
 * Wraps NetworkModule.provideOkHttpBuilder as a Factory. Each get() returns a brand-new
 * OkHttpClient.Builder, so the client factory never receives a builder that earlier interceptors
 * have already been added to. A null from the module raises a NullPointerException.
 */
package com.daltano.ecar.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModuleOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;

    public NetworkModuleOkHttpBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideOkHttpBuilder();
    }

    public OkHttpClient.Builder provideOkHttpBuilder() {
        return Preconditions.checkNotNull(this.module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModuleOkHttpBuilderFactory create(NetworkModule module) {
        return new NetworkModuleOkHttpBuilderFactory(module);
    }
}
