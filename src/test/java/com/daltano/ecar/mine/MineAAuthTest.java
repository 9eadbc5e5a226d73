/*
 * Tests real-name verification against the running backend. In the success path, the verification
 * screen is opened from the Mine tab, submitted, and the tab's labels change afterwards. Local
 * form checks show toasts while the screen stays open. A number the server refuses leaves the
 * member unverified. Each test registers its own phone number, so no member state carries over
 * between tests.
 */
package com.daltano.ecar.mine;

import android.view.View;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.mine.activity.AuthenticationActivity;
import com.daltano.ecar.utils.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 6: the real-name check from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineAAuthTest {

    @Test
    public void realNameCheckedShowsOnMineTab() throws Exception {
        MineA.register("13500000601");
        ActivityController<MainActivity> main = MineA.login("13500000601", MineA.PASSWORD);
        View tab = MineA.mineTab(main.get());
        // Opens the verification screen through the tab row that shows this text.
        MineA.click(tab, "实名认证");
        AuthenticationActivity auth = MineA.next(main.get(), AuthenticationActivity.class);
        MineA.type(auth, R.id.et_auth_name, "李四");
        MineA.type(auth, R.id.et_auth_number, "11010519491231002x");
        MineA.tap(auth, R.id.tv_feedback_post);
        // The screen finishes only after a successful reply, so waiting for finishing is waiting
        // for the server.
        Backend.idleUntil(auth::isFinishing);
        assertEquals("实名认证成功!", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen lets the tab refresh its labels before they are
        // read.
        main.pause().resume();
        assertEquals("已实名认证用户", MineA.text(tab, R.id.tv_auth_realname));
        // After verification, the account field shows the submitted name.
        assertEquals("李四", MineA.text(tab, R.id.tv_account));
        // Once verification is done, the prompt to verify is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_auth_auth).getVisibility());
    }

    @Test
    public void nameAndIdNumberChecks() throws Exception {
        MineA.register("13500000602");
        MineA.login("13500000602", MineA.PASSWORD);
        // Built directly rather than from the tab; it relies on the login done on the line above.
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Each case holds a name, an ID number and the expected toast. The test reads the toast
        // right after the tap, without waiting for the server.
        String[][] cases = {{"", "11010519491231002X", "请输入姓名!"}, {"李四", "11010519491231002", "身份证号码不正确!"}};
        for (String[] c : cases) {
            MineA.type(auth, R.id.et_auth_name, c[0]);
            MineA.type(auth, R.id.et_auth_number, c[1]);
            MineA.tap(auth, R.id.tv_feedback_post);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The name is kept from the last case. Unlike the cases above, this toast is awaited, so
        // it is not assumed to show synchronously on the tap.
        MineA.type(auth, R.id.et_auth_number, "1101051949123100XX");
        MineA.tap(auth, R.id.tv_feedback_post);
        Backend.idleUntil(() -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertFalse(UserLoginStore.isAuthenticated(auth));
        // The cancel button closes the screen without verifying.
        MineA.tap(auth, R.id.tv_feedback_post_no);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void idNumberRefusedByTheServerShowsFailure() throws Exception {
        MineA.register("13500000619");
        MineA.login("13500000619", MineA.PASSWORD);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        MineA.type(auth, R.id.et_auth_name, "李四");
        // This number passes the local checks; the test expects the server to refuse it.
        MineA.type(auth, R.id.et_auth_number, "110105194912310021");
        MineA.tap(auth, R.id.tv_feedback_post);
        Backend.idleUntil(() -> "实名认证失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("实名认证失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertFalse(UserLoginStore.isAuthenticated(auth));
    }
}
