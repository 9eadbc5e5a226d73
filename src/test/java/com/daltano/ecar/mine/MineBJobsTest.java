/*
 * Drives each Mine job screen in Robolectric, from an intent like the one MineFragment would send,
 * against the backend from Backend.start(). Form jobs type and pick values through the
 * MineBSupport helpers, submit, wait for the screen to finish, then read the server's latest
 * submitted record to check what was sent. List jobs check rows, paging and the detail screen a
 * row opens. The invite job decodes the QR bitmap with ZXing, shares, and checks the credited
 * score. The remaining jobs cover the message screen's home event and the cookie given to the
 * sign-in web page.
 */
package com.daltano.ecar.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.core.Model.RxBus.GoBackHome;
import com.daltano.ecar.ui.mine.activity.AccountDetailActivity;
import com.daltano.ecar.ui.mine.activity.FeedbackActivity;
import com.daltano.ecar.ui.mine.activity.MessageActivity;
import com.daltano.ecar.ui.mine.activity.RechargeRecordActivity;
import com.daltano.ecar.ui.mine.activity.ScoreActivity2;
import com.daltano.ecar.ui.mine.activity.ShareActivity2;
import com.daltano.ecar.ui.mine.activity.SubscribeActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.daltano.ecar.ui.mine.activity.WishSuccessActivity;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.daltano.ecar.mine.MineBSupport.click;
import static com.daltano.ecar.mine.MineBSupport.intent;
import static com.daltano.ecar.mine.MineBSupport.next;
import static com.daltano.ecar.mine.MineBSupport.open;
import static com.daltano.ecar.mine.MineBSupport.pick;
import static com.daltano.ecar.mine.MineBSupport.text;
import static com.daltano.ecar.mine.MineBSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MINE-B jobs 8-16, each from the screen MineFragment starts, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MineBJobsTest {

    /**
     * Starts the backend before each test; later Backend.start() calls return the server so the
     * test can read its submissions.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void wish() throws Exception {
        MineBSupport.register("13400000801");
        MineBSupport.login("13400000801");
        WishActivity wish = open(WishActivity.class, intent(WishActivity.class));
        type(wish, R.id.et_wish_name, "张三");
        type(wish, R.id.et_wish_phone, "13400000801");
        type(wish, R.id.et_wish_car, "奥迪A4L");
        click(wish, R.id.et_wish_city);
        // Picker index 1 sets the city to "北京市".
        pick(1);
        assertEquals("北京市", text(wish, R.id.et_wish_city));
        click(wish, R.id.tv_feedback_post);
        Backend.idleUntil(wish::isFinishing);
        // After finishing, the wish screen has started a success screen showing the wish message.
        Activity done = next(wish);
        assertTrue(done instanceof WishSuccessActivity);
        assertEquals("您的心愿清单已提交，请耐心等待", text(done, R.id.tv1_wish_success));
        List<JsonObject> wishes = Backend.start().submitted("wish");
        JsonObject last = wishes.get(wishes.size() - 1);
        assertEquals("北京市", last.get("city").getAsString());
        assertEquals("奥迪A4L", last.get("carInfo").getAsString());
        // No gender was tapped, so sex is sent as 1; testDrive taps the female button and gets
        // "0".
        assertEquals(1, last.get("sex").getAsInt());
    }

    @Test
    public void testDrive() throws Exception {
        MineBSupport.register("13400000901");
        MineBSupport.login("13400000901");
        SubscribeActivity drive = open(SubscribeActivity.class, intent(SubscribeActivity.class));
        type(drive, R.id.et_subscribe_name, "李四");
        click(drive, R.id.rb_wish_female);
        type(drive, R.id.et_subscribe_phone, "13400000901");
        click(drive, R.id.et_subscribe_store);
        // Store index 3 is "上海浦东店", which the server records as shopId "4".
        pick(3);
        assertEquals("上海浦东店", text(drive, R.id.et_subscribe_store));
        click(drive, R.id.et_subscribe_time);
        // The wheel picks 3, 4, 9, 10, 1 give next year, May 10 at 10:30, as the next line
        // computes.
        pick(3, 4, 9, 10, 1);
        // Built from the current year plus one so the expected date stays valid in any year.
        String when = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-05-10 10:30";
        assertEquals(when, text(drive, R.id.et_subscribe_time));
        click(drive, R.id.tv_feedback_post);
        Backend.idleUntil(drive::isFinishing);
        Activity done = next(drive);
        assertEquals("您的预约试驾已提交，请耐心等待", text(done, R.id.tv1_wish_success));
        List<JsonObject> drives = Backend.start().submitted("dirve");
        JsonObject last = drives.get(drives.size() - 1);
        assertEquals("4", last.get("shopId").getAsString());
        assertEquals(when, last.get("driveTime").getAsString());
        assertEquals("0", last.get("sex").getAsString());
    }

    @Test
    public void feedback() throws Exception {
        MineBSupport.pictureMember("13400001001");
        for (int i = 0; i < 2; i++) {
            File picture = File.createTempFile("feedback", ".jpg");
            Files.write(picture.toPath(), ("picture " + i).getBytes());
            PictureSelector.pickedPaths.add(picture.getPath());
        }
        try {
            FeedbackActivity feedback = open(FeedbackActivity.class, intent(FeedbackActivity.class));
            type(feedback, R.id.ettext, "刹车有异响");
            // The text counter is characters out of 500; the five-character text reads 5/500.
            assertEquals("5/500", text(feedback, R.id.tv_feedback_text_counter));
            RecyclerView grid = feedback.findViewById(R.id.gv_feedback);
            grid.getChildAt(0).findViewById(R.id.fiv).performClick();
            // Two picked pictures plus the add tile make 3 items, and the counter reads 2/9.
            Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
            assertEquals("2/9", text(feedback, R.id.tv_feedback_pic_counter));
            click(feedback, R.id.tv_feedback_post);
            Backend.idleUntil(feedback::isFinishing);
            assertEquals("您的反馈意见已提交", text(next(feedback), R.id.tv1_wish_success));
        } finally {
            PictureSelector.pickedPaths.clear();
        }
        List<JsonObject> all = Backend.start().submitted("sugges");
        JsonObject last = all.get(all.size() - 1);
        assertEquals("刹车有异响", last.get("sugges").getAsString());
        // imgs holds the uploaded URLs joined by commas, in the order the pictures were picked.
        String[] urls = last.get("imgs").getAsString().split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) {
            assertEquals("picture " + i, new String(Backend.start().object(urls[i].substring(AppConfig.serverUrl.length()))));
        }
    }

    @Test
    public void scoreRecords() throws Exception {
        MineBSupport.register("13400001101");
        // Eleven shares at 5 points each bring the total from 100 to 155, and with the member's
        // existing record give 12 rows: one page of 10, then 2 more on load more.
        MineBSupport.act("13400001101", "/front/member/shareFriend", 11);
        MineBSupport.login("13400001101");
        ScoreActivity2 score = open(ScoreActivity2.class, intent(ScoreActivity2.class));
        RecyclerView list = score.findViewById(R.id.normal_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, rows.getData().size());
        // Child 0 shows the running total, so the first record row is child 1.
        assertEquals("155", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score_total_score)).getText().toString());
        assertEquals("邀请好友", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type_score_rv_item)).getText().toString());
        assertEquals("+5", ((TextView) list.getChildAt(1).findViewById(R.id.tv_score_score_rv_item)).getText().toString());
        SmartRefreshLayout refresh = score.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        Backend.idleUntil(() -> rows.getData().size() == 12);
        assertEquals(12, rows.getData().size());
        // With all 12 rows loaded, a further load more is refused.
        assertFalse(refresh.autoLoadMore());
        click(score, R.id.topbar_righttext);
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        // The rules popup shows the R.string.jifen text.
        assertEquals(score.getString(R.string.jifen), ((TextView) rules.getContentView().findViewById(R.id.tv_pop_jifen)).getText().toString());
        rules.getContentView().findViewById(R.id.iv_share_cancel).performClick();
        assertFalse(rules.isShowing());
    }

    @Test
    public void accountRecords() throws Exception {
        MineBSupport.login("13800000000");
        AccountDetailActivity account = open(AccountDetailActivity.class, intent(AccountDetailActivity.class));
        RecyclerView list = account.findViewById(R.id.normal_view);
        // The seeded demo member has six account records; the second is a 120.00 spend.
        assertEquals(6, list.getAdapter().getItemCount());
        View spend = list.getChildAt(1);
        assertEquals("消费", ((TextView) spend.findViewById(R.id.tv_name_item_account_detail)).getText().toString());
        assertEquals("-120.00元", ((TextView) spend.findViewById(R.id.tv_account_item_price)).getText().toString());
        SmartRefreshLayout refresh = account.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // Waits for the load more to end instead of a row count, since the list is already
        // complete.
        Backend.idleUntil(() -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        spend.findViewById(R.id.rl_account_content).performClick();
        Activity detail = next(account);
        assertEquals("消费详情", text(detail, R.id.topbar_title));
        assertEquals("T20240506005", text(detail, R.id.tvOrderNum));
        assertEquals("会员卡支付", text(detail, R.id.tvPayType));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcy_pay_detail)).getAdapter().getItemCount());
        // Spend details hide the rl_danhao row; the recharge test shows it for card opening.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_danhao).getVisibility());
    }

    @Test
    public void rechargeRecords() throws Exception {
        MineBSupport.login("13800000000");
        RechargeRecordActivity recharge = open(RechargeRecordActivity.class, intent(RechargeRecordActivity.class));
        RecyclerView list = recharge.findViewById(R.id.normal_view);
        int count = list.getAdapter().getItemCount();
        // The card-opening record is the last row, crediting +1000.00.
        View open = list.getChildAt(count - 1);
        assertEquals("开卡", ((TextView) open.findViewById(R.id.tv_name_item_account_detail)).getText().toString());
        assertEquals("+1000.00元", ((TextView) open.findViewById(R.id.tv_account_item_price)).getText().toString());
        open.findViewById(R.id.rl_account_content).performClick();
        Activity detail = next(recharge);
        assertEquals("开卡详情", text(detail, R.id.topbar_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_danhao).getVisibility());
        assertEquals("T20240301001", text(detail, R.id.tvDanHao));
        assertEquals("现金", text(detail, R.id.tvPayType));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void inviteShare() throws Exception {
        MineBSupport.register("13400001401");
        MineBSupport.login("13400001401");
        ShareActivity2 share = open(ShareActivity2.class, intent(ShareActivity2.class));
        String code = text(share, R.id.tv_code_ac_share);
        assertTrue(code.startsWith("EC"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_qr_ac_share)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Pixels with alpha below 128 become white so the binarizer reads the transparent
        // background as light.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) < 128 ? Color.WHITE : pixels[i];
        }
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link carries the invite code and the member's default nickname, "车友" plus the
        // phone's last four digits.
        assertEquals(AppConfig.serverUrl + "/share.html?url=enter&inviteCode=" + code + "&nickName=车友1401", link);
        click(share, R.id.tv_feedback_post);
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing WeChat closes the platform popup and credits 5 points, so the score screen
        // later shows 105.
        platforms.getContentView().findViewById(R.id.rl_share_weixin).performClick();
        assertFalse(platforms.isShowing());
        Backend.settle();
        ScoreActivity2 score = open(ScoreActivity2.class, intent(ScoreActivity2.class));
        RecyclerView list = score.findViewById(R.id.normal_view);
        assertEquals("105", ((TextView) list.getChildAt(0).findViewById(R.id.tv_score_total_score)).getText().toString());
        assertEquals("邀请好友", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type_score_rv_item)).getText().toString());
    }

    @Test
    public void messages() {
        MessageActivity messages = open(MessageActivity.class, intent(MessageActivity.class));
        assertEquals("系统消息", text(messages, R.id.topbar_title));
        assertEquals("暂时没有系统消息", text(messages, R.id.tv_notice_nodata));
        List<GoBackHome> events = new ArrayList<>();
        // Subscribes before tapping back so the GoBackHome event is captured, then disposes the
        // subscription so it does not outlive the test.
        Disposable home = EventBus.getInstance().toObservable(GoBackHome.class).subscribe(events::add);
        click(messages, R.id.tv_back_ac_collection_nodata);
        home.dispose();
        assertTrue(messages.isFinishing());
        // The back tap finishes the screen and posts a GoBackHome event with type 3.
        assertEquals(3, events.get(0).getType());
    }

    @Test
    public void signInPage() throws Exception {
        MineBSupport.login("13800000000");
        String url = AppConfig.serverUrl + "/#/signin";
        // The "cookie" extra set to true passes the member's session to the WebView.
        Intent sign = intent(WebViewLoadActivity.class).putExtra("tittle_name", "签到").putExtra("cookie", true).putExtra("web_url", url);
        WebViewLoadActivity page = open(WebViewLoadActivity.class, sign);
        assertEquals("签到", text(page, R.id.topbar_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(url);
        // The cookie must be exactly the session id; using it directly against memberInfo must
        // return this member, which proves the page got the live session.
        assertTrue(cookie, cookie.matches("eSales-JSESSIONID=\\w+"));
        Request member = new Request.Builder().url(AppConfig.serverUrl + "/front/member/memberInfo").header("Cookie", cookie).build();
        try (Response answer = new OkHttpClient().newCall(member).execute()) {
            assertTrue(answer.body().string().contains("\"phone\":\"13800000000\""));
        }
    }
}
