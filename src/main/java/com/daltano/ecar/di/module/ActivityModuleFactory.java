/*
 * Adapts ActivityModule to a Factory<Activity>: get() delegates to provideActivity, which asks the
 * module and throws a NullPointerException with a message if the module holds null.
 */
package com.daltano.ecar.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityModuleFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator that adds no caching, so every get() goes back to the module.
     */
    public static ActivityModuleFactory create(ActivityModule module) {
        return new ActivityModuleFactory(module);
    }
}
