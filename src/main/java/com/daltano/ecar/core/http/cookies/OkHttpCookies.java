/*
 * Makes an OkHttp Cookie storable through Java serialization by writing its attributes one by one,
 * since the Cookie itself is held only in transient fields. A deserialized instance rebuilds the
 * cookie into clientCookies. getCookies returns that rebuilt copy when present, otherwise the
 * cookie given to the constructor.
 */
package com.daltano.ecar.core.http.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * A simple Serializable wrapper for {@link Cookie}
 */
class OkHttpCookies implements Serializable {
    /**
     * Transient, so default serialization skips it and writeObject writes its parts by hand; after
     * deserialization it is null, which is why getCookies prefers clientCookies.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    Cookie getCookies() {
        Cookie bestCookies = cookies;

        if (clientCookies != null) {
            bestCookies = clientCookies;
        }

        return bestCookies;
    }

    /**
     * The field order here is the stream format; readObject must read in the same order or the
     * values will shift.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // A host-only cookie has to be rebuilt with hostOnlyDomain; domain would mark it as also
        // matching subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
