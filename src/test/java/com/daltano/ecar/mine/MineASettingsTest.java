/*
 * Runs the settings screen in Robolectric against the backend from Backend.start(), covering cache
 * clearing, the version check, WeChat bind and unbind, logout, a multi-part version comparison,
 * and the logged-out and activity-result branches. The first test is one long scenario in which
 * each step depends on the member registered and logged in at its start. Steps that change the
 * server's advertised version restore "1.0.0" in a finally block, so later checks still get the
 * "already latest" answer. The @After hook clears the static ShareSDK WeChat state so no test
 * inherits a bound account.
 */
package com.daltano.ecar.mine;

import android.view.View;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import ecarserver.EcarServer;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: settings — cache, version, WeChat bind and unbind, logout. */
@RunWith(RobolectricTestRunner.class)
public class MineASettingsTest {

    /**
     * Runs after every test, even a failing one, so a WeChat user or stored platform account set
     * by one test never reaches the next.
     */
    @After
    public void reset() {
        ShareSDK.wechatUser = null;
        // Clearing the platform's stored account as well as the static user is what lets a later
        // test expect a null "unionid" in the platform db.
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    @Test
    public void cacheVersionWechatAndLogout() throws Exception {
        // The server handle is kept so the test can change the version it advertises further down.
        EcarServer server = Backend.start();
        MineA.register("13500000301");
        ActivityController<MainActivity> main = MineA.login("13500000301", MineA.PASSWORD);
        View tab = MineA.mineTab(main.get());
        // Writes a 4096-byte file into the cache dir before settings opens, so the size label has
        // something to show and the later exists() check proves clearing deletes real files.
        try (FileOutputStream out = new FileOutputStream(new File(main.get().getCacheDir(), "junk.bin"))) {
            out.write(new byte[4096]);
        }
        tab.findViewById(R.id.iv_mine_setting).performClick();
        SettingActivity setting = MineA.next(main.get(), SettingActivity.class);
        assertEquals("1.0.0", MineA.text(setting, R.id.tv_version_ac_setting));
        // Only rules out "0K", so any non-empty size format passes.
        assertNotEquals("0K", MineA.text(setting, R.id.tv_cache_size));
        MineA.tap(setting, R.id.rl_setting_clear);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the label is empty rather than a zero size.
        assertEquals("", MineA.text(setting, R.id.tv_cache_size));
        assertFalse(new File(setting.getCacheDir(), "junk.bin").exists());

        MineA.tap(setting, R.id.rl_setting_modify_version);
        // The version check finishes off the main thread, so the test idles until the toast
        // appears before asserting on it.
        Backend.idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // 1.0.1 is newer than the app's 1.0.0, so the same tap must now open the update dialog
        // instead of the toast.
        server.version("1.0.1", 0);
        try {
            MineA.tap(setting, R.id.rl_setting_modify_version);
            Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertTrue(MineA.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "软件版本更新"));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        } finally {
            // Restored even if the dialog checks fail, so the rest of the scenario sees 1.0.0
            // again.
            server.version("1.0.0", 0);
        }

        assertEquals("立即绑定", MineA.text(setting, R.id.tv_setting_bind_wx));
        // Binding reads the static ShareSDK.wechatUser; after success the label shows the nickname
        // stored here.
        ShareSDK.wechatUser = new PlatformDb();
        ShareSDK.wechatUser.put("unionid", "wx-13500000301");
        ShareSDK.wechatUser.put("nickname", "微信301");
        ShareSDK.wechatUser.putUserId("openid-301");
        MineA.tap(setting, R.id.rl_setting_bind_wx);
        Backend.idleUntil(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信301", MineA.text(setting, R.id.tv_setting_bind_wx));
        // Asks the server directly through wechatBound, so the binding is checked apart from what
        // the screen shows.
        assertTrue(wechatBound("wx-13500000301"));

        // Tapping the same row while bound opens a confirm dialog, and "确定" confirms the unbind.
        MineA.tap(setting, R.id.rl_setting_bind_wx);
        MineA.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Backend.idleUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即绑定", MineA.text(setting, R.id.tv_setting_bind_wx));
        assertFalse(wechatBound("wx-13500000301"));

        MineA.tap(setting, R.id.rl_logout);
        // Logout finishes the screen asynchronously, so the test waits for isFinishing before
        // checking the login flag.
        Backend.idleUntil(setting::isFinishing);
        assertTrue(setting.isFinishing());
        assertFalse(AppConfig.loggedIn);
        // Pausing and resuming makes the Mine tab read the login state again, which turns it back
        // to its logged-out look.
        main.pause().resume();
        assertEquals("立即登录", MineA.text(tab, R.id.tv_auth_auth));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_account_out).getVisibility());
    }

    /**
     * Sets the app's version to 1.2.10 and the server's to 1.3.0: the second part gives 2 < 3, so
     * an update must be offered and no toast shown.
     */
    @Test
    public void versionCheckComparesEachPartAsANumber() {
        EcarServer server = Backend.start();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Robolectric's mutable package info replaces the versionName the activity reads for its
        // own version.
        shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.2.10";
        server.version("1.3.0", 0);
        try {
            MineA.tap(setting, R.id.rl_setting_modify_version);
            // Stops waiting on either outcome, so an "already latest" toast also ends the wait and
            // the next assertion catches it.
            Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.shownToastCount() > 0);
            assertEquals(0, ShadowToast.shownToastCount());
            assertTrue(MineA.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "软件版本更新"));
        } finally {
            server.version("1.0.0", 0);
        }
    }

    /**
     * Covers the logged-out redirects, a bind attempt with no WeChat user, and how settings reacts
     * to results returned from the password screen.
     */
    @Test
    public void loggedOutCancelledAndReturningResults() {
        Backend.start();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout row stays hidden while no member is logged in.
        assertEquals(View.GONE, setting.findViewById(R.id.rl_logout).getVisibility());
        // getNextStartedActivity consumes the intent it returns, so each pass checks only the
        // intent its own tap started.
        for (int id : new int[]{R.id.rl_setting_modify_password, R.id.rl_setting_modify_phone, R.id.rl_setting_bind_wx}) {
            MineA.tap(setting, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }

        // Sets the static login flag directly, without a session, to reach the logged-in branches.
        AppConfig.loggedIn = true;
        ShareSDK.wechatUser = null;
        ShadowToast.reset();
        MineA.tap(setting, R.id.rl_setting_bind_wx);
        // With no WeChat user available the tap shows no toast and stores no unionid.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShareSDK.getPlatform(Wechat.NAME).getDb().get("unionid"));

        MineA.tap(setting, R.id.rl_setting_modify_password);
        // A cancelled result leaves settings open.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        assertFalse(setting.isFinishing());
        MineA.tap(setting, R.id.rl_setting_modify_password);
        // Result code 10001 makes settings start the login screen and finish itself.
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivity(), 10001, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /**
     * Posts the unionId with an empty cookie to the anonymous endpoint and returns the server's
     * data.isBind flag.
     */
    private static boolean wechatBound(String unionId) throws Exception {
        return MineA.api("", "front/member/anon/wxloginUnionId", new FormBody.Builder().add("unionId", unionId).build())
                .getAsJsonObject("data").get("isBind").getAsBoolean();
    }
}
