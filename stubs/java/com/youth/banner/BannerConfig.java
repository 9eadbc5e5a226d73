// Stand-in for banner 1.4 com.youth.banner.BannerConfig (banner styles).
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
