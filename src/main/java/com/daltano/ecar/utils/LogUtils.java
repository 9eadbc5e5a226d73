/*
 * Static pass-throughs to android.util.Log at debug, info and error level, the last also with a
 * Throwable's stack trace.
 */
package com.daltano.ecar.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
