/*
 * Builds AMap location options: high-accuracy mode, address lookup on and a 2000 ms interval
 * between fixes.
 */
package com.daltano.ecar.utils;

import com.amap.api.location.AMapLocationClientOption;

/**
 * 定位参数
 */
public class LocationOptionFactory {

    public static AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(2000);
        return option;
    }
}
