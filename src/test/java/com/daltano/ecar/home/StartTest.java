/*
 * Drives the app's launch path and its bottom tabs under Robolectric, against the backend that
 * Backend.start() brings up. The first test runs the splash screen's timer on the main looper and
 * follows the start it makes into the guide. It pages to the guide's last page, clicks whatever
 * there has a click listener and expects MainActivity; a second splash launch must then skip the
 * guide. The second test taps the labelled tabs and uses shows to check that only the chosen
 * fragment is on screen.
 */
package com.daltano.ecar.home;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.choice.ChooseFragment;
import com.daltano.ecar.ui.home.HomeFragment;
import com.daltano.ecar.ui.login.ADActivity;
import com.daltano.ecar.ui.login.GuideActivity;
import com.daltano.ecar.ui.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.daltano.ecar.home.Home.await;
import static com.daltano.ecar.home.Home.open;
import static com.daltano.ecar.home.Home.started;
import static com.daltano.ecar.home.Home.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, guide on the first launch, MainActivity and its bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchShowsTheGuideAndLaterLaunchesGoStraightToMain() {
        Backend.start();
        ADActivity ad = open(ADActivity.class);
        // Idling 1900 ms and then 100 more brackets the splash delay: nothing may have started at
        // 1900 ms, but a start must be queued by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // started waits for the guide's intent, and open builds the guide from it, so the screen
        // gets exactly what the app sent.
        GuideActivity guide = open(GuideActivity.class, started(GuideActivity.class));
        assertTrue(ad.isFinishing());
        ViewPager pages = guide.findViewById(R.id.guide_banner2);
        assertEquals(3, pages.getAdapter().getCount());
        // The adapter has three pages, so index 2 is the last one; idling lets the pager lay it
        // out before its children are searched.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking every child that has a listener avoids depending on which child index the pager
        // gives the last page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                pages.getChildAt(i).performClick();
            }
        }
        started(MainActivity.class);
        assertTrue(guide.isFinishing());

        // The guide has been seen once, so after the full two seconds the splash must go straight
        // to MainActivity.
        ad = open(ADActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(MainActivity.class);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void bottomTabsSwitchHomeChooseCarAndMine() {
        Backend.start();
        MainActivity main = open(MainActivity.class);
        // This store name appears only once home data has loaded, so the tabs are not tapped
        // before then.
        await(main, "北京朝阳旗舰店");
        View tabs = main.findViewById(R.id.view_bottom);
        assertTrue(shows(main, HomeFragment.class));
        tap(tabs, "选车");
        assertTrue(shows(main, ChooseFragment.class));
        assertFalse(shows(main, HomeFragment.class));
        tap(tabs, "我的");
        assertTrue(shows(main, MineFragment.class));
        assertFalse(shows(main, ChooseFragment.class));
        tap(tabs, "首页");
        assertTrue(shows(main, HomeFragment.class));
        assertFalse(shows(main, MineFragment.class));
    }

    /**
     * Returns at the first fragment of the given type; it counts as shown only if it is not hidden
     * and its view is shown, and a type never added gives false.
     */
    private static boolean shows(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return !f.isHidden() && f.getView().isShown();
            }
        }
        return false;
    }
}
