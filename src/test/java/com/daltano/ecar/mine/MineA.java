/*
 * Shared helpers for the Mine-tab Robolectric tests. They create members on the backend through
 * Backend, drive app screens by typing into views and clicking them, and call member endpoints
 * directly with OkHttp so tests can check server state without the app. Logging in runs
 * LoginActivity while MainActivity is stopped, then restarts MainActivity so it resumes with the
 * new login state. Every helper that clicks ends with idle(), so click handlers and any work they
 * post have run before the test's next step.
 */
package com.daltano.ecar.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of the MINE-A tests: members registered through the server's API, and logging in through the app. */
final class MineA {
    /**
     * Every test registers its members with this password and logs in with it, so register and
     * login always agree unless a test changes the password.
     */
    static final String PASSWORD = "abc123";
    /**
     * One client serves session, api and call. The client keeps no cookies between calls, so the
     * session cookie is passed on each request as an explicit header.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Static helpers only; never instantiated.
     */
    private MineA() {
    }

    /** Registers a member as the register screens do: captcha, SMS code, then the password step. */
    static void register(String phone) throws Exception {
        // The server is started first so the registration has a backend to reach.
        Backend.start();
        Backend.register(phone, PASSWORD);
    }

    /** Starts the app's main screen and logs in through LoginActivity as a user would, then returns to it. */
    static ActivityController<MainActivity> login(String phone, String password) {
        Backend.start();
        // setup() creates, starts and resumes the main screen. pause() and stop() then put it in
        // the background, as if the login screen had opened on top of it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        signIn(phone, password);
        // Restarting and resuming runs the main screen's return-to-foreground hooks after login
        // has happened, so it can pick up the logged-in state.
        main.restart().resume();
        // Drains work that was posted while the screen was resuming.
        idle();
        return main;
    }

    /** Logs in on LoginActivity; true when the app is logged in after. */
    static boolean signIn(String phone, String password) {
        // A fresh LoginActivity is built on every call, so signIn can be repeated without fields
        // left over from an earlier attempt.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.clt_account, phone);
        type(login, R.id.clt_password, password);
        // Clears recorded toasts so the wait below can only be ended by a toast from this attempt;
        // an older toast would otherwise end it at once.
        ShadowToast.reset();
        tap(login, R.id.btn_login);
        // The wait ends on success or on any toast, such as an error message. A false return
        // therefore means the attempt ended with a toast and no login.
        Backend.idleUntil(() -> AppConfig.loggedIn || ShadowToast.shownToastCount() > 0);
        return AppConfig.loggedIn;
    }

    /** Opens the fourth tab (我的) of the main screen. */
    static View mineTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(3).performClick();
        // Fragment transactions run through the main looper, so it is drained before looking for
        // the attached MineFragment.
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        // The test fails when the tab click did not produce a MineFragment.
        throw new AssertionError("no Mine tab");
    }

    /** Builds the activity the given one started last, with the intent it was started with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the recorded start intent from the activity's shadow, so the same started screen
        // can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built with the recorded intent, so any extras the caller put in
        // reach it.
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /** Clicks the view showing this text under root (a dialog's buttons, list rows). */
    static void click(View root, String text) {
        // find searches depth first and returns the first view whose text matches exactly.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // A row inside a ListView, such as a dialog's item list, has to be clicked through
        // performItemClick so the list's item listener fires. Calling performClick on the row view
        // would bypass that listener.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            // The row's position is passed both as the position and as the item id.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, position);
        } else {
            view.performClick();
        }
        idle();
    }

    /**
     * True when any TextView under root shows exactly this text.
     */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * Pre-order search: a view is tested before its children, and children are visited in index
     * order. contentEquals compares characters, so styled text still matches its plain string.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in through the API (after Backend.start) and returns the session cookie, for member calls a test makes itself. */
    static String session(String phone, String password) throws Exception {
        // Form-encoded login sent straight to the server, bypassing the app.
        Request request = new Request.Builder().url(AppConfig.serverUrl + "/front/member/anon/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", password).build()).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            // Keeps only the name=value pair before the first semicolon, which is the form a
            // Cookie header takes. For example, "SESSION=abc; Path=/; HttpOnly" becomes
            // "SESSION=abc".
            return response.header("Set-Cookie").split(";")[0];
        }
    }

    /** A member call with the session cookie; returns the envelope. */
    static JsonObject api(String cookie, String pathAndQuery, FormBody body) throws Exception {
        // pathAndQuery is given without a leading slash; "front/member/memberInfo" is requested as
        // serverUrl + "/front/member/memberInfo".
        Request.Builder request = new Request.Builder().url(AppConfig.serverUrl + "/" + pathAndQuery).header("Cookie", cookie);
        // A null body sends the builder's default GET; any other body is sent as a POST.
        return call(body == null ? request.build() : request.post(body).build());
    }

    /** Runs what is due on the main looper (ButterKnife takes the next click only after this). */
    static void idle() {
        // Runs the tasks already queued on the main looper at the current clock time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the activity. */
    static void tap(Activity activity, int id) {
        // Clicks the view, then drains the looper so the handler and any work it posts have run.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Only sets the text; nothing is submitted until a later tap.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Current text of a TextView (or EditText) in the activity, as a String.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as above, but searches under any root view, such as a fragment's view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static JsonObject post(String path, FormBody body) throws Exception {
        JsonObject env = call(new Request.Builder().url(AppConfig.serverUrl + "/" + path).post(body).build());
        if (env.get("httpCode").getAsInt() != 200) {
            throw new IllegalStateException(path + ": " + env.get("msg"));
        }
        return env.getAsJsonObject("data");
    }

    /**
     * A body that doesn't start with "{" becomes an empty object instead of throwing a parse
     * error, so reading "data" from it gives null.
     */
    private static JsonObject call(Request request) throws Exception {
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            String body = response.body().string();
            return body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        }
    }
}
