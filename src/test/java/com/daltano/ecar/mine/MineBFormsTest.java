/*
 * Covers the form checks and failure branches behind the Mine screens in Robolectric. Each form
 * rule is checked in order, and the server's list of submitted records, counted before and after,
 * proves a rejected form never reaches it. Other tests cover a store choice lost when the screen
 * is recreated, a picture upload that fails, a score list whose next page has no list, a failed
 * share, a session ended on the server, and a web page opened without the cookie. Static switches
 * set for a test, such as PictureSelector.pickedPaths, scorePagesWithoutList and
 * ShareSDK.shareSucceeds, are reset in finally blocks so later tests are not affected.
 */
package com.daltano.ecar.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.core.http.cookies.PersistentCookieStore;
import com.daltano.ecar.ui.mine.activity.FeedbackActivity;
import com.daltano.ecar.ui.mine.activity.ScoreActivity2;
import com.daltano.ecar.ui.mine.activity.ShareActivity2;
import com.daltano.ecar.ui.mine.activity.SubscribeActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.daltano.ecar.mine.MineBSupport.click;
import static com.daltano.ecar.mine.MineBSupport.intent;
import static com.daltano.ecar.mine.MineBSupport.open;
import static com.daltano.ecar.mine.MineBSupport.pick;
import static com.daltano.ecar.mine.MineBSupport.text;
import static com.daltano.ecar.mine.MineBSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MINE-B: the form checks, error paths and branches the jobs 8-16 rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineBFormsTest {

    /**
     * Starts the backend before each test; tests call Backend.start() again only to get the server
     * handle and read what it has received.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    /** Taps submit and returns the toast it shows. */
    private static String submit(Activity a) {
        // The forms share the tv_feedback_post id for their submit button, so this helper works on
        // wish, drive and feedback alike.
        click(a, R.id.tv_feedback_post);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wishFieldsAreCheckedInOrder() throws Exception {
        MineBSupport.register("13400000802");
        MineBSupport.login("13400000802");
        // Counting the wish records first lets the last assertion prove none of the rejected taps
        // reached the server.
        int before = Backend.start().submitted("wish").size();
        WishActivity wish = open(WishActivity.class, intent(WishActivity.class));
        assertEquals("请输入姓名！", submit(wish));
        type(wish, R.id.et_wish_name, "张三");
        // Ten digits, one short of a valid mobile number, so the phone check fails after the name
        // passes.
        type(wish, R.id.et_wish_phone, "1340000080");
        assertEquals("手机号码格式不正确！", submit(wish));
        type(wish, R.id.et_wish_phone, "13400000802");
        assertEquals("请输入车型!", submit(wish));
        type(wish, R.id.et_wish_car, "思域");
        // Only the city is missing now, so the city message comes last.
        assertEquals("请选择城市！", submit(wish));
        assertEquals(before, Backend.start().submitted("wish").size());
    }

    @Test
    public void testDriveFieldsAreCheckedInOrder() throws Exception {
        MineBSupport.register("13400000902");
        MineBSupport.login("13400000902");
        // The drive form's records are stored under "dirve".
        int before = Backend.start().submitted("dirve").size();
        SubscribeActivity drive = open(SubscribeActivity.class, intent(SubscribeActivity.class));
        assertEquals("请输入姓名!", submit(drive));
        type(drive, R.id.et_subscribe_name, "李四");
        type(drive, R.id.et_subscribe_phone, "1340000090");
        assertEquals("手机号码格式不正确!", submit(drive));
        type(drive, R.id.et_subscribe_phone, "13400000902");
        assertEquals("请选择预约门店!", submit(drive));
        click(drive, R.id.et_subscribe_store);
        // Picking store 0 clears the store check, leaving the time as the next missing field.
        MineBSupport.pick(0);
        assertEquals("请选择预约时间!", submit(drive));
        assertEquals(before, Backend.start().submitted("dirve").size());
    }

    @Test
    public void driveStoreIsPickedAgainAfterTheScreenIsRecreated() throws Exception {
        MineBSupport.register("13400002501");
        MineBSupport.login("13400002501");
        int before = Backend.start().submitted("dirve").size();
        // Keeps the controller so the screen can be recreated later.
        ActivityController<SubscribeActivity> screen = Robolectric.buildActivity(SubscribeActivity.class, intent(SubscribeActivity.class)).setup();
        // Lets the store list load before the picker is opened.
        Backend.settle();
        SubscribeActivity drive = screen.get();
        type(drive, R.id.et_subscribe_name, "李四");
        type(drive, R.id.et_subscribe_phone, "13400002501");
        click(drive, R.id.et_subscribe_store);
        pick(3);
        click(drive, R.id.et_subscribe_time);
        pick(3, 4, 9, 10, 1);
        // Recreating keeps the store label but not the chosen store id, so the form shown with a
        // store is still refused with the store message.
        drive = screen.recreate().get();
        Backend.settle();
        assertEquals("上海浦东店", text(drive, R.id.et_subscribe_store));
        assertEquals("请选择预约门店!", submit(drive));
        Backend.settle();
        // The refused submit sent nothing.
        assertEquals(before, Backend.start().submitted("dirve").size());
        click(drive, R.id.et_subscribe_store);
        // Picking store 3 again restores the id, and the server then records shopId "4".
        pick(3);
        click(drive, R.id.tv_feedback_post);
        Backend.idleUntil(drive::isFinishing);
        List<JsonObject> drives = Backend.start().submitted("dirve");
        assertEquals("4", drives.get(drives.size() - 1).get("shopId").getAsString());
    }

    @Test
    public void feedbackPictureGoneFromDiskEndsTheUploadAsFailed() throws Exception {
        MineBSupport.pictureMember("13400002502");
        File picture = File.createTempFile("feedback", ".jpg");
        // The picker hands back every path in PictureSelector.pickedPaths when the add tile is
        // clicked.
        Files.write(picture.toPath(), "gone".getBytes());
        PictureSelector.pickedPaths.add(picture.getPath());
        try {
            FeedbackActivity feedback = open(FeedbackActivity.class, intent(FeedbackActivity.class));
            RecyclerView grid = feedback.findViewById(R.id.gv_feedback);
            // Child 0 of an empty grid is the add tile; with one picture the grid holds that
            // picture plus the tile, hence 2.
            grid.getChildAt(0).findViewById(R.id.fiv).performClick();
            Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
            // Deleting the file after it is in the grid makes the upload fail; the test expects
            // the failure toast and a dismissed progress dialog.
            assertTrue(picture.delete());
            type(feedback, R.id.ettext, "后视镜松动");
            assertEquals("图片上传失败！", submit(feedback));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // pickedPaths is static, so it is cleared even when an assertion fails.
            PictureSelector.pickedPaths.clear();
        }
    }

    @Test
    public void scorePageWithoutListEndsTheLoadMore() throws Exception {
        MineBSupport.register("13400002503");
        // Nine shares plus the member's existing record make ten rows, exactly one full first
        // page.
        MineBSupport.act("13400002503", "/front/member/shareFriend", 9);
        MineBSupport.login("13400002503");
        // Makes the server answer later score pages without a list; it is switched back in
        // finally.
        Backend.start().scorePagesWithoutList(true);
        try {
            ScoreActivity2 score = open(ScoreActivity2.class, intent(ScoreActivity2.class));
            RecyclerView list = score.findViewById(R.id.normal_view);
            assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
            SmartRefreshLayout refresh = score.findViewById(R.id.refreshLayout);
            // autoLoadMore returns true when a load starts; the list-less page must end it so the
            // state returns to None and a second call is refused.
            assertTrue(refresh.autoLoadMore());
            Backend.settle();
            assertEquals(RefreshState.None, refresh.getState());
            assertFalse(refresh.autoLoadMore());
        } finally {
            Backend.start().scorePagesWithoutList(false);
        }
    }

    @Test
    public void feedbackNeedsTextAndSendsOnlyThePicturesLeft() throws Exception {
        MineBSupport.pictureMember("13400001002");
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("feedback", ".jpg");
            Files.write(picture.toPath(), ("left " + i).getBytes());
            PictureSelector.pickedPaths.add(picture.getPath());
        }
        // Feedback records are stored under "sugges".
        int before = Backend.start().submitted("sugges").size();
        try {
            FeedbackActivity feedback = open(FeedbackActivity.class, intent(FeedbackActivity.class));
            assertEquals("请填写问题描述！", submit(feedback));
            RecyclerView grid = feedback.findViewById(R.id.gv_feedback);
            grid.getChildAt(0).findViewById(R.id.fiv).performClick();
            // Two pictures plus the add tile give 3 items.
            Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
            // Deletes the first picture, leaving only the second, so the counter reads 1/9.
            grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
            assertEquals("1/9", text(feedback, R.id.tv_feedback_pic_counter));
            type(feedback, R.id.ettext, "座椅加热失灵");
            click(feedback, R.id.tv_feedback_post);
            Backend.idleUntil(feedback::isFinishing);
        } finally {
            PictureSelector.pickedPaths.clear();
        }
        List<JsonObject> all = Backend.start().submitted("sugges");
        assertEquals(before + 1, all.size());
        String url = all.get(all.size() - 1).get("imgs").getAsString();
        // Strips the server URL prefix to get the stored object's key, whose content shows that
        // only the remaining picture was sent.
        assertEquals("left 1", new String(Backend.start().object(url.substring(AppConfig.serverUrl.length()))));
    }

    @Test
    public void failedShareCreditsNothing() throws Exception {
        MineBSupport.register("13400001402");
        MineBSupport.login("13400001402");
        ShareActivity2 share = open(ShareActivity2.class, intent(ShareActivity2.class));
        // On the share screen this text opens the rules popup, which the test closes before
        // sharing.
        click(share, R.id.tv1_wish_success);
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.getContentView().findViewById(R.id.tv_pop_jifen) != null);
        rules.getContentView().findViewById(R.id.iv_share_cancel).performClick();
        // Makes the QQ share fail; it is restored in finally so later shares succeed.
        ShareSDK.shareSucceeds = false;
        try {
            click(share, R.id.tv_feedback_post);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_share_qq).performClick();
            Backend.settle();
        } finally {
            ShareSDK.shareSucceeds = true;
        }
        ScoreActivity2 score = open(ScoreActivity2.class, intent(ScoreActivity2.class));
        RecyclerView list = score.findViewById(R.id.normal_view);
        // The total stays at 100, so the failed share earned nothing.
        assertEquals("100", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score_total_score)).getText().toString());
    }

    @Test
    public void endedSessionLogsOut() throws Exception {
        MineBSupport.login("13900000000");
        // Reads the web session id the app keeps under COOKIE_FOR_WEB in the "Cookies_Prefs"
        // preferences.
        String session = RuntimeEnvironment.getApplication().getSharedPreferences("Cookies_Prefs", 0)
                .getString(PersistentCookieStore.COOKIE_FOR_WEB, "");
        // Logs the session out on the server without the app knowing, so the next screen meets an
        // ended session.
        new OkHttpClient().newCall(new Request.Builder().url(AppConfig.serverUrl + "/front/member/logout")
                .header("Cookie", "eSales-JSESSIONID=" + session).post(new FormBody.Builder().build()).build()).execute().close();
        ScoreActivity2 score = open(ScoreActivity2.class, intent(ScoreActivity2.class));
        // Opening the score screen on the ended session clears the login flag and leaves the list
        // empty.
        assertFalse(AppConfig.loggedIn);
        assertEquals(0, ((RecyclerView) score.findViewById(R.id.normal_view)).getAdapter().getItemCount());
    }

    @Test
    public void pageWithoutCookieGetsNoSession() {
        MineBSupport.login("13800000000");
        String url = AppConfig.serverUrl + "/#/agreement";
        // The "cookie" extra set to false tells the page not to pass the session to the WebView.
        Intent agreement = intent(WebViewLoadActivity.class).putExtra("tittle_name", "注册协议").putExtra("cookie", false).putExtra("web_url", url);
        WebViewLoadActivity page = open(WebViewLoadActivity.class, agreement);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // No cookie is set for the page's URL.
        assertNull(CookieManager.getInstance().getCookie(url));
    }
}
