/*
 * Tests changing the password from the settings screen. A valid change finishes the screen with
 * result 10001, stores the new password and logs the user out. Given that result, the settings
 * screen opens LoginActivity and finishes, after which only the new password logs in. Form errors
 * each show a toast, and an old password the server refuses keeps the screen open and the user
 * logged in.
 */
package com.daltano.ecar.mine;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.ModifyPWActivity;
import com.daltano.ecar.ui.mine.activity.SettingActivity;
import com.daltano.ecar.utils.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: change password from the settings, then a new login. */
@RunWith(RobolectricTestRunner.class)
public class MineAPasswordTest {

    @Test
    public void newPasswordThenNewLogin() throws Exception {
        MineA.register("13500000401");
        MainActivity main = MineA.login("13500000401", MineA.PASSWORD).get();
        MineA.mineTab(main).findViewById(R.id.iv_mine_setting).performClick();
        SettingActivity setting = MineA.next(main, SettingActivity.class);
        MineA.tap(setting, R.id.rl_setting_modify_password);
        ModifyPWActivity modify = MineA.next(setting, ModifyPWActivity.class);
        // The old password is MineA.PASSWORD; the new password and its repeat match.
        fill(modify, MineA.PASSWORD, "new456", "new456");
        // The screen finishes only once the server has accepted the change.
        Backend.idleUntil(modify::isFinishing);
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(10001, shadowOf(modify).getResultCode());
        assertEquals("new456", UserLoginStore.getPassword(modify));
        assertFalse(AppConfig.loggedIn);

        // Passes the change screen's result back to the settings screen, as the framework would
        // when it returns.
        shadowOf(setting).receiveResult(modify.getIntent(), 10001, shadowOf(modify).getResultIntent());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The old password is now rejected; signIn returns false after the error toast.
        assertFalse(MineA.signIn("13500000401", MineA.PASSWORD));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(MineA.signIn("13500000401", "new456"));
    }

    @Test
    public void formChecksAndWrongOldPassword() throws Exception {
        MineA.register("13500000402");
        MineA.login("13500000402", MineA.PASSWORD);
        ModifyPWActivity modify = org.robolectric.Robolectric.buildActivity(ModifyPWActivity.class).setup().get();
        // Each case holds old password, new password, repeat and expected toast: an empty old
        // password, a 4-character password, a 7-character password containing a space (long enough
        // but failing the character rule), and a mismatched repeat.
        String[][] cases = {{"", "new456", "new456", "请输入旧密码!"}, {MineA.PASSWORD, "ab12", "ab12", "请至少输入6位密码"},
                {MineA.PASSWORD, "new 456", "new 456", "密码由6-16位数字和字母组成!"}, {MineA.PASSWORD, "new456", "new457", "两次新密码不一致!"}};
        for (String[] c : cases) {
            fill(modify, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes every form check, so it reaches the server, whose refusal
        // arrives as an awaited toast.
        fill(modify, "wrong1", "new456", "new456");
        Backend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertTrue(AppConfig.loggedIn);
    }

    /**
     * Fills all three fields, then taps submit.
     */
    private static void fill(ModifyPWActivity modify, String old, String password, String repeat) {
        MineA.type(modify, R.id.tv_old_pass, old);
        MineA.type(modify, R.id.tv_new_pass, password);
        MineA.type(modify, R.id.tv_new_pass_com, repeat);
        MineA.tap(modify, R.id.tv_feedback_post);
    }
}
