/*
 * Checks that MainActivity renews a stored login when the app starts again. restart() clears only
 * the in-memory login flag and the toast record, then builds MainActivity. It waits until the flag
 * is set or a toast appears, so both renewal and refusal end the wait. The phone and WeChat logins
 * are first made through the real screens, so the stored credentials are the ones the app itself
 * saved.
 */
package com.daltano.ecar.login;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.utils.UserLoginStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Before
    public void setUp() {
        Members.start();
    }

    @After
    public void tearDown() {
        // The WeChat user and account are static ShareSDK state; left set, they would carry over
        // into the next test.
        ShareSDK.wechatUser = null;
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    /** The app starts again: logged out in memory, the stored login kept. */
    private static MainActivity restart() {
        AppConfig.loggedIn = false;
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> AppConfig.loggedIn || ShadowToast.getTextOfLatestToast() != null);
        return main;
    }

    @Test
    public void phoneLoginIsRenewedAtStart() throws Exception {
        Members.register("13600000051", "auto123");
        assertTrue(LoginTest.login("13600000051", "auto123").isFinishing());
        MainActivity main = restart();
        assertTrue(AppConfig.loggedIn);
        // Login type 1 marks a phone and password login; the WeChat case below expects 2.
        assertEquals(1, UserLoginStore.getLoginType(main));

        // a stored password the server no longer takes leaves the member logged out
        UserLoginStore.savePassword(main, "gone123");
        // The restart now sends the altered password, so the server refuses it and the toast ends
        // the wait.
        restart();
        assertFalse(AppConfig.loggedIn);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatLoginIsRenewedAtStart() throws Exception {
        Members.register("13600000052", "auto123");
        Members.bindWechat("13600000052", "auto123", "wx-union-52");
        WxLoginTest.wechatUser("wx-union-52");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A null return means the login screen closed logged in, with no bind screen started.
        assertEquals(null, WxLoginTest.wechatLogin(login));
        assertTrue(login.isFinishing());
        MainActivity main = restart();
        assertTrue(AppConfig.loggedIn);
        assertEquals(2, UserLoginStore.getLoginType(main));
        assertEquals("13600000052", UserLoginStore.getPhone(main));
    }
}
