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

import okhttp3.l;
import okhttp3.t;

/**
 * A persistent cookie store. Cookies are serialized and stored in SharedPreferences so they
 * persist on the users device between application sessions.
 */
public class PersistentCookieStore {

    private static final String LOG_TAG = "PersistentCookieStore";
    private static final String COOKIE_PREFS = "Cookies_Prefs";
    public static final String COOKIE_FOR_WEB = MyApplication.getInstance().getPackageName() + "_web";
    /**
     * Prefix of the preference key holding each encoded cookie. The same prefixed key is used in
     * the in-memory maps.
     */
    public static final String COOKIE_KEY = MyApplication.getInstance().getPackageName() + "_";
    private final Map<String, ConcurrentHashMap<String, l>> cookies;
    private final SharedPreferences cookiePrefs;

    /**
     * Construct a persistent cookie store.
     */
    PersistentCookieStore() {
        cookiePrefs = MyApplication.getInstance().getSharedPreferences(COOKIE_PREFS, 0);
        cookies = new HashMap<String, ConcurrentHashMap<String, l>>();

        // Every stored entry is read as a comma-separated name list, including the per-cookie and
        // web entries. Names with no matching preference, or that fail to decode, are skipped. All
        // values in this file are written with putString, so the String cast holds.
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
            for (String name : cookieNames) {
                String encodedCookie = cookiePrefs.getString(COOKIE_KEY + name, null);
                if (encodedCookie != null) {
                    l decodedCookie = decodeCookie(encodedCookie);
                    if (decodedCookie != null) {
                        if (!cookies.containsKey(entry.getKey())) {
                            cookies.put(entry.getKey(), new ConcurrentHashMap<String, l>());
                        }
                        cookies.get(entry.getKey()).put(COOKIE_KEY + name, decodedCookie);
                    }
                }
            }

        }
    }

    private String getCookieToken(l cookie) {
        return cookie.a() + "@" + cookie.f();
    }

    public void add(t uri, l cookie) {
        String name = getCookieToken(cookie);

        if (!cookie.c()) {
            if (!cookies.containsKey(uri.f())) {
                cookies.put(uri.f(), new ConcurrentHashMap<String, l>(10));
            }
            // Stored under COOKIE_KEY plus the token, the same key the constructor rebuilds from
            // preferences.
            cookies.get(uri.f()).put(COOKIE_KEY + name, cookie);
        } else {
            if (cookies.containsKey(uri.f())) {
                cookies.get(uri.f()).remove(COOKIE_KEY + name);
            }
        }

        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        ConcurrentHashMap<String, l> hostCookies = cookies.get(uri.f());
        if (hostCookies != null) {
            // The host entry is rewritten after every change, even when its map is empty.
            prefsWriter.putString(uri.f(), TextUtils.join(",", hostCookies.entrySet()));
        }
        // Written in both branches, so the encoded cookie stays in preferences even after it is
        // taken out of memory.
        prefsWriter.putString(COOKIE_KEY + name, encodeCookie(new OkHttpCookies(cookie)));
        // This cookie's value is also kept under COOKIE_FOR_WEB for web use.
        if ("eSales-JSESSIONID".equals(cookie.a())) {
            prefsWriter.putString(COOKIE_FOR_WEB, cookie.b());
        }
        prefsWriter.apply();
    }

    /**
     * Returns a new list. It is empty, never null, for an unknown host, and changing it does not
     * change the store.
     */
    public List<l> get(t uri) {
        ArrayList<l> ret;
        ret = new ArrayList<l>();
        if (cookies.containsKey(uri.f())) {
            ConcurrentHashMap<String, l> cookies = this.cookies.get(uri.f());
            for (Map.Entry<String, l> cookie : cookies.entrySet()) {
                ret.add(cookie.getValue());
            }
        }

        return ret;
    }

    void removeAll() {
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        // Drops every entry in the file, including COOKIE_FOR_WEB.
        prefsWriter.clear();
        prefsWriter.apply();
        cookies.clear();
    }

    /**
     * Returns true only when the host and the key are both present.
     */
    boolean remove(t uri, l cookie) {
        String name = getCookieToken(cookie);

        if (cookies.containsKey(uri.f()) && cookies.get(uri.f()).containsKey(name)) {
            cookies.get(uri.f()).remove(name);

            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
            if (cookiePrefs.contains(name)) {
                prefsWriter.remove(name);
            }
            prefsWriter.putString(uri.f(), TextUtils.join(",", cookies.get(uri.f()).keySet()));
            prefsWriter.apply();

            return true;
        } else {
            return false;
        }
    }

    List<l> getCookies() {
        ArrayList<l> ret;
        ret = new ArrayList<l>();
        // Flattens all hosts into one list. Order follows map iteration and is not fixed.
        for (String key : cookies.keySet())
            for (l cookie : cookies.get(key).values()) {
                ret.add(cookie);
            }
        return ret;
    }

    /**
     * Returns null for a null cookie or when serialization fails.
     */
    private String encodeCookie(OkHttpCookies cookie) {
        if (cookie == null)
            return null;

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException in encodeCookie", e);
            return null;
        }

        return byteArrayToHexString(os.toByteArray());
    }

    /**
     * Returns null when the bytes cannot be read back, and the constructor then skips that cookie.
     */
    private l decodeCookie(String cookieString) {
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        l cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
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
            // Masking maps a negative byte to 0..255. The padded zero keeps two digits per byte,
            // e.g. 0x0A becomes "0A", so decoding can step by two.
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * Input must have even length; an odd length makes charAt(i + 1) throw. Example: "4F" gives (4
     * << 4) + 15 = 79.
     */
    private byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
                    .digit(hexString.charAt(i + 1),
                            16));
        }

        return data;
    }



}
