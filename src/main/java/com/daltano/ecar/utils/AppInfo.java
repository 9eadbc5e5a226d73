/*
 * Static helpers for the installed version name, dotted version comparison and whether external
 * storage is mounted.
 */
package com.daltano.ecar.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class AppInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Fallback when the package lookup fails, so callers always get a version string.
            return "1.0.0";
        }
    }

    /**
     * Compares dotted versions part by part as numbers, so "2.10.0" is newer than "2.9.0"; a
     * missing part counts as 0. A part that is not a number makes parseInt throw.
     */
    public static int compareVersions(String a, String b) {
        // The dot is escaped because split takes a regex, where a bare dot matches any character.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // For 2.1 against 2.1.3 the third step compares 0 with 3, so the result is negative;
            // callers should test its sign.
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
