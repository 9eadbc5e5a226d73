/*
 * Tests the two-step registration. RegistActivity takes the phone, the picture captcha, the SMS
 * code and the agreement tick, then starts RegistActivityNextActivity with the phone and an id.
 * That screen sets the password and finishes with result 10001, which is passed by hand through
 * RegistActivity to LoginActivity so the whole chain closes logged in. stepOne brings a test to
 * the point where the SMS code has been sent. The other tests walk the field checks in the order
 * the screens make them, and tap returns each expected error as a toast.
 */
package com.daltano.ecar.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.regist.RegistActivity;
import com.daltano.ecar.ui.regist.RegistActivityNextActivity;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.web.WebViewLoadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    @Before
    public void setUp() {
        Members.start();
    }

    /** Step one up to the SMS code sent: phone and captcha entered. */
    private static RegistActivity stepOne(Intent intent, String phone) {
        // The code is read before the screen is built so that captchaAfter waits for this screen's
        // own captcha.
        String before = Members.server.captchaCode();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        Members.type(regist, R.id.clt_pic_code, Members.captchaAfter(before));
        Members.type(regist, R.id.clt_phone, phone);
        // Using tap means stepOne returns only after the toast, when the server already holds the
        // SMS code the caller will read.
        assertEquals("短信验证码已发送!", Members.tap(regist, R.id.tv_verify_code));
        return regist;
    }

    @Test
    public void register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        Intent toRegist = Members.started(RegistActivity.class);
        RegistActivity regist = stepOne(toRegist, "13600000031");
        ImageView captcha = regist.findViewById(R.id.iv_verify_code);
        // The captcha image loads in the background; a bitmap in the view shows the image fetched
        // from the server arrived.
        Backend.idleUntil(() -> captcha.getDrawable() instanceof BitmapDrawable);
        assertTrue(captcha.getDrawable() instanceof BitmapDrawable);
        TextView countdown = regist.findViewById(R.id.tv_verify_code);
        // After sending, the send button becomes a 60-second countdown and can no longer be
        // tapped.
        assertEquals("60s", countdown.getText().toString());
        assertFalse(countdown.isClickable());
        Members.type(regist, R.id.clt_sms, Members.server.smsCode("13600000031"));
        // The agreement icon brings no toast, so click is used; its idle keeps the next tap from
        // being dropped.
        Members.click(regist, R.id.iv_regist_agree_icon);
        regist.findViewById(R.id.btn_regist_step_one).performClick();
        Intent toNext = Members.started(RegistActivityNextActivity.class);
        assertEquals("13600000031", toNext.getStringExtra("phone"));
        // The id comes from step one's server reply, and step two needs it.
        assertNotNull(toNext.getStringExtra("id"));

        RegistActivityNextActivity next = Robolectric.buildActivity(RegistActivityNextActivity.class, toNext).setup().get();
        Members.type(next, R.id.clt_pass, "reg123");
        Members.type(next, R.id.clt_pass_confim, "reg123");
        next.findViewById(R.id.btn_regist_step_one).performClick();
        Backend.idleUntil(next::isFinishing);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        // Each screen hands 10001 back: next has finished with it, regist takes it and finishes
        // with the same code, and login then takes it.
        assertEquals(10001, shadowOf(next).getResultCode());
        shadowOf(regist).receiveResult(toNext, 10001, new Intent());
        assertEquals(10001, shadowOf(regist).getResultCode());
        shadowOf(login).receiveResult(toRegist, 10001, new Intent());
        assertTrue(login.isFinishing());
        assertTrue(AppConfig.loggedIn);
        assertEquals("13600000031", UserLoginStore.getPhone(login));
        assertEquals(1, UserLoginStore.getLoginType(login));
    }

    @Test
    public void stepOneChecksPhoneCaptchaCodeAndAgreement() {
        String before = Members.server.captchaCode();
        RegistActivity empty = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String first = Members.captchaAfter(before);
        // Tapping the captcha image fetches a new one, and captchaAfter(first) waits until the
        // code has changed.
        Members.click(empty, R.id.iv_verify_code);
        assertNotEquals(first, Members.captchaAfter(first));
        // Ten digits fail the format check before the picture code is looked at.
        Members.type(empty, R.id.clt_phone, "1360000003");
        assertEquals("请输入正确手机号格式", Members.tap(empty, R.id.tv_verify_code));
        Members.type(empty, R.id.clt_phone, "13600000032");
        assertEquals("请输入图片验证码", Members.tap(empty, R.id.tv_verify_code));
        // The next button reports the missing SMS code first; this wrong picture code is never
        // checked there.
        Members.type(empty, R.id.clt_pic_code, "0000x");
        assertEquals("请输入短信验证码", Members.tap(empty, R.id.btn_regist_step_one));
        // The agreement link opens the server's agreement page in a web view.
        empty.findViewById(R.id.tv_xieyi_ac_regist).performClick();
        Intent agreement = Members.started(WebViewLoadActivity.class);
        assertEquals(AppConfig.serverUrl + "/#/agreement", agreement.getStringExtra("web_url"));

        RegistActivity regist = stepOne(new Intent(), "13600000032");
        Members.type(regist, R.id.clt_sms, Members.server.smsCode("13600000032"));
        // Without the tick the SMS code is not checked; ticking twice clears the tick, so the same
        // error comes back.
        assertEquals("请同意注册协议", Members.tap(regist, R.id.btn_regist_step_one));
        Members.click(regist, R.id.iv_regist_agree_icon);
        Members.click(regist, R.id.iv_regist_agree_icon);
        assertEquals("请同意注册协议", Members.tap(regist, R.id.btn_regist_step_one));
        Members.click(regist, R.id.iv_regist_agree_icon);
        // The agreement is ticked again, and the "x" prefix makes the code wrong while every other
        // field is valid.
        Members.type(regist, R.id.clt_sms, "x" + Members.server.smsCode("13600000032"));
        assertEquals("短信验证码错误或已过期", Members.tap(regist, R.id.btn_regist_step_one));

        // The server already counts this number as registered, so step one passes but the final
        // step is refused.
        RegistActivity taken = stepOne(new Intent(), "13800000000");
        Members.type(taken, R.id.clt_sms, Members.server.smsCode("13800000000"));
        Members.click(taken, R.id.iv_regist_agree_icon);
        assertEquals("该手机号已注册", Members.tap(taken, R.id.btn_regist_step_one));
    }

    @Test
    public void stepTwoChecksPasswordRules() {
        RegistActivity regist = stepOne(new Intent(), "13600000033");
        Members.type(regist, R.id.clt_sms, Members.server.smsCode("13600000033"));
        Members.click(regist, R.id.iv_regist_agree_icon);
        regist.findViewById(R.id.btn_regist_step_one).performClick();
        Intent toNext = Members.started(RegistActivityNextActivity.class);
        RegistActivityNextActivity next = Robolectric.buildActivity(RegistActivityNextActivity.class, toNext).setup().get();
        // "ab12 " is five characters including the space, under six, so the length check fails
        // first.
        Members.type(next, R.id.clt_pass, "ab12 ");
        assertEquals("请输入至少6位密码!", Members.tap(next, R.id.btn_regist_step_one));
        // Seven characters long, but the underscore breaks the rule of digits and letters only.
        Members.type(next, R.id.clt_pass, "abc_123");
        assertEquals("密码由6-16位数字和字母组成!", Members.tap(next, R.id.btn_regist_step_one));
        // The password is valid, but the confirmation differs in the last digit.
        Members.type(next, R.id.clt_pass, "abc1234");
        Members.type(next, R.id.clt_pass_confim, "abc1235");
        assertEquals("两次密码不一致!", Members.tap(next, R.id.btn_regist_step_one));
        // None of these refusals closes the screen or logs in.
        assertFalse(next.isFinishing());
        assertFalse(AppConfig.loggedIn);
    }
}
