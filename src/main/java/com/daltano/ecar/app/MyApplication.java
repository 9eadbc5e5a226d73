/*
 * Application entry point that fills the app-wide statics at process start, then builds the
 * component that getAppComponent serves; until onCreate has run, getInstance and getAppComponent
 * return null.
 */
package com.daltano.ecar.app;

import android.app.Application;

import com.daltano.ecar.di.component.AppComponent;
import com.daltano.ecar.di.component.HttpRequestProvider;
import com.daltano.ecar.di.module.AppModule;
import com.daltano.ecar.utils.AppInfo;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static HttpRequestProvider appComponent;

    /** Last location fix; -1 = unknown. */
    public static double Longitude = -1;
    public static double Latitude = -1;
    /**
     * null until some other code sets it; nothing here fills it.
     */
    public static String CityName;

    /** 0 until the version check has run once. */
    public int isOneDown = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // PersistentCookieStore reads the instance in its static initializer.
        instance = this;
        // Both values are set before the component is built, so anything the component creates
        // during the build already sees them rather than null.
        AppConfig.netCacheDir = getCacheDir() + "/netCache";
        AppConfig.clientVersion = AppInfo.getVersionName(this);
        appComponent = AppComponent.builder().setAppModule(new AppModule(this)).build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static HttpRequestProvider getAppComponent() {
        return appComponent;
    }
}
