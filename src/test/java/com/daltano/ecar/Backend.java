package com.daltano.ecar;

import android.os.Looper;

import com.daltano.ecar.app.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import ecarserver.EcarServer;
import io.reactivex.plugins.RxJavaPlugins;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in backend, started once, with the app's server setting pointed at it. */
public final class Backend {
    private static EcarServer server;
    /** Rx tasks scheduled and not yet run: requests out (on io) and their answers (on the main thread). */
    private static final AtomicInteger BUSY = new AtomicInteger();

    static {
        RxJavaPlugins.setScheduleHandler(task -> {
            BUSY.incrementAndGet();
            AtomicBoolean ran = new AtomicBoolean();
            return () -> {
                try {
                    task.run();
                } finally {
                    if (ran.compareAndSet(false, true)) {
                        BUSY.decrementAndGet();
                    }
                }
            };
        });
    }

    private Backend() {
    }

    /** Starts the backend if needed, points the app at it and starts logged out. */
    public static EcarServer start() {
        if (server == null) {
            server = EcarServer.start(0);
        }
        AppConfig.serverUrl = server.url();
        AppConfig.exiting = false;
        // tasks a finished test left scheduled (a cancelled countdown) never run
        BUSY.set(0);
        return server;
    }

    /** Runs the main looper until every request the app sent is answered and shown. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> BUSY.get() == 0);
    }

    /** Runs the main looper until the condition holds (HTTP results arrive from other threads), 10 s at most. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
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
