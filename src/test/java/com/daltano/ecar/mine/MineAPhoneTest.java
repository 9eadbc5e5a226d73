/*
 * Tests changing the phone number. The test reads the captcha shown by the change screen from the
 * server, requests an SMS code for the new number and submits it. Success finishes the screen with
 * result 10002, stores the new number and logs the user out; the settings screen then opens login,
 * and only the new number still logs in. Form checks run both before the SMS request and before
 * submission, and a wrong captcha means no SMS code is issued.
 */
package com.daltano.ecar.mine;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.ModifyPhoneActivity;
import com.daltano.ecar.ui.mine.activity.SettingActivity;
import com.daltano.ecar.utils.UserLoginStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ecarserver.EcarServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: change phone with captcha and SMS code from the settings, then a new login. */
@RunWith(RobolectricTestRunner.class)
public class MineAPhoneTest {

    @Test
    public void newPhoneThenNewLogin() throws Exception {
        // The server handle exposes the current captcha and the SMS codes it has issued.
        EcarServer server = Backend.start();
        MineA.register("13500000501");
        MainActivity main = MineA.login("13500000501", MineA.PASSWORD).get();
        MineA.mineTab(main).findViewById(R.id.iv_mine_setting).performClick();
        SettingActivity setting = MineA.next(main, SettingActivity.class);
        // The captcha is read before the change screen opens, so the wait below can tell when that
        // screen has fetched a fresh one.
        String before = server.captchaCode();
        MineA.tap(setting, R.id.rl_setting_modify_phone);
        ModifyPhoneActivity modify = MineA.next(setting, ModifyPhoneActivity.class);
        assertEquals("13500000501", MineA.text(modify, R.id.tv_phone_modify_phone));
        Backend.idleUntil(() -> !server.captchaCode().equals(before));
        MineA.type(modify, R.id.et_pic_code_nodify_phone, server.captchaCode());
        MineA.type(modify, R.id.et_new_phone_nodify_phone, "13500000502");
        MineA.tap(modify, R.id.tv_verify_code);
        Backend.idleUntil(() -> "短信验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // Right after the SMS is sent, the send button shows the start of its countdown.
        assertEquals("60s", MineA.text(modify, R.id.tv_verify_code));
        // Uses the code the server issued for the new number.
        MineA.type(modify, R.id.et_code_nodify_phone, server.smsCode("13500000502"));
        MineA.tap(modify, R.id.tv_feedback_post);
        Backend.idleUntil(modify::isFinishing);
        assertEquals("修改手机号成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(10002, shadowOf(modify).getResultCode());
        assertEquals("13500000502", UserLoginStore.getPhone(modify));
        assertFalse(AppConfig.loggedIn);

        // Passes the change screen's result to the settings screen, as in the password test.
        shadowOf(setting).receiveResult(modify.getIntent(), 10002, shadowOf(modify).getResultIntent());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The old number no longer logs in; the password is unchanged.
        assertFalse(MineA.signIn("13500000501", MineA.PASSWORD));
        assertTrue(MineA.signIn("13500000502", MineA.PASSWORD));
    }

    @Test
    public void formChecksAndWrongCodes() throws Exception {
        EcarServer server = Backend.start();
        MineA.register("13500000503");
        MineA.login("13500000503", MineA.PASSWORD);
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // Send-SMS checks: an empty captcha, then a number with only 10 digits.
        String[][] asks = {{"", "13500000504", "请输入图片验证码!"}, {"1234", "1350000050", "新手机号码格式不正确!"}};
        for (String[] c : asks) {
            MineA.type(modify, R.id.et_pic_code_nodify_phone, c[0]);
            MineA.type(modify, R.id.et_new_phone_nodify_phone, c[1]);
            MineA.tap(modify, R.id.tv_verify_code);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Submit checks, each holding new phone, captcha, SMS code and expected toast. The last
        // case submits a code the server never issued.
        String[][] submits = {{"1350000050", "1234", "123456", "手机号码格式错误!"}, {"13500000504", "", "123456", "请输入图片验证码!"},
                {"13500000504", "1234", "", "请输入短信验证码!"}, {"13500000504", "1234", "000000", "短信验证码错误或已过期"}};
        for (String[] c : submits) {
            MineA.type(modify, R.id.et_new_phone_nodify_phone, c[0]);
            MineA.type(modify, R.id.et_pic_code_nodify_phone, c[1]);
            MineA.type(modify, R.id.et_code_nodify_phone, c[2]);
            // Each submit waits for its own toast, because some of these checks are answered by
            // the server.
            ShadowToast.reset();
            MineA.tap(modify, R.id.tv_feedback_post);
            Backend.idleUntil(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        MineA.type(modify, R.id.et_pic_code_nodify_phone, "wrong");
        MineA.type(modify, R.id.et_new_phone_nodify_phone, "13500000504");
        MineA.tap(modify, R.id.tv_verify_code);
        Backend.idleUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // The refused captcha means the server issued no SMS code for this number.
        assertEquals(null, server.smsCode("13500000504"));
    }
}
