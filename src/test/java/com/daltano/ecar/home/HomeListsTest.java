/*
 * Robolectric tests of the screens reached from the home page, each run against the server that
 * Backend starts. A tall screen qualifier keeps whole lists laid out, so the id and text lookups
 * in Home see every row. Tests open a screen, await a text that appears only once its data has
 * arrived, read rows by id, page with loadMore and check the intents that taps start. Network loss
 * is simulated by clearing and then restoring the active network in ConnectivityManager. A share
 * failure is simulated with a flag that is reset in a finally block.
 */
package com.daltano.ecar.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarPictureActivity;
import com.daltano.ecar.ui.home.activity.CarClassListActivity;
import com.daltano.ecar.ui.home.activity.CityStoreActivity;
import com.daltano.ecar.ui.home.activity.CityStoreListActivity;
import com.daltano.ecar.ui.home.activity.NewsListActivity;
import com.daltano.ecar.ui.map.MapActivity;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import io.reactivex.plugins.RxJavaPlugins;

import static com.daltano.ecar.home.Home.await;
import static com.daltano.ecar.home.Home.click;
import static com.daltano.ecar.home.Home.open;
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

/** The screens the home page leads to: car class lists, store lists, store detail, news list, store map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeListsTest {
    private MainActivity main;

    @Before
    public void home() {
        Backend.start();
        main = open(MainActivity.class);
        // Waits for a store name from the home page's store list, so each test starts with the
        // home data loaded.
        await(main, "北京朝阳旗舰店");
    }

    private static View root(android.app.Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Pulls up for the next page; false when the list has said there is no more. */
    private static boolean loadMore(android.app.Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        // autoLoadMore's result says whether loading started; the looper then runs until the
        // layout is idle again.
        boolean asked = layout.autoLoadMore();
        Backend.idleUntil(() -> layout.getState() == RefreshState.None);
        return asked;
    }

    @Test
    public void carClassListsPageTheirCarsAndOpenOne() {
        tap(main.findViewById(R.id.rl_home), "热门SUV");
        Intent suv = started(CarClassListActivity.class);
        assertEquals("suv", suv.getStringExtra("ClassType"));
        CarClassListActivity list = open(CarClassListActivity.class, suv);
        await(list, "奥迪Q5L 2021款 45 TFSI");
        assertEquals("热门SUV", text(root(list), R.id.topbar_title));
        // Six cars on the first page, but only one row shows a title picture.
        assertEquals(6, texts(root(list), R.id.tv_name_car_class).size());
        assertEquals(1, views(root(list), R.id.iv_title_car_class).size());
        assertEquals(Arrays.asList("40.00万", "42.00万", "19.00万", "21.50万"), texts(root(list), R.id.tv_price_car_class).subList(0, 4));
        // The first row shows a discount line and the second a sale price, so the row form depends
        // on the car's data.
        assertEquals("综合优惠 3.00万", texts(root(list), R.id.tv_sale_price_car_class).get(0));
        assertEquals("23.00万", texts(root(list), R.id.tv_sale_price_car_class).get(1));
        // The second page adds no rows and the next pull is refused, so an empty page ends paging.
        assertTrue(loadMore(list));
        assertEquals(6, texts(root(list), R.id.tv_name_car_class).size());
        assertFalse(loadMore(list));
        tap(root(list), "奥迪Q5L 2021款 45 TFSI");
        assertEquals(2L, started(CarDetailActivity.class).getLongExtra("car_id", -1));

        // Each triple holds the ClassType extra, the expected title and the expected number of
        // rows.
        String[][] classes = {{"family", "普通家用", "6"}, {"business", "商务用车", "5"}, {"discount", "超低优惠", "9"}};
        for (String[] c : classes) {
            list = open(CarClassListActivity.class, new Intent(main, CarClassListActivity.class).putExtra("ClassType", c[0]));
            View rows = root(list);
            // Waits for rows rather than a known name, since each class lists different cars.
            Backend.idleUntil(() -> texts(rows, R.id.tv_name_car_class).size() > 0);
            assertEquals(c[1], text(rows, R.id.topbar_title));
            assertEquals(Integer.parseInt(c[2]), texts(rows, R.id.tv_name_car_class).size());
        }
    }

    @Test
    public void carClassListThatFailsShowsNoData() {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the list request fails, and the screen switches to its no-data
        // view.
        shadowOf(cm).setActiveNetworkInfo(null);
        CarClassListActivity list = open(CarClassListActivity.class, new Intent(main, CarClassListActivity.class).putExtra("ClassType", "suv"));
        await(list, "暂时没有车辆!");
        // Restored right after, so the clicks below and later tests have a network again.
        shadowOf(cm).setActiveNetworkInfo(network);
        assertTrue(list.findViewById(R.id.ac_collection_nodata).isShown());
        assertFalse(list.findViewById(R.id.normal_view).isShown());
        // The no-data view's back button closes the screen.
        click(list.findViewById(R.id.tv_back_ac_collection_nodata));
        assertTrue(list.isFinishing());
    }

    @Test
    public void storeListsPageToTheLastShorterPageAndOpenStoreOrMap() {
        tap(main.findViewById(R.id.rl_home), "全部门店 >");
        Intent all = started(CityStoreListActivity.class);
        CityStoreListActivity stores = open(CityStoreListActivity.class, all);
        await(stores, "北京朝阳旗舰店");
        assertEquals("全部门店", text(root(stores), R.id.topbar_title));
        assertFalse(stores.findViewById(R.id.fl_all_city_store).isShown());
        assertEquals(10, texts(root(stores), R.id.tv_city_show_title).size());
        // The first page holds 10 stores and the second only 1; a page shorter than 10 ends
        // paging, so the next pull is refused.
        assertTrue(loadMore(stores));
        List<String> names = texts(root(stores), R.id.tv_city_show_title);
        assertEquals(11, names.size());
        assertEquals("深圳龙岗店", names.get(10));
        assertFalse(loadMore(stores));

        tap(root(stores), "北京海淀店");
        assertEquals(2L, started(CityStoreActivity.class).getLongExtra("id", -1));
        // The distance on the second row, 北京海淀店, opens the map with that store's name, address and
        // coordinates.
        click(views(root(stores), R.id.tv_city_show_dis).get(1));
        Intent map = started(MapActivity.class);
        assertEquals("北京海淀店", map.getStringExtra("MarkerTitle"));
        assertEquals("北京市北京市海淀区中关村大街27号", map.getStringExtra("address"));
        assertEquals(116.31, map.getDoubleExtra("Longitude", 0), 1e-9);

        // A car detail screen listing four selling stores links to the same list screen, titled
        // for those stores and with a count label.
        CarDetailActivity car = open(CarDetailActivity.class, new Intent(main, CarDetailActivity.class).putExtra("car_id", 1L));
        await(car, "共4家门店");
        click(car.findViewById(R.id.tv_car_detail_sale_store_all));
        stores = open(CityStoreListActivity.class, started(CityStoreListActivity.class));
        await(stores, "北京朝阳旗舰店");
        assertEquals("在售门店", text(root(stores), R.id.topbar_title));
        assertEquals("共4家门店", text(root(stores), R.id.tv_result_label));
        assertEquals(Arrays.asList("北京朝阳旗舰店", "北京丰台店", "上海浦东店", "广州天河店"), texts(root(stores), R.id.tv_city_show_title));
        // All four stores come on the first page, so one more pull adds nothing and the pull after
        // it is refused.
        assertTrue(loadMore(stores));
        assertEquals(4, texts(root(stores), R.id.tv_city_show_title).size());
        assertFalse(loadMore(stores));
    }

    @Test
    public void storeDetailShowsTheStoreAndItsCarsSharesAndCalls() {
        CityStoreActivity store = open(CityStoreActivity.class, new Intent(main, CityStoreActivity.class).putExtra("id", 2L));
        await(store, "北京海淀店");
        View root = root(store);
        assertEquals("北京海淀店", text(root, R.id.topbar_title));
        assertEquals("北京海淀店", text(root, R.id.tv_city_store_detail_name));
        // The 2 in the indicator matches the two picture URLs the banner passes on below.
        assertEquals("1/2", text(root, R.id.tv_city_store_detail_indicator));
        assertTrue(text(root, R.id.tv_store_detail_address).contains("中关村大街27号"));
        assertEquals(9, texts(root, R.id.tv_city_store_detail_car_name).size());
        assertEquals("宝马3系 2021款 325Li", texts(root, R.id.tv_city_store_detail_car_name).get(0));
        // Same paging rule as the other lists: nine cars, an empty second page, then no more.
        assertTrue(loadMore(store));
        assertEquals(9, texts(root, R.id.tv_city_store_detail_car_name).size());
        assertFalse(loadMore(store));

        tap(root, "宝马3系 2021款 325Li");
        assertEquals(4L, started(CarDetailActivity.class).getLongExtra("car_id", -1));
        // The banner's first child is its ViewPager; tapping the shown picture opens the picture
        // screen with every URL joined by commas.
        ViewPager pictures = (ViewPager) ((ViewGroup) store.findViewById(R.id.city_store_detail_banner)).getChildAt(0);
        click(pictures.getChildAt(0));
        assertEquals(2, started(CarPictureActivity.class).getStringExtra("imageUrls").split(",").length);

        click(store.findViewById(R.id.topbar_rightimage));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.rl_share_weixin));
        assertFalse(share.isShowing());
        // A successful share closes the popup without a toast; Robolectric resets toasts between
        // tests, so null means none was shown in this one.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Makes the next share fail; the finally block turns the flag back so later tests share
        // successfully.
        ShareSDK.shareSucceeds = false;
        try {
            click(store.findViewById(R.id.topbar_rightimage));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_share_qq));
            assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
        } finally {
            ShareSDK.shareSucceeds = true;
        }

        click(store.findViewById(R.id.tv_city_store_call_phone));
        // The dial intent is read from the store screen's shadow, not from the application's
        // queue.
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the app's phone string resource.
        assertEquals("tel:" + store.getString(R.string.phone), dial.getDataString());
    }

    @Test
    public void newsListPagesAndOpensAnArticle() {
        click(main.findViewById(R.id.rl_home_news_more));
        NewsListActivity news = open(NewsListActivity.class, started(NewsListActivity.class));
        await(news, "优惠活动");
        assertEquals("资讯中心", text(root(news), R.id.topbar_title));
        assertEquals(Arrays.asList("行业动态", "用车知识", "新车上市", "优惠活动"), texts(root(news), R.id.tv_news_list_item_top_tittle));
        assertEquals(9, texts(root(news), R.id.tv_news_list_item_tittle).size());
        assertTrue(loadMore(news));
        assertEquals(4, texts(root(news), R.id.tv_news_list_item_top_tittle).size());
        assertFalse(loadMore(news));
        tap(root(news), "春季保养要点");
        Intent article = started(WebViewLoadActivity.class);
        assertEquals("资讯中心", article.getStringExtra("tittle_name"));
        assertTrue(article.getStringExtra("web_url").endsWith("/html/news-2-1.html"));
    }

    @Test
    public void newsListAsksAFailedPageAgain() {
        NewsListActivity news = open(NewsListActivity.class, new Intent(main, NewsListActivity.class));
        await(news, "优惠活动");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, the pull still starts, and its failure shows the no-network toast.
        assertTrue(loadMore(news));
        assertEquals("非常抱歉，您已经进入没有网络的次异元~", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        // Back online, the next pull asks for page 2 again rather than page 3, as the last
        // recorded news list request shows.
        assertTrue(loadMore(news));
        // Backend.start() is used here for its return value, whose asked gives the recorded
        // requests for the news list path.
        List<String> asked = Backend.start().asked("newslist/anon/list");
        assertTrue(asked.get(asked.size() - 1).contains("page=2&"));
    }

    @Test
    public void storeTheServerDoesNotKnowOpensWithoutHeaderOrCars() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot hand to a subscriber go into this list instead of the default
        // handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The server has no data for store id 99.
            CityStoreActivity store = open(CityStoreActivity.class, new Intent(main, CityStoreActivity.class).putExtra("id", 99L));
            Backend.settle();
            assertTrue(texts(root(store), R.id.tv_city_store_detail_car_name).isEmpty());
            assertTrue(loadMore(store));
            assertTrue(texts(root(store), R.id.tv_city_store_detail_car_name).isEmpty());
        } finally {
            // Null restores RxJava's default handling for later tests, and the list is checked
            // only afterwards, so the handler is reset even if an assertion above fails.
            RxJavaPlugins.setErrorHandler(null);
        }
        // No error reached RxJava's global handler while the unknown store loaded and paged.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void storeMapShowsTheMarkerAtTheStore() {
        // The first distance on the home page belongs to 北京朝阳旗舰店, the store the map's title must
        // show.
        click(views(main.findViewById(R.id.rl_home), R.id.tv_city_show_dis).get(0));
        MapActivity map = open(MapActivity.class, started(MapActivity.class));
        assertEquals("北京朝阳旗舰店", text(root(map), R.id.topbar_title));
        View marker = Home.withText(map.findViewById(R.id.map), "北京朝阳旗舰店");
        // Tapping the marker opens its info window, whose first shown text joins title and address
        // with a newline.
        click(marker);
        assertEquals("北京朝阳旗舰店\n北京市北京市朝阳区望京街10号", texts(map.findViewById(R.id.map), 0).get(0));
        // The camera must be centred on the coordinates of that first store.
        CameraPosition camera = ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition();
        assertEquals(39.99, camera.target.latitude, 1e-9);
        assertEquals(116.48, camera.target.longitude, 1e-9);
    }
}
