/*
 * Tests WeChat login on LoginActivity. wechatUser puts an authorised user into ShareSDK's static
 * wechatUser, and setUp and tearDown clear that account so each test starts unauthorised. An
 * unbound union id leads to WXLoginBindActivity. From there the user either binds an existing
 * account through WXLoginBindPhoneActivity, with results 10004 then 10003, or binds a new phone by
 * SMS, with 10003. Each activity is built on its own, so results are passed back with
 * receiveResult. Once the union id is bound, WeChat login goes straight in.
 */
package com.daltano.ecar.login;

import android.content.Intent;
import android.widget.TextView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.regist.WXLoginBindActivity;
import com.daltano.ecar.ui.regist.WXLoginBindPhoneActivity;
import com.daltano.ecar.utils.UserLoginStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Before
    public void setUp() {
        Members.start();
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    @After
    public void tearDown() {
        ShareSDK.wechatUser = null;
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    static void wechatUser(String unionId) {
        // The nickname is "微信" plus the union id and the gender is "f"; the bind intent is
        // expected to carry these as wxNickName and wxSex.
        ShareSDK.wechatUser = new PlatformDb();
        ShareSDK.wechatUser.put("unionid", unionId);
        ShareSDK.wechatUser.put("nickname", "微信" + unionId);
        ShareSDK.wechatUser.put("icon", "http://127.0.0.1/wx.png");
        ShareSDK.wechatUser.put("gender", "f");
        // The openid is kept apart from the union id; the bind screens receive the union id as
        // wxCode.
        ShareSDK.wechatUser.putUserId("openid-" + unionId);
    }

    /** Taps WeChat login; returns the bind screen's intent, or null when the screen closed logged in. */
    static Intent wechatLogin(LoginActivity login) {
        login.findViewById(R.id.ll_wx_login).performClick();
        // The wait ends on either outcome: the screen closing, or an activity start being queued.
        // getNextStartedActivity then returns that intent, or null if nothing was started.
        Backend.idleUntil(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void unboundUserBindsAnExistingAccountThenIsBound() throws Exception {
        Members.register("13600000021", "wx1234");
        wechatUser("wx-union-21");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent toBind = wechatLogin(login);
        assertEquals("wx-union-21", toBind.getStringExtra("wxCode"));
        assertEquals("微信wx-union-21", toBind.getStringExtra("wxNickName"));
        // Gender "f" arrives as wxSex 2.
        assertEquals(2, toBind.getIntExtra("wxSex", 0));

        WXLoginBindActivity bind = Robolectric.buildActivity(WXLoginBindActivity.class, toBind).setup().get();
        bind.findViewById(R.id.btn_regist_step_two).performClick();
        Intent toAccount = Members.started(WXLoginBindPhoneActivity.class);
        assertEquals("wx-union-21", toAccount.getStringExtra("wxCode"));
        WXLoginBindPhoneActivity account = Robolectric.buildActivity(WXLoginBindPhoneActivity.class, toAccount).setup().get();
        Members.type(account, R.id.clt_phone, "13600000021");
        // On this screen clt_invite_code takes the account password, here "wx1234".
        Members.type(account, R.id.clt_invite_code, "wx1234");
        account.findViewById(R.id.btn_regist_step_one).performClick();
        Backend.idleUntil(account::isFinishing);
        // Binding an existing account finishes with 10004; bind then finishes with 10003 for the
        // login screen.
        assertEquals(10004, shadowOf(account).getResultCode());
        shadowOf(bind).receiveResult(toAccount, 10004, new Intent());
        assertEquals(10003, shadowOf(bind).getResultCode());
        shadowOf(login).receiveResult(toBind, 10003, new Intent());
        assertTrue(login.isFinishing());
        assertTrue(AppConfig.loggedIn);
        assertEquals(2, UserLoginStore.getLoginType(login));
        assertEquals("wx-union-21", UserLoginStore.getWxCode(login));
        assertEquals("13600000021", UserLoginStore.getPhone(login));

        // the WeChat account is bound now: the next WeChat login (authorised already) logs straight in
        AppConfig.loggedIn = false;
        // The stored login and WeChat info are cleared while the ShareSDK account stays
        // authorised, so the next login relies only on the server's binding.
        UserLoginStore.clearLoginInfo(login);
        UserLoginStore.clearWxInfo(login);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(null, wechatLogin(again));
        assertTrue(AppConfig.loggedIn);
        assertEquals("13600000021", UserLoginStore.getPhone(again));
        assertEquals("wx-union-21", UserLoginStore.getWxCode(again));
    }

    @Test
    public void unboundUserBindsANewPhoneBySms() throws Exception {
        wechatUser("wx-union-22");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The bind screen loads a captcha as it opens, so the code is read before the tap that
        // leads to it.
        String before = Members.server.captchaCode();
        Intent toBind = wechatLogin(login);
        WXLoginBindActivity bind = Robolectric.buildActivity(WXLoginBindActivity.class, toBind).setup().get();
        String captcha = Members.captchaAfter(before);
        Members.type(bind, R.id.clt_phone, "13600000022");
        Members.type(bind, R.id.clt_pic_code, captcha);
        assertEquals("短信验证码已发送!", Members.tap(bind, R.id.tv_verify_code));
        assertEquals("60s", ((TextView) bind.findViewById(R.id.tv_verify_code)).getText().toString());
        Members.type(bind, R.id.clt_sms, Members.server.smsCode("13600000022"));
        bind.findViewById(R.id.btn_regist_step_one).performClick();
        Backend.idleUntil(bind::isFinishing);
        assertEquals(10003, shadowOf(bind).getResultCode());
        shadowOf(login).receiveResult(toBind, 10003, new Intent());
        assertTrue(login.isFinishing());
        assertTrue(AppConfig.loggedIn);
        assertEquals("13600000022", UserLoginStore.getPhone(login));
        assertEquals("wx-union-22", UserLoginStore.getWxCode(login));
        // A phone bound by SMS has no password, so none is stored.
        assertFalse(UserLoginStore.getPassword(login).length() > 0);
    }

    @Test
    public void cancelledAuthAndBadBindInputLeaveTheUserLoggedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no wechatUser set nothing is started and the screen stays open, so null here does
        // not mean a login.
        assertEquals(null, wechatLogin(login));
        assertFalse(login.isFinishing());

        Members.register("13600000023", "wx1234");
        // Hand-built extras give both bind screens a union id without going through LoginActivity.
        Intent extras = new Intent().putExtra("wxCode", "wx-union-23").putExtra("wxSex", 1);
        WXLoginBindPhoneActivity account = Robolectric.buildActivity(WXLoginBindPhoneActivity.class, extras).setup().get();
        // Ten digits fail the format check.
        Members.type(account, R.id.clt_phone, "1360000002");
        assertEquals("请输入正确手机号格式", Members.tap(account, R.id.btn_regist_step_one));
        Members.type(account, R.id.clt_phone, "13600000023");
        // A missing password is caught on the screen; a wrong one is refused by the server.
        assertEquals("请输入密码", Members.tap(account, R.id.btn_regist_step_one));
        Members.type(account, R.id.clt_invite_code, "wx4321");
        assertEquals("账号或密码错误", Members.tap(account, R.id.btn_regist_step_one));

        WXLoginBindActivity bind = Robolectric.buildActivity(WXLoginBindActivity.class, extras).setup().get();
        Members.type(bind, R.id.clt_phone, "13600000024");
        // Sending the SMS needs the picture code, and a wrong one is refused.
        assertEquals("请输入图片验证码", Members.tap(bind, R.id.tv_verify_code));
        Members.type(bind, R.id.clt_pic_code, "abcd");
        assertEquals("图形验证码错误", Members.tap(bind, R.id.tv_verify_code));
        // No SMS was sent to this number, so any code is refused.
        Members.type(bind, R.id.clt_sms, "123456");
        assertEquals("短信验证码错误或已过期", Members.tap(bind, R.id.btn_regist_step_one));
        // None of the failures closes a screen or logs in.
        assertFalse(account.isFinishing() || bind.isFinishing() || AppConfig.loggedIn);
    }
}
