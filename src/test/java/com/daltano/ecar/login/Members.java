/*
 * Helpers shared by the login tests. start() keeps the server returned by Backend.start() in a
 * static field so tests can read captcha and SMS codes from it. register goes through Backend, and
 * bindWechat posts a form straight to the server API through call. The UI helpers type into
 * fields, tap views and idle through Backend.idleUntil until a condition holds, so a caller gets
 * its result only after the app's requests have been answered.
 */
package com.daltano.ecar.login;

import android.content.Intent;

import com.daltano.ecar.Backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import ecarserver.EcarServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Puts members into the stand-in server through its API (captcha, SMS code, sign, password). */
final class Members {
    /**
     * Set by start(); it stays null until a test's setup has called start.
     */
    static EcarServer server;

    private Members() {
    }

    /** Starts the backend (logged out) for a test. */
    static EcarServer start() {
        server = Backend.start();
        return server;
    }

    static void register(String phone, String password) throws Exception {
        Backend.register(phone, password);
    }

    static void bindWechat(String phone, String password, String unionId) throws Exception {
        // Binds through the endpoint that needs no login, with sex fixed at 1; the response body
        // is ignored.
        call("POST", "/front/member/anon/wxloginBindUnLogin", "phone=" + phone + "&password=" + password + "&unionId=" + unionId + "&sex=1");
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((android.widget.EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the tap settle (ButterKnife drops a second tap within one frame). */
    static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a view and waits for the toast it brings (or the screen to close); returns the toast text. */
    static String tap(android.app.Activity screen, int id) {
        // Resetting first stops a toast from an earlier step from ending the wait; the result is
        // null if the screen closed without a toast.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a screen has fetched a new captcha image from the server; returns its code. */
    static String captchaAfter(String before) {
        // A code counts only if it is non-null and differs from before, so a code left from an
        // earlier screen is never returned.
        Backend.idleUntil(() -> server.captchaCode() != null && !server.captchaCode().equals(before));
        return server.captchaCode();
    }

    /** Waits for the app to start an activity of the given type (other starts, e.g. permission requests, are skipped). */
    static Intent started(Class<?> type) {
        // A one-element array lets the lambda hand its match back out.
        Intent[] found = new Intent[1];
        Backend.idleUntil(() -> {
            // Each poll drains the queue of started activities, skipping intents that have no
            // component or name another class, and stops at the first match so later starts stay
            // queued.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String call(String method, String path, String form) throws Exception {
        // The path is appended to AppConfig.serverUrl, so it must begin with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(com.daltano.ecar.app.AppConfig.serverUrl + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // An empty body gives "", because Scanner.next would throw when there is no token.
            return s.hasNext() ? s.next() : "";
        }
    }
}
