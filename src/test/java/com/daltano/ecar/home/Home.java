/*
 * Helpers for the home tests, which drive screens under Robolectric against the server behind
 * Backend. Unlike the choose-tab helpers, opening a screen does not wait for its requests. Tests
 * call await with a text they expect instead, which runs the main looper until that text appears.
 * Tree walks drop any view that is not VISIBLE together with everything under it. texts with id 0
 * lists every non-empty text, which tap uses to describe the screen when a text is missing.
 */
package com.daltano.ecar.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** HOME test helper: screens, taps, shown texts, and members put into the server through its API. */
final class Home {
    private Home() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Returns right after setup, so the screen's requests may still be unanswered.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app started (permission requests skipped), or null. */
    static Intent next() {
        Intent i;
        // Intents without a component are passed over, so the first one naming an activity is
        // returned, or null once the queue is empty.
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && i.getComponent() == null);
        return i;
    }

    /** The next activity the app started, checked for its type. */
    static Intent started(Class<?> type) {
        Intent i = next();
        // getComponent cannot be null here, because next skips intents without one.
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + i);
        }
        return i;
    }

    /** A tap; ButterKnife drops a second tap until the main looper has run. */
    static void click(View v) {
        v.performClick();
        // The condition holds at once, so no server answer is awaited, unlike Choice.click.
        Backend.idleUntil(() -> true);
    }

    /** Taps the shown text, or the nearest parent of it that listens for taps. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            // The failure lists every shown text under root, to show what was on screen instead.
            throw new AssertionError("no " + text + " in " + shown(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Texts of the shown TextViews with this id (0: any), in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(root, id)) {
            // Only TextViews with some text count, since id 0 also matches layouts and images.
            if (v instanceof TextView && ((TextView) v).length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Every text shown under root, in layout order. */
    static List<String> shown(View root) {
        return texts(root, 0);
    }

    /** The shown views with this id (0: any), in layout order. */
    static List<View> views(View v, int id) {
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE is dropped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (id == 0 || v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    static View withText(View root, String text) {
        // Same pruning as views, so a text under a hidden parent is never matched; the first match
        // in depth-first child order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    /** Runs the main looper until this text is shown under the screen's root. */
    static void await(Activity screen, String text) {
        // Searches from the decor view, so a text anywhere in the window counts.
        Backend.idleUntil(() -> withText(screen.getWindow().getDecorView(), text) != null);
    }

    /** Registers phone/abc123 through the server's API and logs in on the login screen. */
    static void member(String phone) throws Exception {
        Backend.start();
        Backend.register(phone, "abc123");
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.clt_account)).setText(phone);
        ((EditText) login.findViewById(R.id.clt_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login flag but never checks it, so a failed login shows up only in later
        // steps.
        Backend.idleUntil(() -> AppConfig.loggedIn);
        // Drops the screens the login started, so started sees only what the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
