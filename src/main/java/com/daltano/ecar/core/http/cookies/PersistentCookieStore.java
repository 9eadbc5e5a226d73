/*
 * Keeps OkHttp cookies in memory, grouped by request host, and mirrors them into a
 * SharedPreferences file so they survive restarts. In preferences, each host key holds a
 * comma-joined list of tokens (name@domain), and each token prefixed with COOKIE_KEY holds the
 * cookie serialized through OkHttpCookies and hex-encoded. The constructor rebuilds the in-memory
 * map from that layout. add and remove update both the map and the preferences, while get and
 * getCookies read only the map.
 */
package com.daltano.ecar.core.http.cookies;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.daltano.ecar.app.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * A persistent cookie store. Cookies are serialized and stored in SharedPreferences so they
 * persist on the users device between application sessions.
 */
public class PersistentCookieStore {

    private static final String LOG_TAG = "PersistentCookieStore";
    private static final String COOKIE_PREFS = "Cookies_Prefs";
    /**
     * Preference key holding the plain value of the eSales-JSESSIONID cookie, written by add.
     */
    public static final String COOKIE_FOR_WEB = MyApplication.getInstance().getPackageName() + "_web";
    /**
     * Prefix added to every token, both as the in-memory map key and as the preference key of the
     * encoded cookie.
     */
    public static final String COOKIE_KEY = MyApplication.getInstance().getPackageName() + "_";
    /**
     * Host to (COOKIE_KEY + token to cookie); the outer map is a plain HashMap and only the
     * per-host maps are concurrent.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
    private final SharedPreferences cookiePrefs;

    /**
     * Construct a persistent cookie store.
     */
    PersistentCookieStore() {
        // Mode 0 is Context.MODE_PRIVATE.
        cookiePrefs = MyApplication.getInstance().getSharedPreferences(COOKIE_PREFS, 0);
        cookies = new HashMap<String, ConcurrentHashMap<String, Cookie>>();

        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Every preference value is treated as a comma list of tokens; only tokens that have a
            // stored encoding under COOKIE_KEY + token, and that decode, are loaded, so any other
            // entries add nothing.
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                String encodedCookie = cookiePrefs.getString(COOKIE_KEY + name, null);
                if (encodedCookie != null) {
                    Cookie decodedCookie = decodeCookie(encodedCookie);
                    if (decodedCookie != null) {
                        if (!cookies.containsKey(entry.getKey())) {
                            cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                        }
                        cookies.get(entry.getKey()).put(COOKIE_KEY + name, decodedCookie);
                    }
                }
            }

        }
    }

    private String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    public void add(HttpUrl uri, Cookie cookie) {
        String name = getCookieToken(cookie);

        // Only non-persistent cookies are kept in the host map; a persistent cookie removes any
        // earlier entry with the same token, so get stops returning it.
        if (!cookie.persistent()) {
            if (!cookies.containsKey(uri.host())) {
                cookies.put(uri.host(), new ConcurrentHashMap<String, Cookie>(10));
            }
            cookies.get(uri.host()).put(COOKIE_KEY + name, cookie);
        } else {
            if (cookies.containsKey(uri.host())) {
                cookies.get(uri.host()).remove(COOKIE_KEY + name);
            }
        }

        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        ConcurrentHashMap<String, Cookie> hostCookies = cookies.get(uri.host());
        if (hostCookies != null) {
            // The host entry is rewritten after every change, even when its map is empty. It lists
            // the bare tokens, which the constructor prefixes with COOKIE_KEY.
            prefsWriter.putString(uri.host(), TextUtils.join(",", hostCookies.keySet()).replace(COOKIE_KEY, ""));
        }
        // The encoded cookie is written on every add, whichever branch ran above.
        prefsWriter.putString(COOKIE_KEY + name, encodeCookie(new OkHttpCookies(cookie)));
        if ("eSales-JSESSIONID".equals(cookie.name())) {
            prefsWriter.putString(COOKIE_FOR_WEB, cookie.value());
        }
        // apply writes asynchronously, but the in-memory map is already updated, so reads in this
        // process see the change at once.
        prefsWriter.apply();
    }

    public List<Cookie> get(HttpUrl uri) {
        ArrayList<Cookie> ret;
        ret = new ArrayList<Cookie>();
        // Matching is by exact host string; a host never added yields an empty new list.
        if (cookies.containsKey(uri.host())) {
            ConcurrentHashMap<String, Cookie> cookies = this.cookies.get(uri.host());
            for (Map.Entry<String, Cookie> cookie : cookies.entrySet()) {
                ret.add(cookie.getValue());
            }
        }

        return ret;
    }

    void removeAll() {
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        // Clears every key in the preferences file, COOKIE_FOR_WEB included, not only cookie
        // entries.
        prefsWriter.clear();
        prefsWriter.apply();
        cookies.clear();
    }

    boolean remove(HttpUrl uri, Cookie cookie) {
        String name = getCookieToken(cookie);

        // Returns true only when the token is in the in-memory map; a cookie that exists only in
        // preferences is left alone and false is returned.
        if (cookies.containsKey(uri.host()) && cookies.get(uri.host()).containsKey(COOKIE_KEY + name)) {
            cookies.get(uri.host()).remove(COOKIE_KEY + name);

            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
            if (cookiePrefs.contains(COOKIE_KEY + name)) {
                prefsWriter.remove(COOKIE_KEY + name);
            }
            // Rewrites the host list without the removed token; a host whose last cookie was
            // removed keeps an empty list.
            prefsWriter.putString(uri.host(), TextUtils.join(",", cookies.get(uri.host()).keySet()).replace(COOKIE_KEY, ""));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    List<Cookie> getCookies() {
        ArrayList<Cookie> ret;
        ret = new ArrayList<Cookie>();
        // Flattens all hosts into a new list; a cookie stored under two hosts appears twice.
        for (String key : cookies.keySet())
            for (Cookie cookie : cookies.get(key).values()) {
                ret.add(cookie);
            }
        return ret;
    }

    private String encodeCookie(OkHttpCookies cookie) {
        if (cookie == null)
            return null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            // Writing the object runs OkHttpCookies.writeObject, which writes the cookie's
            // attributes to the stream.
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in encodeCookie", e);
            return null;
        }

        return byteArrayToHexString(os.toByteArray());
    }

    private Cookie decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Reading runs OkHttpCookies.readObject, so getCookies returns the rebuilt cookie;
            // failures are logged and give null, which the constructor skips.
            cookie = ((OkHttpCookies) objectInputStream.readObject()).getCookies();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in decodeCookie", e);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "ClassNotFoundException in decodeCookie", e);
        }

        return cookie;
    }

    // basic byte array <-> hex string conversions
    private String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking turns the signed byte into 0..255, and values below 16 get a leading zero so
            // each byte is two digits; for example, 10 becomes 0A and -5 becomes FB.
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    private byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        // Reads two hex digits per byte; for example, "0A" gives (0 << 4) + 10 = 10. The input
        // must have even length, as byteArrayToHexString produces.
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
                    .digit(hexString.charAt(i + 1),
                            16));
        }

        return data;
    }



}
