/*
 * Drives end-to-end tests under Robolectric. Members are created and made to act over HTTP against
 * the Backend server through OkHttp, while login and later screens run as real activities whose
 * views are filled and clicked. A usual sequence is register, then login (or pictureMember, which
 * does both), then open or next to reach screens, then pick, click and text to operate them. Each
 * step that starts work runs the main looper, Backend.idleUntil or Backend.settle before
 * returning, so the test reads state only after callbacks have landed. act keeps its own cookie
 * jar, so its session is separate from the app's.
 */
package com.daltano.ecar.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.robolectric.Shadows.shadowOf;

/** MINE-B test helper: members put into the server through its API, login through the app's login screen. */
final class MineBSupport {
    /**
     * Shared base client; act derives each member client from it with newBuilder, which in OkHttp
     * shares this client's connection pool and dispatcher.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private MineBSupport() {
    }

    /** Registers phone/abc123 through captcha, SMS code, sign-up and password, as the register screen does. */
    static void register(String phone) throws Exception {
        // Every entry point calls Backend.start() first, so any of them may be the first call in a
        // test; the password is always abc123, which act and login rely on.
        Backend.start();
        Backend.register(phone, "abc123");
    }

    /** As the member (logged in over the API), posts to the path the given number of times. */
    static void act(String phone, String path, int times) throws Exception {
        // A fresh jar per call, so every act logs in anew; it keeps every cookie the server sets
        // and sends all of them back to any URL, with no domain or expiry matching.
        List<okhttp3.Cookie> jar = new ArrayList<>();
        OkHttpClient member = HTTP.newBuilder().cookieJar(new okhttp3.CookieJar() {
            public void saveFromResponse(okhttp3.HttpUrl url, List<okhttp3.Cookie> cookies) {
                jar.addAll(cookies);
            }

            public List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
                return jar;
            }
        }).build();
        String url = Backend.start().url();
        // The login response is closed unread; its cookies reach the jar through saveFromResponse
        // before the posts below.
        member.newCall(new Request.Builder().url(url + "/front/member/anon/login").post(new FormBody.Builder()
                .add("phone", phone).add("password", "abc123").build()).build()).execute().close();
        // Each post carries an empty form body; times of 0 or less only logs in.
        for (int i = 0; i < times; i++) {
            member.newCall(new Request.Builder().url(url + path).post(new FormBody.Builder().build()).build()).execute().close();
        }
    }

    /** Logs in on the app's login screen. */
    static void login(String phone) {
        Backend.start();
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are filled.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.clt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.clt_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // idleUntil may return with the flag still false, so it is tested again and a failed login
        // surfaces as an AssertionError naming the phone.
        Backend.idleUntil(() -> AppConfig.loggedIn);
        if (!AppConfig.loggedIn) {
            throw new AssertionError("login failed for " + phone);
        }
    }

    /** Registers and logs in a member whose phone has storage and the camera and storage permissions, as the picture pickers need. */
    static void pictureMember(String phone) throws Exception {
        register(phone);
        login(phone);
        // Mounted storage and granted CAMERA and WRITE_EXTERNAL_STORAGE permissions on the
        // application make the app's storage and permission checks pass without a prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Built with the given intent so the screen reads its extras in onCreate; Backend.settle()
        // then runs before the activity is handed back.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** The screen the activity started, created and shown. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Robolectric removes the intent from the started queue here, so a second call returns the
        // screen started after that one, or fails if there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        // The intent must name an explicit component, because the class to open is loaded from its
        // class name.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** In the picker dialog now shown, turns each wheel to the given index (-1 keeps it) and presses 确定. */
    static void pick(int... indexes) {
        // Only the most recently shown dialog is searched, so pick must run while the picker is
        // the newest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // Wheels are in depth-first layout order, and indexes[i] goes to the i-th wheel; pick(-1,
        // 3) keeps the first wheel and sets the second. More indexes than wheels throws
        // IndexOutOfBoundsException, and setValue sets the value, which equals the index only when
        // the wheel's minimum is 0.
        List<View> wheels = find(root, NumberPicker.class);
        for (int i = 0; i < indexes.length; i++) {
            if (indexes[i] >= 0) {
                ((NumberPicker) wheels.get(i)).setValue(indexes[i]);
            }
        }
        // Every TextView reading 确定 is clicked, Buttons included since they are TextViews; if none
        // matches, the dialog stays open without an error.
        for (View v : find(root, TextView.class)) {
            if ("确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /**
     * Pre-order walk that includes the view itself, so results come parent before children and in
     * child order.
     */
    static List<View> find(View view, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** A tap (ButterKnife ignores a second tap until the main looper runs). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the main looper after the tap lets the next click() on the same view count and
        // lets posted work finish.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
