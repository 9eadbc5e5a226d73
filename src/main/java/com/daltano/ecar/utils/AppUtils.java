/*
 * Static helpers for connectivity, unchecked casts, screen width, dp conversion and money
 * formatting.
 */
package com.daltano.ecar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daltano.ecar.app.MyApplication;

import java.util.Locale;

public class AppUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        // A wrong target type fails where the result is used, not here.
        return (T) obj;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncation rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 分转元，保留两位小数
     */
    public static String formatMoney(double fen) {
        // e.g. 1234 fen formats as 12.34.
        return String.format(Locale.CHINA, "%.2f", fen / 100);
    }
}
