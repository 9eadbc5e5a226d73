package com.daltano.ecar;

import android.os.Looper;

import com.daltano.ecar.app.AppConfig;

import java.util.function.BooleanSupplier;

import ecarserver.EcarServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in backend, started once, with the app's server setting pointed at it. */
public final class Backend {
    private static EcarServer server;

    private Backend() {
    }

    /** Starts the backend if needed, points the app at it and starts logged out. */
    public static EcarServer start() {
        if (server == null) {
            server = EcarServer.start(0);
        }
        AppConfig.serverUrl = server.url();
        AppConfig.exiting = false;
        return server;
    }

    /** Runs the main looper until the condition holds (HTTP results arrive from other threads). */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
