/*
 * Produces the ApiService by pulling a Retrofit from its provider and asking NetworkModule to
 * create the service proxy from it. Nothing is cached here, so every get() builds a new
 * Retrofit-backed proxy unless the given provider memoizes. A null from the module raises a
 * NullPointerException with a message.
 */
package com.daltano.ecar.di.module;

import com.daltano.ecar.core.http.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModuleApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModuleApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        return provideApiService();
    }

    public ApiService provideApiService() {
        return Preconditions.checkNotNull(this.module.createApiService(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NetworkModuleApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModuleApiServiceFactory(module, retrofitProvider);
    }
}
