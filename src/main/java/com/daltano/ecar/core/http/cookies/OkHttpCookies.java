package com.daltano.ecar.core.http.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.l;

/**
 * A simple Serializable wrapper for {@link l}
 */
class OkHttpCookies implements Serializable {
    /**
     * Both fields are transient, so writeObject and readObject alone decide what is stored. After
     * deserialization cookies is null and only clientCookies holds a value.
     */
    private final transient l cookies;
    private transient l clientCookies;

    OkHttpCookies(l cookies) {
        this.cookies = cookies;
    }

    /**
     * Prefers the copy rebuilt by readObject. A newly constructed instance returns the constructor
     * argument.
     */
    l getCookies() {
        l bestCookies = cookies;

        if (clientCookies != null) {
            bestCookies = clientCookies;
        }

        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.a());
        out.writeObject(cookies.b());
        out.writeLong(cookies.d());
        out.writeObject(cookies.f());
        out.writeObject(cookies.g());
        out.writeBoolean(cookies.i());
        out.writeBoolean(cookies.h());
        out.writeBoolean(cookies.e());
        out.writeBoolean(cookies.c());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Values are read in the order writeObject wrote them. The stream carries no field names,
        // so reordering either side corrupts cookies already saved.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        l.a builder = new l.a()
                .a(name)
                .b(value)
                .a(expiresAt);
        builder = hostOnly ? builder.d(domain) : builder.c(domain);
        builder = builder.e(path);
        builder = secure ? builder.a() : builder;
        builder = httpOnly ? builder.b() : builder;
        clientCookies = builder.c();
    }
}
