/*
 * Helpers for the choose-tab tests, which drive the app under Robolectric against the server
 * behind Backend. Screens are built through setup and then settled, so requests sent while a
 * screen starts are answered before a test reads its views. Taps go through click, which settles
 * the same way. Views are found by walking the tree from a root, depth first in child order,
 * matching an id or a shown text. member and scoreTypes both talk to the server: the first through
 * the login screen and the app's own session, the second over plain HTTP with a cookie of its own.
 */
package com.daltano.ecar.choice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** CHOICE test helper: members through the server's API, login on the login screen, screens and views. */
final class Choice {
    /**
     * One client serves every scoreTypes call; it keeps no cookies by itself, which is why the
     * session cookie is copied into the records request by hand.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private Choice() {
    }

    /** Registers phone/abc123 (captcha, SMS code, sign-up, password) and logs in on the login screen. */
    static void member(String phone) throws Exception {
        Backend.start();
        // The server must know the member before the login form is sent, so registration comes
        // first.
        Backend.register(phone, "abc123");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.clt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.clt_password)).setText("abc123");
        // The click only sends the login request; the answer arrives on the main looper, which
        // idleUntil runs until the app sets the logged-in flag.
        login.findViewById(R.id.btn_login).performClick();
        Backend.idleUntil(() -> AppConfig.loggedIn);
        // idleUntil can return with the flag still false, so a failed login stops the test here
        // rather than at some later screen.
        if (!AppConfig.loggedIn) {
            throw new AssertionError("login failed for " + phone);
        }
        // Drops the screens the login started, so the next call to started sees only what the
        // test's own taps open.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the requests the screen sent while being created be answered before the caller
        // reads its views.
        settle();
        return activity;
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The next activity the app started, checked for its type. */
    static Intent started(Class<?> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike Home.started, an intent without a component is not skipped; it fails the check.
        if (i == null || i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + i);
        }
        return i;
    }

    /** Opens the screen the app started last, checked for its type. */
    static <T extends Activity> T next(Class<T> type) {
        return open(type, started(type));
    }

    static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        // Only fragments the manager holds right now are searched, and the first of the type is
        // returned; a pager page not yet created is not found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap (ButterKnife ignores a second tap until the main looper runs), then the answers to what it asked. */
    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Runs the main looper until every request the app sent is answered and shown. */
    static void settle() {
        Backend.settle();
    }

    /** Taps the shown text, or the row/tab holding it that listens for taps. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        // Climbs from the text to the first ancestor with a listener, so text inside a row is
        // tapped through the row, while a text that listens itself is tapped directly.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the shown TextViews with this id, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // Visibility is read on each view alone, not on its ancestors, and the walk goes into
        // every child either way.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The shown TextView (or its clickable parent row) with this text. */
    static View withText(View root, String text) {
        // isShown also requires every ancestor to be visible; the first match in depth-first child
        // order wins, and null means no shown match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Types of the member's score records, newest first, read with a session of its own. */
    static List<Integer> scoreTypes(String phone) throws Exception {
        // Logs in again over HTTP with the fixed password that member registers, apart from the
        // app's own session.
        Request login = new Request.Builder().url(AppConfig.serverUrl + "/front/member/anon/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "abc123").build()).build();
        String cookie;
        try (okhttp3.Response response = HTTP.newCall(login).execute()) {
            // Keeps only the name=value pair before the first semicolon, dropping the cookie's
            // attributes.
            cookie = response.header("Set-Cookie").split(";")[0];
        }
        // Only the first page, up to 50 records, is read.
        Request records = new Request.Builder().url(AppConfig.serverUrl + "/front/memberRecord/scoreRecord?page=1&rows=50")
                .header("Cookie", cookie).build();
        List<Integer> out = new ArrayList<>();
        try (okhttp3.Response response = HTTP.newCall(records).execute()) {
            // The body must be an object whose data.list is an array; each element's type field
            // becomes one entry, in the server's order.
            for (JsonElement e : JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("list")) {
                out.add(e.getAsJsonObject().get("type").getAsInt());
            }
        }
        return out;
    }
}
