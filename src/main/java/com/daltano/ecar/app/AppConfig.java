/*
 * Global mutable settings kept as static fields; MyApplication fills netCacheDir and clientVersion
 * at startup, while loggedIn and serverUrl start from the defaults here.
 */
package com.daltano.ecar.app;

public class AppConfig {

    /** true while a member is logged in. */
    public static boolean loggedIn = false;

    /** Sent as client_version with every request. */
    public static String clientVersion;

    /** OkHttp cache directory, set by MyApplication before the first request. */
    public static String netCacheDir;

    /** Host of the API, captcha, OSS, web pages and downloads (no trailing slash). */
    public static String serverUrl = "http://www.carshop.example";
}
