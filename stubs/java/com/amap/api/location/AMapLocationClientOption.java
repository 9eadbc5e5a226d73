// Stand-in for AMap location com.amap.api.location.AMapLocationClientOption (members the app calls; the stand-in
// always reports the city, so only the interval matters).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private long interval = 2000;

    /**
     * setLocationMode and setNeedAddress ignore their arguments in this stub, whereas AMap uses
     * them to choose the positioning mode and whether an address is looked up.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
