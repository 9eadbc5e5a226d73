/*
 * Copies each response cookie into the store and returns its list per request URL.
 */
package com.daltano.ecar.core.http.cookies;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar over PersistentCookieStore.
 */
public class CookiesManager implements CookieJar {

    /**
     * Built with the manager, so the manager must not be created before MyApplication.onCreate
     * sets its instance.
     */
    private final PersistentCookieStore cookieStore = new PersistentCookieStore();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            cookieStore.add(url, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
