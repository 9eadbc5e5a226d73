/*
 * Holds the activity given at construction and returns it unchanged from provideActivity.
 */
package com.daltano.ecar.di.module;

import android.app.Activity;

public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Activity provideActivity() {
        return this.activity;
    }
}
