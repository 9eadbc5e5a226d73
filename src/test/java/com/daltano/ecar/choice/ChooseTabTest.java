/*
 * Robolectric tests of the choose tab in MainActivity, run against the server that Backend starts,
 * whose data gives sixteen models across five brands. Each test starts the server, opens the main
 * screen and switches to the tab through the bottom bar. It then works through one pager page: the
 * brand list with its index bar and refresh, the condition chips, or the budget chips. Counts and
 * labels are read back after every tap, because each chip change asks the server again and the
 * page redraws from the answer. Two tests instead build a widget or a view holder directly.
 */
package com.daltano.ecar.choice;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.buy.activity.QueryResultActivity;
import com.daltano.ecar.ui.buy.fragment.FinancialServiceFragment;
import com.daltano.ecar.ui.choice.activity.BrandMoreActivity;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarListActivity;
import com.daltano.ecar.ui.choice.fragment.ChooseByBrandFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByConditionFragment;
import com.daltano.ecar.ui.choice.holder.CarConditionViewHolder;
import com.daltano.ecar.ui.search.SearchActivity;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.widget.FixGridLayout;
import com.daltano.ecar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import butterknife.ButterKnife;

import static com.daltano.ecar.choice.Choice.click;
import static com.daltano.ecar.choice.Choice.started;
import static com.daltano.ecar.choice.Choice.tap;
import static com.daltano.ecar.choice.Choice.text;
import static com.daltano.ecar.choice.Choice.texts;
import static com.daltano.ecar.choice.Choice.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Choose tab of MainActivity: its three pages (brand, conditions, budget) and the search button. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTabTest {
    /**
     * JUnit makes a new instance per test, so this screen and its selections never carry over
     * between tests.
     */
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void chooseTab() {
        Backend.start();
        main = Choice.open(MainActivity.class, Choice.intent(MainActivity.class));
        // The tab is reached by its label in the bottom bar; tap goes through click, so the looper
        // is settled afterwards.
        tap(main.findViewById(R.id.view_bottom), "选车");
        pager = main.findViewById(R.id.vp_choose);
    }

    /** Taps the chip with this text (a text chip, or the picture of an image chip). */
    private static void chip(View root, String text) {
        View label = withText(root, text);
        // A text chip listens itself; otherwise the label is a caption and its parent's first
        // child, the picture, gets the tap, so image chips must keep the picture first.
        View target = label.hasOnClickListeners() ? label : ((ViewGroup) label.getParent()).getChildAt(0);
        click(target);
    }

    @Test
    public void tabShowsThreePagesAndSearch() {
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("按预算", pager.getAdapter().getPageTitle(2));
        View brand = Choice.page(main, ChooseByBrandFragment.class).getView();
        assertTrue(texts(brand, R.id.tv_brand_name).contains("奥迪"));
        tap(main.findViewById(R.id.slb_choose), "按条件");
        assertEquals(1, pager.getCurrentItem());
        // Both filter pages start with nothing chosen, so they report all sixteen models.
        assertEquals("共有16款车型符合要求", text(Choice.page(main, ChooseByConditionFragment.class).getView(), R.id.tv_choose_result));
        tap(main.findViewById(R.id.slb_choose), "按预算");
        assertEquals(2, pager.getCurrentItem());
        assertEquals("共有16款车型符合要求", text(Choice.page(main, FinancialServiceFragment.class).getView(), R.id.tv_finance_result));
        click(main.findViewById(R.id.iv_choose_goto_search));
        started(SearchActivity.class);
    }

    @Test
    public void byBrand() {
        View brand = Choice.page(main, ChooseByBrandFragment.class).getView();
        assertEquals(Arrays.asList("奥迪", "宝马", "本田", "大众", "丰田"), texts(brand, R.id.tv_brand_name));
        RecyclerView list = brand.findViewById(R.id.rl_tongxunlu);
        // 1 + 5 + 16 = 22 rows: sixteen cars and five brand headers such as A 奥迪, plus one more
        // row; the refresh below must keep this same 22.
        assertEquals(1 + 5 + 16, list.getAdapter().getItemCount());
        assertEquals("A 奥迪", texts(list, R.id.tv_tittle).get(0));
        assertEquals("奥迪A4L 2021款 40 TFSI", texts(list, R.id.tv_brand_child_tittle).get(0));
        assertEquals("29.80万", texts(list, R.id.tv_brand_child_price).get(0));

        IndexBar bar = brand.findViewById(R.id.indexBar);
        // The five brands have four initials (A, B, D, F), so the bar has four even slots, and 2.5
        // quarters of its height is the middle of the third one. For a height of 400 that gives y
        // = 250, inside 200 to 300, so the bar picks D.
        float y = bar.getHeight() / 4f * 2.5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // The letter jump scrolls the list and updates the pinned header, so the looper runs
        // before either is read.
        Choice.settle();
        assertEquals("D", text(brand, R.id.tvSideBarHint));
        assertEquals(View.VISIBLE, brand.findViewById(R.id.tvSideBarHint).getVisibility());
        assertEquals("D 大众", texts(list, R.id.tv_tittle).get(0));
        assertEquals("D 大众", text(brand, R.id.tv_main_tittle));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals(View.GONE, brand.findViewById(R.id.tvSideBarHint).getVisibility());
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        Choice.settle();

        SmartRefreshLayout refresh = brand.findViewById(R.id.refreshLayout);
        // autoRefresh reports whether a refresh started. After settling, the state is back to None
        // and the count is still 22, so a reload replaces the rows instead of appending.
        assertTrue(refresh.autoRefresh());
        Choice.settle();
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(22, list.getAdapter().getItemCount());

        // The tap climbs from the brand name to its row, which opens the brand's car list with the
        // name and the id as string extras.
        tap(list, "宝马");
        Intent cars = started(CarListActivity.class);
        assertEquals("宝马", cars.getStringExtra("tittle"));
        assertEquals("2", cars.getStringExtra("brand_id"));
        tap(list, "奥迪A4L 2021款 40 TFSI");
        assertEquals(1L, started(CarDetailActivity.class).getLongExtra("car_id", -1));
        tap(list, "更多品牌");
        started(BrandMoreActivity.class);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void byConditions() {
        tap(main.findViewById(R.id.slb_choose), "按条件");
        View page = Choice.page(main, ChooseByConditionFragment.class).getView();
        assertEquals(Arrays.asList("预算", "级别", "国别", "变速箱"), texts(page, R.id.title_text));
        assertEquals("共有16款车型符合要求", text(page, R.id.tv_choose_result));
        // Reset with nothing chosen only warns with a toast.
        click(page.findViewById(R.id.tv_condition_reset));
        assertEquals("请先选择条件", ShadowToast.getTextOfLatestToast());

        chip(page, "轿车");
        assertEquals("共有7款车型符合要求", text(page, R.id.tv_choose_result));
        // Adding SUV to 轿车 widens the result from 7 to 13, so choices within the level group add
        // up.
        chip(page, "SUV");
        assertEquals("共有13款车型符合要求", text(page, R.id.tv_choose_result));
        chip(page, "10-15万");
        assertEquals("共有3款车型符合要求", text(page, R.id.tv_choose_result));
        // Choosing 15-20万 drops 10-15万 from the label, so the budget group holds one choice at a
        // time; the count goes from 3 to 2.
        chip(page, "15-20万");
        assertEquals("轿车/SUV/15-20万/", text(page, R.id.tv_condition_label));
        assertEquals("共有2款车型符合要求", text(page, R.id.tv_choose_result));
        // Tapping a chosen chip clears it; 轿车 with 15-20万 matches no model.
        chip(page, "SUV");
        assertEquals("轿车/15-20万/", text(page, R.id.tv_condition_label));
        assertEquals("共有0款车型符合要求", text(page, R.id.tv_choose_result));
        chip(page, "15-20万");
        assertEquals("共有7款车型符合要求", text(page, R.id.tv_choose_result));

        // Expanding adds three more groups after the first four.
        tap(page, "更多选车条件");
        assertEquals(Arrays.asList("预算", "级别", "国别", "变速箱", "燃料", "排量", "座位数"), texts(page, R.id.title_text));
        chip(page, "2.1-3.0L");
        chip(page, "7座");
        assertEquals("轿车/2.1-3.0L/7座/", text(page, R.id.tv_condition_label));
        assertEquals("共有0款车型符合要求", text(page, R.id.tv_choose_result));
        chip(page, "7座");
        assertEquals("共有2款车型符合要求", text(page, R.id.tv_choose_result));
        // Tapping the result line opens the query results, with the page's label as the title and
        // the selection as JSON.
        click(page.findViewById(R.id.tv_choose_result));
        Intent result = started(QueryResultActivity.class);
        assertEquals("condition", result.getStringExtra("type"));
        assertEquals("轿车/2.1-3.0L/", result.getStringExtra("tittle"));
        assertTrue(result.getStringExtra("json").contains("\"outputVolumeFrom\":[\"2.1\"]"));

        // 7座 is chosen again before collapsing, so the reset must also clear a choice in a hidden
        // group; choosing it afterwards gives a label of just 7座/, which shows it was cleared.
        chip(page, "7座");
        tap(page, "收起");
        assertEquals(4, texts(page, R.id.title_text).size());
        click(page.findViewById(R.id.tv_condition_reset));
        assertEquals("您选择的条件会显示在这儿", text(page, R.id.tv_condition_label));
        assertEquals("共有16款车型符合要求", text(page, R.id.tv_choose_result));
        tap(page, "更多选车条件");
        chip(page, "7座");
        assertEquals("7座/", text(page, R.id.tv_condition_label));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void byBudget() {
        tap(main.findViewById(R.id.slb_choose), "按预算");
        View page = Choice.page(main, FinancialServiceFragment.class).getView();
        assertEquals(Arrays.asList("首付比例", "首付金额", "分期贷款", "月供金额"), texts(page, R.id.title_text));
        assertEquals("共有16款车型符合要求", text(page, R.id.tv_finance_result));
        click(page.findViewById(R.id.tv_finance_reset));
        assertEquals("请先选择条件", ShadowToast.getTextOfLatestToast());

        // 0首付 alone leaves 6 of the 16 models.
        chip(page, "0首付");
        assertEquals("共有6款车型符合要求", text(page, R.id.tv_finance_result));
        chip(page, "36期");
        chip(page, "3000-4000元");
        assertEquals("0首付/36期/3000-4000元/", text(page, R.id.tv_financial_label));
        assertEquals("共有2款车型符合要求", text(page, R.id.tv_finance_result));
        // 1成首付 replaces 0首付, so the ratio group holds one choice; with 36期 and 3000-4000元 it
        // matches nothing.
        chip(page, "1成首付");
        assertEquals("共有0款车型符合要求", text(page, R.id.tv_finance_result));
        // A second tap clears 1成首付, leaving no ratio at all, as the label below shows.
        chip(page, "1成首付");
        chip(page, "1-2万");
        assertEquals("36期/3000-4000元/1-2万/", text(page, R.id.tv_financial_label));
        // Tapping the chosen monthly range clears it, so only 36期 and 1-2万 remain in the title
        // sent with the results.
        chip(page, "3000-4000元");
        assertEquals("共有2款车型符合要求", text(page, R.id.tv_finance_result));
        click(page.findViewById(R.id.tv_finance_result));
        Intent result = started(QueryResultActivity.class);
        assertEquals("financial", result.getStringExtra("type"));
        assertEquals("36期/1-2万/", result.getStringExtra("tittle"));
        assertTrue(result.getStringExtra("json").contains("\"downPaymentAmountTo\":\"2000000\""));

        click(page.findViewById(R.id.tv_finance_reset));
        // After a reset the intro text is shown again in place of the label.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_financial_label_intro).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_financial_label).getVisibility());
        assertEquals("共有16款车型符合要求", text(page, R.id.tv_finance_result));
    }

    @Test
    public void brandGridMeasuresEveryRow() {
        // Built directly with an empty attribute set, so only the grid's own measuring is tested.
        FixGridLayout grid = new FixGridLayout(main, Robolectric.buildAttributeSet().build());
        for (int i = 0; i < 15; i++) {
            grid.addView(new View(main));
        }
        int width = AppUtils.getScreenWidth();
        // Exact screen width and unspecified height, so the grid picks its height from its rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Fifteen children at five per row make three rows, each width / 5 tall in integer
        // division; a width of 1080 gives 3 * 216 = 648.
        assertEquals(3 * (width / 5), grid.getMeasuredHeight());
    }

    @Test
    public void conditionHolderHoldsItsRow() {
        View row = LayoutInflater.from(main).inflate(R.layout.condition_item_view, null);
        // The empty braces make an anonymous subclass of the holder.
        CarConditionViewHolder holder = new CarConditionViewHolder(row) {
        };
        // Binds the holder's annotated fields to views inside row, which the next two lines check
        // by identity.
        ButterKnife.bind(holder, row);
        assertSame(row, holder.itemView);
        assertSame(row.findViewById(R.id.rl_car_level), holder.rl_car_level);
    }
}
