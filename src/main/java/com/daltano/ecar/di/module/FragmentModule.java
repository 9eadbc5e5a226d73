/*
 * Keeps a fragment and reports its current activity on demand, so the value reflects the moment
 * provideActivity is called, not the moment the module was built.
 */
package com.daltano.ecar.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Activity provideActivity() {
        return this.fragment.getActivity();
    }
}
