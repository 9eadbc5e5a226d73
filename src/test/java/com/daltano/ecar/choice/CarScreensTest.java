/*
 * Drives the choose-car activities under Robolectric against the test backend. Each test opens a
 * screen with Choice.open, checks the texts the backend data produced, then taps views and checks
 * the intent of the activity each tap starts. Logged-in cases call Choice.member before reopening
 * a screen, and Choice.settle waits for paging, collection and share requests. The tall h1600dp
 * screen lets lists lay out all their rows, since RecyclerView builds views only for rows on
 * screen and texts() reads child views.
 */
package com.daltano.ecar.choice;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.daltano.ecar.Backend;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.ui.choice.activity.BrandMoreActivity;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarListActivity;
import com.daltano.ecar.ui.choice.activity.CarPictureActivity;
import com.daltano.ecar.ui.choice.activity.CarSettingMoreActivity;
import com.daltano.ecar.ui.choice.activity.FinanceDetailActivity;
import com.daltano.ecar.ui.home.activity.CityStoreActivity;
import com.daltano.ecar.ui.home.activity.CityStoreListActivity;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.map.MapActivity;
import com.daltano.ecar.ui.mine.activity.CollectionActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static com.daltano.ecar.choice.Choice.click;
import static com.daltano.ecar.choice.Choice.intent;
import static com.daltano.ecar.choice.Choice.next;
import static com.daltano.ecar.choice.Choice.open;
import static com.daltano.ecar.choice.Choice.started;
import static com.daltano.ecar.choice.Choice.tap;
import static com.daltano.ecar.choice.Choice.text;
import static com.daltano.ecar.choice.Choice.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The choose-car screens started from the choose tab and from each other. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CarScreensTest {

    /**
     * Resets to logged out before every test, since several tests log a member in.
     */
    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * car_id is put as a long; leaving it out is the missing-car case tested below.
     */
    private static CarDetailActivity detail(long id) {
        return open(CarDetailActivity.class, intent(CarDetailActivity.class).putExtra("car_id", id));
    }

    /**
     * Robolectric records the most recent popup on the application, so this is whichever popup the
     * last click showed.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void allBrands() {
        // Brands appear in the backend's order; tapping one passes its id as a string and closes
        // the brand page.
        BrandMoreActivity more = open(BrandMoreActivity.class, intent(BrandMoreActivity.class));
        assertEquals("全部品牌", text(more, R.id.topbar_title));
        assertEquals(Arrays.asList("奥迪", "宝马", "本田", "大众", "丰田"), texts(more.findViewById(R.id.rlv_brand_more), R.id.tv_brand_name));
        tap(more.findViewById(R.id.rlv_brand_more), "本田");
        Intent cars = started(CarListActivity.class);
        assertEquals("本田", cars.getStringExtra("tittle"));
        assertEquals("3", cars.getStringExtra("brand_id"));
        assertTrue(more.isFinishing());
    }

    @Test
    public void carListOfBrand() {
        CarListActivity list = open(CarListActivity.class, intent(CarListActivity.class).putExtra("tittle", "大众").putExtra("brand_id", "4"));
        assertEquals("大众", text(list, R.id.topbar_title));
        RecyclerView rows = list.findViewById(R.id.rlv_car_list);
        assertEquals(Arrays.asList("大众速腾 2021款 280TSI", "大众途观L 2021款 330TSI", "大众威然 2021款 380TSI", "大众ID.4 CROZZ 2021款 纯电"),
                texts(rows, R.id.tv_brand_child_tittle));
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load. After settle the state is back to None
        // and the count stays 4, and the second call returning false shows the list has marked its
        // end.
        assertTrue(refresh.autoLoadMore());
        Choice.settle();
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(4, rows.getAdapter().getItemCount());
        assertFalse("no more pages", refresh.autoLoadMore());
        // A refresh reloads the first page and clears the end mark, so loading more is allowed
        // again.
        assertTrue(refresh.autoRefresh());
        Choice.settle();
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue("paging again after a refresh", refresh.autoLoadMore());
        Choice.settle();
        tap(rows, "大众途观L 2021款 330TSI");
        // The row passes its car id as a long; the second row here is car 11.
        assertEquals(11L, started(CarDetailActivity.class).getLongExtra("car_id", -1));
    }

    @Test
    public void emptyCarListOffersWishAfterLogin() throws Exception {
        // Brand 99 has no cars on the backend, so the empty view shows and the list is hidden.
        Intent empty = intent(CarListActivity.class).putExtra("tittle", "无车品牌").putExtra("brand_id", "99");
        CarListActivity list = open(CarListActivity.class, empty);
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view_carlist).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rlv_car_list).getVisibility());
        click(list.findViewById(R.id.tv_search_empty_wish));
        // While logged out, the wish button only asks for login and the list stays open.
        started(LoginActivity.class);
        assertFalse(list.isFinishing());

        Choice.member("13700000401");
        // Reopened so the new screen is built with the member logged in; the button now starts
        // WishActivity and closes the list.
        list = open(CarListActivity.class, empty);
        click(list.findViewById(R.id.tv_search_empty_wish));
        started(WishActivity.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void carDetail() {
        // Car 1 covers the discounted price, the financing summary with its first plan, and the
        // store block shown when no location is set.
        CarDetailActivity car = detail(1);
        assertEquals("奥迪A4L 2021款 40 TFSI", text(car, R.id.tv_car_name));
        assertEquals("1/3", text(car, R.id.tv_car_detail_pic_number));
        assertEquals("29.80万", text(car, R.id.tv_car_real_price));
        TextView guide = car.findViewById(R.id.tv_car_detail_guide_price);
        assertEquals("32.00万", guide.getText().toString());
        // The guide price is crossed out when a lower real price is shown.
        assertTrue((guide.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        ViewGroup ratios = car.findViewById(R.id.ll_car_detail_down_payment);
        assertEquals("0首付", ((TextView) ratios.getChildAt(0)).getText().toString());
        assertEquals("5成首付", ((TextView) ratios.getChildAt(2)).getText().toString());
        assertEquals("0首付", text(car, R.id.tv_finance_0));
        assertEquals("0元", text(car, R.id.tv_car_detail_down_payment));
        assertEquals("9271元", text(car, R.id.tv_car_detail_month_price));
        assertEquals("36期", text(car, R.id.tv_car_detail_period));
        // The plan count matches the three-item list later passed to FinanceDetailActivity.
        assertEquals("全部3种方案", text(car, R.id.tv_car_detail_finance_all));
        assertEquals("购车时需向门店交付车服务费5000元", text(car, R.id.tv_show_service_instruction));
        assertEquals(Arrays.asList("厂商", "级别", "车身结构", "排量", "变速箱", "能源类型"), texts(car.findViewById(R.id.ll_car_setting_content), R.id.tv_car_setting_key));
        assertTrue(text(car, R.id.tv_car_detail_car_info).startsWith("奥迪A4L 2021款 40 TFSI是一款轿车"));
        assertEquals("共4家门店", text(car, R.id.tv_car_detail_sale_store_all));
        assertEquals("北京朝阳旗舰店", text(car, R.id.tv_city_show_title));
        assertEquals("北京市北京市朝阳区望京街10号", text(car, R.id.tv_city_show_address));
        assertEquals("010-64001001", text(car, R.id.tv_city_show_phone));

        // The service note opens a popup that lists fee bands by guide price; its cancel icon
        // closes it.
        click(car.findViewById(R.id.tv_show_service_instruction));
        View service = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals(Arrays.asList("车辆指导价", "15万以下", "15(含)-25万", "25(含)-35万", "35(含)万以上"), texts(service, R.id.tv_item_pop_service_key));
        click(service.findViewById(R.id.iv_share_cancel));
        assertFalse(popup().isShowing());

        // Clicks the first page view inside the banner; the click passes all picture URLs joined
        // by commas, three here, matching "1/3".
        click(((ViewGroup) ((ViewGroup) car.findViewById(R.id.car_detail_banner)).getChildAt(0)).getChildAt(0));
        Intent pictures = started(CarPictureActivity.class);
        assertEquals(3, pictures.getStringExtra("imageUrls").split(",").length);
        assertEquals("奥迪A4L 2021款 40 TFSI", pictures.getStringExtra("car_name"));
        // Each link passes the car's own data on: its id, its three finance plans and its four
        // stores.
        click(car.findViewById(R.id.tv_setting_more));
        assertEquals(1L, started(CarSettingMoreActivity.class).getLongExtra("car_id", -1));
        click(car.findViewById(R.id.rl_car_detail_finance));
        assertEquals(3, ((List<?>) started(FinanceDetailActivity.class).getSerializableExtra("finance_list")).size());
        click(car.findViewById(R.id.tv_car_detail_sale_store_all));
        Intent stores = started(CityStoreListActivity.class);
        assertEquals("在售门店", stores.getStringExtra("title"));
        assertEquals(1L, stores.getLongExtra("id", -1));
        assertEquals(4, stores.getIntExtra("StoreNum", 0));
        click(car.findViewById(R.id.ll_car_detail_city_store));
        assertEquals(1L, started(CityStoreActivity.class).getLongExtra("id", -1));
        click(car.findViewById(R.id.tv_city_show_dis));
        Intent map = started(MapActivity.class);
        assertEquals(text(car, R.id.tv_city_show_title), map.getStringExtra("MarkerTitle"));
        assertEquals(text(car, R.id.tv_city_show_address), map.getStringExtra("address"));
        // The call button uses ACTION_DIAL, which opens the dialer with the service number and
        // needs no call permission.
        click(car.findViewById(R.id.tv_car_detail_call_phone));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // rl is the back control; clicking it finishes the detail screen.
        click(car.findViewById(R.id.rl));
        assertTrue(car.isFinishing());
    }

    /**
     * Robolectric's shadow remembers which resource the drawable came from, which tells the two
     * collection icons apart.
     */
    private static int icon(CarDetailActivity car) {
        return shadowOf(((ImageView) car.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void collectUncollectAndShare() throws Exception {
        CarDetailActivity car = detail(2);
        assertEquals(R.mipmap.collection_default_icon, icon(car));
        // While logged out, collecting only sends the user to login.
        click(car.findViewById(R.id.iv_collection));
        started(LoginActivity.class);

        Choice.member("13700000402");
        car = detail(2);
        click(car.findViewById(R.id.iv_collection));
        assertEquals("收藏成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collection_selected_icon, icon(car));
        click(car.findViewById(R.id.iv_share));
        click(popup().getContentView().findViewById(R.id.rl_share_weixin));
        assertFalse(popup().isShowing());
        // These are the score records for this member after one collect and one successful share.
        assertEquals(Arrays.asList(6, 7, 1), Choice.scoreTypes("13700000402"));
        // Makes the next share fail; the flag is reset in finally so a failing assert here cannot
        // leave later tests with failing shares.
        ShareSDK.shareSucceeds = false;
        try {
            click(car.findViewById(R.id.iv_share));
            click(popup().getContentView().findViewById(R.id.rl_share_qq));
        } finally {
            ShareSDK.shareSucceeds = true;
        }
        assertEquals("分享失败!", ShadowToast.getTextOfLatestToast());
        // A failed share adds no score record, so the count stays at 3.
        assertEquals(3, Choice.scoreTypes("13700000402").size());
        car.finish();

        CollectionActivity collections = open(CollectionActivity.class, intent(CollectionActivity.class));
        // Only the car collected above is listed.
        assertEquals(Arrays.asList("奥迪Q5L 2021款 45 TFSI"), texts(collections.getWindow().getDecorView(), R.id.tv_brand_child_tittle));
        tap(collections.getWindow().getDecorView(), "奥迪Q5L 2021款 45 TFSI");
        Intent fromCollections = started(CarDetailActivity.class);
        // from = 1 marks a detail opened from collections; it is built by hand so the test can
        // later pause, stop and destroy it.
        assertEquals(1, fromCollections.getIntExtra("from", 0));
        ActivityController<CarDetailActivity> opened = Robolectric.buildActivity(CarDetailActivity.class, fromCollections).setup();
        Choice.settle();
        assertEquals(R.mipmap.collection_selected_icon, icon(opened.get()));
        click(opened.get().findViewById(R.id.iv_collection));
        assertEquals("取消收藏成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collection_default_icon, icon(opened.get()));
        // Closing the detail after uncollecting lets the still-open collections screen show its
        // no-data view once everything settles.
        opened.pause().stop().destroy();
        Choice.settle();
        assertEquals(View.VISIBLE, collections.findViewById(R.id.ac_collection_nodata).getVisibility());
    }

    @Test
    public void detailPriceBranchesDistanceAndMissingCar() {
        // Car 5 shows only its guide price, labelled as such, with the crossed-out line hidden.
        CarDetailActivity car = detail(5);
        assertEquals("指导价 ", text(car, R.id.tv_car_real));
        assertEquals("42.00万", text(car, R.id.tv_car_real_price));
        assertEquals(View.GONE, car.findViewById(R.id.tv_car_detail_guide_price).getVisibility());
        car = detail(2);
        assertEquals("40.00万", text(car, R.id.tv_car_real_price));
        // Car 2 shows a discount line instead of a crossed-out guide price.
        assertEquals("   综合优惠 3.00万", text(car, R.id.tv_car_detail_guide_price));
        car = detail(3);
        assertEquals("指导价 ", text(car, R.id.tv_car_real));
        assertEquals("45.00万", text(car, R.id.tv_car_real_price));
        assertEquals(View.GONE, car.findViewById(R.id.tv_car_detail_guide_price).getVisibility());
        // Car 3 also hides the guide price line at the top.
        assertEquals(View.GONE, car.findViewById(R.id.tv_car_detail_guide_price_top).getVisibility());

        // With a location set, the store block picks a different store and shows a distance. The
        // fields are reset to -1 in finally so later tests see no location.
        MyApplication.Longitude = 121.50;
        MyApplication.Latitude = 31.20;
        try {
            car = detail(1);
        } finally {
            MyApplication.Longitude = -1;
            MyApplication.Latitude = -1;
        }
        assertEquals("上海浦东店", text(car, R.id.tv_city_show_title));
        assertEquals("4.4km", text(car, R.id.tv_city_show_dis));

        // Without car_id, the detail screen reports a missing car.
        open(CarDetailActivity.class, intent(CarDetailActivity.class));
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carPictures() {
        click(((ViewGroup) ((ViewGroup) detail(1).findViewById(R.id.car_detail_banner)).getChildAt(0)).getChildAt(0));
        CarPictureActivity pictures = next(CarPictureActivity.class);
        assertEquals("奥迪A4L 2021款 40 TFSI", text(pictures, R.id.tv_car_picture_car_name));
        ViewPager pages = pictures.findViewById(R.id.vp_car_pic);
        RecyclerView thumbs = pictures.findViewById(R.id.rvl_pic);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, thumbs.getAdapter().getItemCount());
        assertEquals("1/3", text(pictures, R.id.tv_pic_number));
        click(thumbs.getChildAt(2).findViewById(R.id.fl_pic_content));
        assertEquals(2, pages.getCurrentItem());
        // The counter is 1-based: page index 2 reads "3/3".
        assertEquals("3/3", text(pictures, R.id.tv_pic_number));
        pages.setCurrentItem(1);
        assertEquals("2/3", text(pictures, R.id.tv_pic_number));
        // One tap on the page hides the bars and the counter, and a second tap shows them again.
        click(pages.getChildAt(0));
        assertEquals(View.GONE, pictures.findViewById(R.id.tv_pic_number).getVisibility());
        click(pages.getChildAt(0));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.tv_pic_number).getVisibility());
        // a second tap while the bars still slide out brings them back
        ShadowChoreographer.setPaused(true);
        click(pages.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(pages.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.tv_pic_number).getVisibility());
        assertEquals(0f, pictures.findViewById(R.id.rl_car_pic_bottom).getTranslationY(), 0);
        assertEquals(0f, pictures.findViewById(R.id.car_pic_tittle).getTranslationY(), 0);
        click(pictures.findViewById(R.id.tv_send_phone));
        // The send-phone button dials the same service number as the detail screen.
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        click(pictures.findViewById(R.id.car_detail_arrow_back));
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void carConfiguration() {
        click(detail(1).findViewById(R.id.tv_setting_more));
        CarSettingMoreActivity settings = next(CarSettingMoreActivity.class);
        assertEquals("配置详情", text(settings, R.id.topbar_title));
        View rows = settings.findViewById(R.id.rlv_setting_more);
        assertEquals(Arrays.asList("基本参数", "安全配置", "舒适配置", "多媒体配置"), texts(rows, R.id.tv_setting_group_tittle));
        assertEquals("厂商", texts(rows, R.id.tv_setting_child_key).get(0));
        assertEquals(Arrays.asList("奥迪", "轿车", "汽油", "8喇叭"), texts(rows, R.id.tv_setting_child_vaule));
        // Image values are checked through the resource id their drawable was created from.
        ImageView line = (ImageView) Choice.views(rows, R.id.iv_setting_child_vaule).get(2);
        assertEquals(R.drawable.setting_car_black_line, shadowOf(line.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void financePlanDetail() {
        CarDetailActivity car = detail(1);
        click(car.findViewById(R.id.rl_car_detail_finance));
        FinanceDetailActivity plans = next(FinanceDetailActivity.class);
        assertEquals("方案说明", text(plans, R.id.topbar_title));
        View rows = plans.findViewById(R.id.rlv_finance_detail);
        // Each title joins the down-payment label and the period.
        assertEquals(Arrays.asList("0首付 36期", "3成首付 48期", "5成首付 12期"), texts(rows, R.id.tv_finance_detail_tittle));
        assertEquals(Arrays.asList("0首付", "3成首付", "5成首付"), texts(rows, R.id.tv_finance_0));
        // The down payments follow from the 29.80万 price: 0, 0.3 × 298000 = 89400 and 0.5 × 298000
        // = 149000 yuan.
        assertEquals(Arrays.asList("0元", "89400元", "149000元"), texts(rows, R.id.tv__finance_item_downpayment));
        assertEquals(Arrays.asList("9271元", "5041元", "12913元"), texts(rows, R.id.tv_finance_item_month_money));
        assertEquals(Arrays.asList("36期", "48期", "12期"), texts(rows, R.id.tv_finance_item_period));
        click(plans.findViewById(R.id.tv_finance_call_phone));
        assertEquals("tel:400-000-0000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
