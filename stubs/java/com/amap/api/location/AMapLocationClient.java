// Stand-in for AMap location com.amap.api.location.AMapLocationClient. GPS is a device: the fix this device
// reports is the stand-in-only member fix, which a run or a test sets (an AMapLocation with latitude,
// longitude and city). While started, the client reports every interval ms, on the main thread: error 12
// without a location permission, else the fix once there is one.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

public class AMapLocationClient {

    /** Stand-in only: the device's current fix; null while it has none. */
    public static AMapLocation fix;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // The position comes only from the static fix, not from any provider, unlike AMap,
            // which locates the device; with permission but no fix, the listener hears nothing
            // this round.
            AMapLocation location = fix;
            if (!permitted()) {
                location = new AMapLocation("lbs");
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            }
            if (location != null && listener != null) {
                listener.onLocationChanged(location);
            }
            if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    private boolean permitted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
