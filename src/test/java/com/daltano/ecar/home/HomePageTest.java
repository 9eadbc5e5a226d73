/*
 * Drives the home tab of MainActivity under Robolectric against the local Backend and checks what
 * it shows by looking up texts and views in its layout through the Home helpers. Before each test
 * the backend is started and the static MyApplication.CityName is cleared, and after each test the
 * injected location fix is dropped and the stored coordinates go back to -1, because these statics
 * outlive a single test. Tests that announce another version put it back to 1.0.0 in a finally
 * block, so a failed assertion cannot leave an update prompt for the tests that run after it. The
 * 3000dp-tall qualifier gives the long home list room to lay out more of its rows at once.
 */
package com.daltano.ecar.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarListActivity;
import com.daltano.ecar.ui.home.activity.ChangeCityActivity;
import com.daltano.ecar.utils.ApkDownloader;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import java.util.Arrays;
import java.util.List;

import static com.daltano.ecar.home.Home.await;
import static com.daltano.ecar.home.Home.click;
import static com.daltano.ecar.home.Home.open;
import static com.daltano.ecar.home.Home.shown;
import static com.daltano.ecar.home.Home.started;
import static com.daltano.ecar.home.Home.tap;
import static com.daltano.ecar.home.Home.text;
import static com.daltano.ecar.home.Home.texts;
import static com.daltano.ecar.home.Home.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of MainActivity: its sections, refresh, error view, location and city. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomePageTest {
    /**
     * The Robolectric application, used by every test for system services, granted permissions and
     * the activities it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void backend() {
        Backend.start();
        // CityName is static, and a test that locates or picks a city would leave it set, so
        // clearing it makes each launch begin with no city chosen.
        MyApplication.CityName = null;
    }

    @After
    public void noFix() {
        // fix is a static that the launch picks up as the location result, so leaving it set would
        // feed one test's fix into the next launch.
        AMapLocationClient.fix = null;
        // -1 is the unset value the tests expect, as refusedOrFailedLocationLeavesTheWholeCountry
        // asserts that Longitude stays -1 after a failed fix.
        MyApplication.Longitude = -1;
        MyApplication.Latitude = -1;
    }

    /**
     * Opens MainActivity and waits until the first store of the whole-country list appears, which
     * the tests take as the sign that the home data has loaded.
     */
    private MainActivity home() {
        MainActivity main = open(MainActivity.class);
        await(main, "北京朝阳旗舰店");
        return main;
    }

    @Test
    public void homePageShowsItsSectionsAndRefreshes() throws Exception {
        // Runs as a signed-in member so the detail pages opened below show up in the browsing
        // history after the refresh.
        Home.member("13300000001");
        MainActivity main = home();
        View root = main.findViewById(R.id.rl_home);
        List<String> all = shown(root);
        assertTrue(all.containsAll(Arrays.asList("奥迪A4L 2021款 40 TFSI", "32.00万", "2.2万", "本田思域 2021款 220TURBO")));
        // Discounts of the hot list come out in descending order, from 4万 down to 0.5万.
        assertEquals(Arrays.asList("4万", "3万", "2.5万", "2.2万", "1.5万", "1万", "0.5万"), texts(main.findViewById(R.id.rv_hot), R.id.tv_discount));
        // With no city located or picked, all ten stores of the whole-country list are shown.
        assertEquals(10, texts(root, R.id.tv_city_show_title).size());
        assertEquals("北京市北京市朝阳区望京街10号", texts(root, R.id.tv_city_show_address).get(0));
        assertEquals(Arrays.asList("行业动态", "用车知识", "新车上市"), texts(root, R.id.tv_home_news_image_tittle));
        // History starts empty and fills only after the two detail screens below are opened and
        // the page is refreshed.
        assertTrue(texts(root, R.id.tv_history_car_title).isEmpty());

        // The banner widget holds its ViewPager as its first child, and its adapter has three
        // pages for the whole country (two after switching to Shanghai in
        // changedCityReloadsTheHomePage).
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // The first banner page opens a web page titled with the banner's name, and the second
        // opens the car list of one brand, passing its title and brand_id.
        click(banner.getChildAt(0));
        assertEquals("春季购车节", started(WebViewLoadActivity.class).getStringExtra("tittle_name"));
        click(banner.getChildAt(1));
        Intent brand = started(CarListActivity.class);
        assertEquals("宝马", brand.getStringExtra("tittle"));
        assertEquals("2", brand.getStringExtra("brand_id"));

        tap(root, "奥迪A4L 2021款 40 TFSI");
        Intent detail = started(CarDetailActivity.class);
        assertEquals(1L, detail.getLongExtra("car_id", -1));
        // Both detail screens are really opened, not just started, and the refreshed history then
        // lists those two cars with the latest one first.
        await(open(CarDetailActivity.class, detail), "共4家门店");
        tap(root, "奥迪Q5L 2021款 45 TFSI");
        await(open(CarDetailActivity.class, started(CarDetailActivity.class)), "奥迪Q5L 2021款 45 TFSI");
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh runs asynchronously, so the test waits until both history rows are present
        // before checking them.
        Backend.idleUntil(() -> texts(root, R.id.tv_history_car_title).size() == 2);
        assertEquals(Arrays.asList("奥迪Q5L 2021款 45 TFSI", "奥迪A4L 2021款 40 TFSI"), texts(root, R.id.tv_history_car_title));
        assertEquals(Arrays.asList("1成首付", "0首付"), texts(root, R.id.tv_history_downpayment_plan));
        assertEquals(Arrays.asList("月供11200元", "月供9271元"), texts(root, R.id.tv_history_price_plan));
        // Both history cars sit inside a single history container.
        assertEquals(1, views(root, R.id.rl_home_history_content).size());
    }

    @Test
    public void failedLoadShowsTheErrorViewWhoseReloadLoadsAgain() {
        // The current NetworkInfo is kept so it can be restored before the reload; clearing it
        // makes the first load fail.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = open(MainActivity.class);
        View error = main.findViewById(R.id.net_error_group);
        // The error group is shown in place of normal_view once the failed load is handled.
        Backend.idleUntil(error::isShown);
        assertTrue(error.isShown());
        assertFalse(main.findViewById(R.id.normal_view).isShown());

        // The network is restored before clicking reload, so that the second load succeeds and the
        // normal view comes back.
        shadowOf(cm).setActiveNetworkInfo(network);
        click(main.findViewById(R.id.tv_reload));
        await(main, "北京朝阳旗舰店");
        assertFalse(error.isShown());
        assertTrue(main.findViewById(R.id.normal_view).isShown());
    }

    @Test
    public void locationFixSetsCityCoordinatesAndDistances() {
        // Fine location is granted and a fix is planted before launch, so the home page uses
        // Shanghai at 121.47, 31.23 instead of the whole country.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("上海市");
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        AMapLocationClient.fix = fix;
        MainActivity main = open(MainActivity.class);
        View root = main.findViewById(R.id.rl_home);
        // the whole-country list holds the Shanghai stores too: wait for the located list
        Backend.idleUntil(() -> texts(root, R.id.tv_city_show_title).equals(Arrays.asList("上海徐汇店", "上海浦东店")));
        assertEquals("上海市", text(main.findViewById(R.id.home_layout_tittle), R.id.tv_home_city_location));
        assertEquals("上海市", MyApplication.CityName);
        assertEquals(121.47, MyApplication.Longitude, 1e-9);
        assertEquals(Arrays.asList("上海徐汇店", "上海浦东店"), texts(root, R.id.tv_city_show_title));
        // Distances are measured from the planted coordinates and shown in km with one decimal
        // place.
        assertEquals(Arrays.asList("5.3km", "6.7km"), texts(root, R.id.tv_city_show_dis));
    }

    @Test
    public void refusedOrFailedLocationLeavesTheWholeCountry() {
        MainActivity main = home();
        for (int i = 0; i < 2; i++) {
            // The permission is asked for again after the first refusal; each denial is answered
            // with the request code of the last request, and the main looper is idled so the
            // handling runs before the next round.
            String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
            main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                    new int[]{PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("全国", MyApplication.CityName);
        assertEquals("全国", text(main.findViewById(R.id.home_layout_tittle), R.id.tv_home_city_location));

        // Second case: the permission is granted but the fix carries a nonzero error code, so the
        // city falls back to 全国 and Longitude keeps its unset -1.
        MyApplication.CityName = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.fix = new AMapLocation("gps");
        AMapLocationClient.fix.setErrorCode(4);
        main = home();
        assertEquals("全国", MyApplication.CityName);
        assertEquals(-1, MyApplication.Longitude, 0);
    }

    @Test
    public void changedCityReloadsTheHomePage() {
        MainActivity main = home();
        // Tapping the city label opens the picker and passes the current city, which is 全国 here
        // because CityName was cleared.
        click(main.findViewById(R.id.tv_home_city_location));
        Intent pick = started(ChangeCityActivity.class);
        assertEquals("全国", pick.getStringExtra("city"));
        ChangeCityActivity cities = open(ChangeCityActivity.class, pick);
        await(cities, "上海市");
        assertEquals(Arrays.asList("上海市", "北京市", "广州市", "深圳市"), texts(cities.findViewById(R.id.normal_view), R.id.tv_change_city_name));
        assertEquals("当前地区:全国", text(cities.getWindow().getDecorView(), R.id.tv_city_location_name));
        tap(cities.findViewById(R.id.normal_view), "上海市");
        assertTrue(cities.isFinishing());
        // 10001 is the result code the picker sets after a choice, and delivering it to main
        // triggers the reload.
        assertEquals(10001, shadowOf(cities).getResultCode());
        shadowOf(main).receiveResult(pick, 10001, shadowOf(cities).getResultIntent());
        View root = main.findViewById(R.id.rl_home);
        Backend.idleUntil(() -> texts(root, R.id.tv_city_show_title).size() == 2);
        assertEquals("上海市", MyApplication.CityName);
        assertEquals("上海市", text(main.findViewById(R.id.home_layout_tittle), R.id.tv_home_city_location));
        // Once the Shanghai data has loaded, the banner has two pages instead of three.
        assertEquals(2, ((ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount());

        click(main.findViewById(R.id.tv_home_city_location));
        pick = started(ChangeCityActivity.class);
        cities = open(ChangeCityActivity.class, pick);
        assertEquals("当前地区:上海市", text(cities.getWindow().getDecorView(), R.id.tv_city_location_name));
        // Tapping the current-location label returns the city already shown, so its result intent
        // carries 上海市.
        click(cities.findViewById(R.id.tv_city_location_name));
        assertEquals("上海市", shadowOf(cities).getResultIntent().getStringExtra("city"));
        cities = open(ChangeCityActivity.class, pick);
        // The 全国 label also finishes with 10001; that result intent is reused below to switch
        // back.
        click(cities.findViewById(R.id.tv_city_location_all));
        assertEquals(10001, shadowOf(cities).getResultCode());
        // A cancelled result leaves both the city and the page unchanged.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("上海市", text(main.findViewById(R.id.home_layout_tittle), R.id.tv_home_city_location));
        click(main.findViewById(R.id.tv_home_city_location));
        // Delivering the 全国 result reloads the whole-country list of ten stores.
        shadowOf(main).receiveResult(started(ChangeCityActivity.class), 10001, shadowOf(cities).getResultIntent());
        Backend.idleUntil(() -> texts(root, R.id.tv_city_show_title).size() == 10);
        assertEquals("全国", text(main.findViewById(R.id.home_layout_tittle), R.id.tv_home_city_location));
    }

    /** The URI and the local URI of the one download the app enqueued, and its id. */
    private String[] download() {
        // Fails unless exactly one download is queued; the id is turned into a string so that all
        // three values fit one array.
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor c = manager.query(new DownloadManager.Query())) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)),
                    c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)), String.valueOf(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID)))};
        }
    }

    @Test
    public void updateDownloadsTheAnnouncedPackageAndOpensTheInstaller() throws Exception {
        try {
            // Announces 1.2.0, so the launch shows the update prompt.
            Backend.start().version("1.2.0", 0);
            home();
            // The positive button of the update prompt leads to a second dialog that asks for
            // confirmation on a mobile network.
            click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("当前网络为3G/4G模式，确定下载？", shadowOf(mobile).getMessage().toString());
            click(mobile.getButton(DialogInterface.BUTTON_POSITIVE));
            String[] download = download();
            assertEquals(Backend.start().url() + "/common/apk/app_1.2.0.apk", download[0]);

            // the host's download manager fetches the package and reports it complete
            HttpURLConnection http = (HttpURLConnection) new URL(download[0]).openConnection();
            // Plays the system download manager: the package body is written to the local URI the
            // app chose.
            File apk = new File(Uri.parse(download[1]).getPath());
            Files.copy(http.getInputStream(), apk.toPath());
            // The backend serves only the announced package, so the same path with another version
            // answers 404.
            assertEquals(404, ((HttpURLConnection) new URL(download[0].replace("1.2.0", "1.1.0")).openConnection()).getResponseCode());
            long id = Long.parseLong(download[2]);
            DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // Marks the request successful and broadcasts completion with its id, which the app's
            // receiver answers by opening the installer.
            shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(Looper.getMainLooper()).idle();
            Intent install;
            // Other activities may have been started before, so the loop skips ahead to the first
            // VIEW intent.
            do {
                install = shadowOf(app).getNextStartedActivity();
            } while (!Intent.ACTION_VIEW.equals(install.getAction()));
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI through the app's FileProvider, not the file path
            // of the package.
            assertEquals("content://com.daltano.ecar.fileProvider/download/app_1.2.0.apk", install.getDataString());
        } finally {
            Backend.start().version("1.0.0", 0);
        }
    }

    @Test
    public void versionCheckComparesEachPartAsANumber() throws Exception {
        // The installed versionName is set to 2.10.0 while 3.0.0 is announced; comparing the first
        // parts as numbers gives 2 < 3, so a prompt is expected.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.10.0";
        try {
            Backend.start().version("3.0.0", 0);
            home();
            // The version check finishes asynchronously, so the test waits until some dialog
            // exists.
            Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt != null && "软件版本更新".equals(shadowOf(prompt).getTitle().toString()));
        } finally {
            Backend.start().version("1.0.0", 0);
        }
    }

    @Test
    public void homeReleasesItsDownloadReceiverWhenDestroyed() {
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(main.get(), "北京朝阳旗舰店");
        // Exactly one receiver for download completion is registered while home is alive, and
        // destroying the activity removes it.
        assertEquals(1, shadowOf(app).getReceiversForIntent(done).size());
        main.pause().stop().destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(done).size());
    }

    @Test
    public void versionCheckPromptsForANewerVersionElseClearsOldDownloads() throws Exception {
        // Puts an old package into the download dir. The non-short-circuit | runs both mkdirs and
        // createNewFile, so the assertion holds if either of them created something.
        File old = new File(ApkDownloader.getDownloadDir(app), "app_0.9.0.apk");
        assertTrue(old.getParentFile().mkdirs() | old.createNewFile());
        home();
        // When the announced version is not newer, the launch deletes old packages and shows no
        // dialog.
        assertFalse(old.exists());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        try {
            Backend.start().version("1.0.1", 0);
            home();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(prompt.isShowing());
            assertEquals("软件版本更新", shadowOf(prompt).getTitle().toString());
            assertEquals("1. 优化选车体验\n2. 修复已知问题", shadowOf(prompt).getMessage().toString());
            assertEquals("以后再说", prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            // The neutral 以后再说 button dismisses the prompt and sets isOneDown to 1.
            click(prompt.getButton(DialogInterface.BUTTON_NEUTRAL));
            assertFalse(prompt.isShowing());
            assertEquals(1, MyApplication.getInstance().isOneDown);

            MyApplication.getInstance().isOneDown = 0; // a later launch
            // With 1 as the second argument instead of 0, the prompt can't be cancelled and its
            // neutral button is hidden.
            Backend.start().version("2.0.0", 1);
            // Reset so that the latest dialog looked up next is the one from this launch.
            ShadowAlertDialog.reset();
            home();
            AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals("立即更新", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
            // Cleared again so that the 1 asserted after the click can only come from the click
            // itself.
            MyApplication.getInstance().isOneDown = 0;
            click(forced.getButton(DialogInterface.BUTTON_POSITIVE));
            assertEquals(1, MyApplication.getInstance().isOneDown);
            // The download is queued directly by this click, with no confirmation dialog clicked
            // in between.
            assertEquals(Backend.start().url() + "/common/apk/app_2.0.0.apk", download()[0]);
        } finally {
            Backend.start().version("1.0.0", 0);
        }
    }
}
