/*
 * Tests the password reset flow: FogetPassActivity takes the phone, the picture captcha and an SMS
 * code, and ForgetPassNextActivity sets the new password. codeSent builds the first screen, waits
 * for the captcha it loads to show up on the server, then types that code and the phone and taps
 * send. Each activity is built on its own, so the result code 10002 is passed up the chain by hand
 * with receiveResult. The second test walks the screen's checks in the order the screen makes
 * them.
 */
package com.daltano.ecar.login;

import android.content.Intent;

import com.daltano.ecar.R;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.FogetPassActivity;
import com.daltano.ecar.ui.mine.activity.ForgetPassNextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {

    @Before
    public void setUp() {
        Members.start();
    }


    private static FogetPassActivity codeSent(Intent intent, String phone) {
        // The code is read before the screen is built so that captchaAfter can tell this screen's
        // captcha from an earlier one.
        String before = Members.server.captchaCode();
        FogetPassActivity forget = Robolectric.buildActivity(FogetPassActivity.class, intent).setup().get();
        Members.type(forget, R.id.clt_pic_code, Members.captchaAfter(before));
        Members.type(forget, R.id.clt_phone, phone);
        // tap waits for the toast, so by the time the caller reads it the server already holds the
        // SMS code.
        Members.tap(forget, R.id.tv_verify_code);
        return forget;
    }

    @Test
    public void forgotPassword() throws Exception {
        Members.register("13600000041", "old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pw).performClick();
        Intent toForget = Members.started(FogetPassActivity.class);
        FogetPassActivity forget = codeSent(toForget, "13600000041");
        assertEquals("短信验证码已发送!", ShadowToast.getTextOfLatestToast());
        Members.type(forget, R.id.clt_sms, Members.server.smsCode("13600000041"));
        forget.findViewById(R.id.btn_regist_step_one).performClick();
        Intent toNext = Members.started(ForgetPassNextActivity.class);

        ForgetPassNextActivity next = Robolectric.buildActivity(ForgetPassNextActivity.class, toNext).setup().get();
        Members.type(next, R.id.clt_pass, "new123");
        Members.type(next, R.id.clt_pass_confim, "new123");
        assertEquals("重置密码成功!", Members.tap(next, R.id.btn_regist_step_one));
        assertTrue(next.isFinishing());
        Members.started(LoginActivity.class);
        // 10002 goes up one level at a time: next has closed, forget receives the result, and then
        // login receives it and finishes.
        shadowOf(forget).receiveResult(toNext, 10002, new Intent());
        shadowOf(login).receiveResult(toForget, 10002, new Intent());
        assertTrue(login.isFinishing());

        // The old password must now be refused, leaving the screen open, and the new one accepted.
        assertFalse(LoginTest.login("13600000041", "old123").isFinishing());
        assertTrue(LoginTest.login("13600000041", "new123").isFinishing());
    }

    @Test
    public void forgotPasswordChecksPhoneAndCode() throws Exception {
        Members.register("13600000042", "old123");
        FogetPassActivity forget = Robolectric.buildActivity(FogetPassActivity.class).setup().get();
        assertEquals("请输入手机号", Members.tap(forget, R.id.tv_verify_code));
        Members.type(forget, R.id.clt_phone, "13600000042");
        assertEquals("请输入图片验证码", Members.tap(forget, R.id.tv_verify_code));
        Members.type(forget, R.id.clt_pic_code, "abcd");
        // A wrong picture code stops the send, so no SMS code exists and the next button reports
        // it missing.
        assertEquals("图形验证码错误", Members.tap(forget, R.id.tv_verify_code));
        assertEquals("请输入短信验证码", Members.tap(forget, R.id.btn_regist_step_one));
        codeSent(new Intent(), "13600000049");
        // This number passes the captcha but is not registered, and the server's refusal comes
        // back as the toast.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        forget = codeSent(new Intent(), "13600000042");
        // The "x" prefix makes a code that differs from the real one while every other field is
        // valid.
        Members.type(forget, R.id.clt_sms, "x" + Members.server.smsCode("13600000042"));
        assertEquals("短信验证码错误或已过期", Members.tap(forget, R.id.btn_regist_step_one));
    }
}
