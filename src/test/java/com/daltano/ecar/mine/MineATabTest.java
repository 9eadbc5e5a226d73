/*
 * Runs the Mine tab of MainActivity in Robolectric, logged in and logged out. A logged-in member's
 * profile must update after a pull to refresh once the server has verified their identity. Logged
 * out, every entry must send the user to LoginActivity. The seeded demo member must show a card
 * with its balance and links to the account and recharge records.
 */
package com.daltano.ecar.mine;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.AccountDetailActivity;
import com.daltano.ecar.ui.mine.activity.RechargeRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the Mine tab logged out and logged in, and its pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class MineATabTest {

    /**
     * A new member's default nickname ends with the last four digits of the phone: 13500000101
     * shows "车友0101".
     */
    @Test
    public void profileShowsAndPullRefreshesFromServer() throws Exception {
        MineA.register("13500000101");
        MainActivity main = MineA.login("13500000101", MineA.PASSWORD).get();
        View tab = MineA.mineTab(main);
        assertEquals(View.GONE, tab.findViewById(R.id.tv_account_out).getVisibility());
        assertEquals("车友0101", MineA.text(tab, R.id.tv_account));
        assertEquals("未实名认证用户", MineA.text(tab, R.id.tv_auth_realname));
        assertEquals("实名认证", MineA.text(tab, R.id.tv_auth_auth));

        // Opens a separate session and calls the authentication endpoint directly, so the server
        // holds a verified identity the tab has not loaded yet and only the refresh can show it.
        String cookie = MineA.session("13500000101", MineA.PASSWORD);
        MineA.api(cookie, "front/member/authentication?name=%E5%BC%A0%E4%B8%89&idCardNo=11010519491231002X", null);
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh starts after a delay, so the main looper is run two seconds ahead before
        // waiting on the network result.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.idleUntil(() -> "张三".equals(MineA.text(tab, R.id.tv_account)));
        assertEquals("张三", MineA.text(tab, R.id.tv_account));
        assertEquals("已实名认证用户", MineA.text(tab, R.id.tv_auth_realname));
        // Once the member is verified, the authenticate button is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_auth_auth).getVisibility());
    }

    @Test
    public void loggedOutSendsToLoginAndLoggedInShowsCard() {
        Backend.start();
        // Built without logging in, so the tab starts in its logged-out state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = MineA.mineTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_account_out).getVisibility());
        assertEquals("立即登录", MineA.text(tab, R.id.tv_auth_auth));
        assertEquals(View.GONE, tab.findViewById(R.id.mine_card_layout).getVisibility());
        ImageView avatar = tab.findViewById(R.id.iv_mine_avatar);
        // The default avatar is set asynchronously; the test waits until a bitmap is in place.
        Backend.idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
        tab.findViewById(R.id.iv_mine_avatar).performClick();
        MineA.idle();
        // Tapping the avatar while logged out only shows the login toast.
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Each of these entries must redirect to LoginActivity while logged out.
        for (int id : new int[]{R.id.tv_auth_auth, R.id.rl_mine_subscribe, R.id.rl_mine_collection, R.id.rl_mine_wish,
                R.id.rl_mine_feedback, R.id.rl_mine_sign, R.id.rl_mine_score, R.id.rl_mine_share, R.id.rl_mine_mall}) {
            tab.findViewById(id).performClick();
            MineA.idle();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // the demo member 13800000000 holds an active card
        main = MineA.login("13800000000", "abc123").get();
        // login builds a new MainActivity, so the tab is looked up again instead of reusing the
        // stale view.
        tab = MineA.mineTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.mine_card_layout).getVisibility());
        // The balance is shown with two decimals and the 元 suffix.
        assertEquals("1288.00元", MineA.text(tab, R.id.tv_mine_recharge_money));
        assertEquals("会员卡号 6201000000009001", MineA.text(tab, R.id.tv_mine_recharge_card_num));
        tab.findViewById(R.id.tv_mine_account).performClick();
        MineA.idle();
        assertEquals(AccountDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.tv_mine_recharge_record).performClick();
        MineA.idle();
        assertEquals(RechargeRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
