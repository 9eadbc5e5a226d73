/*
 * Exposes AppModule's application as a Factory<MyApplication>. Both get() and provideApplication
 * return the instance the module was built with, and they fail fast with a NullPointerException if
 * that instance is null.
 */
package com.daltano.ecar.di.module;

import com.daltano.ecar.app.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModuleApplicationFactory implements Factory<MyApplication> {
    private final AppModule module;

    public AppModuleApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MyApplication get() {
        return provideApplication();
    }

    public MyApplication provideApplication() {
        return Preconditions.checkNotNull(this.module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleApplicationFactory create(AppModule module) {
        return new AppModuleApplicationFactory(module);
    }
}
