/*
 * Boots the app at its launcher activity against the test backend and lets the opening screen move
 * on. If the guide pager appears, it taps through it. It then waits for outstanding requests and
 * prints every visible text of the screen it ends on.
 */
package com.daltano.ecar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric (its host) against the stand-in backend, from the
 * manifest's launcher activity, and prints the texts of the screen it lands on.
 * Run with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + Backend.start().url());
        // The launcher activity is resolved through the package manager, the way a home screen
        // does it, so no activity class is hard-coded.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity screen = start(Class.forName(launcher.activityInfo.name), main);
        // Advances the main looper clock by two seconds so that delayed posts from the first
        // screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = next(screen);
        if (screen.findViewById(R.id.guide_banner2) != null) {
            ViewPager pager = screen.findViewById(R.id.guide_banner2);
            // Jumps to the last guide page and idles so that its page views exist before every
            // child with a click listener is clicked.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
            screen = next(screen);
        }
        // Waits for the requests the landing screen sent, so the printed texts include their
        // answers.
        Backend.settle();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity start(Class<?> type, Intent intent) {
        return (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When no new activity was started, the current one stays the screen.
        return intent == null ? from : start(Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
