/*
 * Wraps NetworkModule.provideRetrofitBuilder as a Factory. Each get() returns a new
 * Retrofit.Builder, so base URL and adapters set for one Retrofit do not leak into another. A null
 * from the module raises a NullPointerException.
 */
package com.daltano.ecar.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModuleRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final NetworkModule module;

    public NetworkModuleRetrofitBuilderFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        return provideRetrofitBuilder();
    }

    public Retrofit.Builder provideRetrofitBuilder() {
        return Preconditions.checkNotNull(this.module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModuleRetrofitBuilderFactory create(NetworkModule module) {
        return new NetworkModuleRetrofitBuilderFactory(module);
    }
}
