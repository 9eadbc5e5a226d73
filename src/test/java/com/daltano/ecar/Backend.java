/*
 * Runs one test backend and lets tests wait for the app's asynchronous work. A static RxJava
 * schedule handler records each scheduled task until it finishes, tagged with the running test's
 * application. settle idles the main looper until no task for that application is left, and
 * register walks the signup endpoints, reading the codes from the server.
 */
package com.daltano.ecar;

import android.os.Looper;

import com.daltano.ecar.app.AppConfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import ecarserver.EcarServer;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stand-in backend, started once, with the app's server setting pointed at it. */
public final class Backend {
    private static EcarServer server;
    /** Rx tasks scheduled and not yet run (requests out, answers to show), with the test's application. */
    private static final Map<Runnable, Object> PENDING = new ConcurrentHashMap<>();

    static {
        // Installed once, when the class is first used, for example by start().
        RxJavaPlugins.setScheduleHandler(task -> {
            // The one-element array lets the lambda reach its own wrapper, which is the key it
            // must remove.
            Runnable[] wrapper = new Runnable[1];
            wrapper[0] = () -> {
                try {
                    task.run();
                } finally {
                    // Removed in finally, so a task that throws does not hold up settle forever.
                    PENDING.remove(wrapper[0]);
                }
            };
            // Tagging each task with the current application keeps leftovers of an earlier test
            // from blocking this test's settle.
            PENDING.put(wrapper[0], RuntimeEnvironment.getApplication());
            return wrapper[0];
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
        AppConfig.loggedIn = false;
        return server;
    }

    /** Registers a member through the backend's API as the register screens do: captcha, SMS code, password. */
    public static void register(String phone, String password) throws IOException {
        // Order matters: the captcha comes first, then signCode turns its code into a ticket. sign
        // takes the ticket and the SMS code and returns the member id, and password needs that id.
        call("/front/member/anon/verificationCode", null);
        String ticket = call("/front/member/anon/signCode?imgCode=" + server.captchaCode() + "&phone=" + phone, null).getAsString();
        String id = call("/front/member/anon/sign", "phone=" + phone + "&code=" + server.smsCode(phone) + "&ticket=" + ticket)
                .getAsJsonObject().get("id").getAsString();
        call("/front/member/anon/password", "id=" + id + "&password=" + password + "&confirmPassword=" + password);
    }

    /** GET (no form) or POST (form) to the backend, without a session; returns the answer's data. */
    private static JsonElement call(String path, String form) throws IOException {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (form != null) {
            request.post(RequestBody.create(MediaType.get("application/x-www-form-urlencoded"), form));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String body = response.body().string();
            // Only JSON object bodies are parsed, and their data member is returned; any other
            // body gives null.
            return body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject().get("data") : null;
        }
    }

    /** Runs the main looper until every request the app sent is answered and shown. */
    public static void settle() {
        // Idling first lets queued main-thread work schedule its tasks before the map is checked.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> !PENDING.containsValue(RuntimeEnvironment.getApplication()));
    }

    /** Runs the main looper until the condition holds (HTTP results arrive from other threads), 10 s at most. */
    public static void idleUntil(BooleanSupplier done) {
        // 1000 rounds of 10 ms cap the wait at about 10 s; on timeout it returns without failing.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A last idle delivers what the final task posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
