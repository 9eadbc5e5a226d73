/*
 * Turns FragmentModule's activity lookup into a Factory<Activity> for the fragment component. Each
 * get() asks the fragment for its activity again. A null result, such as from a fragment not
 * attached to an activity, raises a NullPointerException.
 */
package com.daltano.ecar.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentActivityFactory implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentActivityFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        return Preconditions.checkNotNull(this.module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FragmentActivityFactory create(FragmentModule module) {
        return new FragmentActivityFactory(module);
    }
}
