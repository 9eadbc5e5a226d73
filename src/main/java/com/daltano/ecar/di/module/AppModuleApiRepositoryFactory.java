/*
 * Produces ApiRepository instances by first pulling an ApiService from its provider and then
 * passing it to AppModule.provideApiRepository. Nothing is cached, so each get() creates a new
 * repository and calls the service provider again. Whether the service itself is shared depends on
 * the provider given to create.
 */
package com.daltano.ecar.di.module;

import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModuleApiRepositoryFactory implements Factory<ApiRepository> {
    private final Provider<ApiService> apiServiceProvider;
    private final AppModule module;

    public AppModuleApiRepositoryFactory(AppModule module, Provider<ApiService> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public ApiRepository get() {
        return provideApiRepository();
    }

    /**
     * If the module returns null, this throws a NullPointerException with the given message.
     */
    public ApiRepository provideApiRepository() {
        return Preconditions.checkNotNull(this.module.provideApiRepository(this.apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleApiRepositoryFactory create(AppModule module, Provider<ApiService> apiServiceProvider) {
        return new AppModuleApiRepositoryFactory(module, apiServiceProvider);
    }
}
