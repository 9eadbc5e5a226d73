/*
 * Checks the search screen and QueryResultActivity against the local Backend. search builds
 * SearchActivity through an ActivityController, so a test can destroy it and build it again to see
 * which history was kept. results launches the results screen with its type, tittle and json
 * extras and waits until either result rows or the empty view show. loadMore asks for one more
 * page and returns the row count once the layout has settled, or -1 when the layout refuses to
 * load more, which the tests read as the end of the pages.
 */
package com.daltano.ecar.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.buy.activity.QueryResultActivity;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.daltano.ecar.ui.search.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.daltano.ecar.home.Home.await;
import static com.daltano.ecar.home.Home.click;
import static com.daltano.ecar.home.Home.open;
import static com.daltano.ecar.home.Home.started;
import static com.daltano.ecar.home.Home.tap;
import static com.daltano.ecar.home.Home.text;
import static com.daltano.ecar.home.Home.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (history, clear, empty input) and the query results in their three modes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchTest {

    @Before
    public void backend() {
        Backend.start();
    }

    /**
     * The decor view also covers the top bar, so title texts such as topbar_title can be found
     * from it.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    private static ActivityController<SearchActivity> search(Intent intent) {
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    private static QueryResultActivity results(String type, String tittle, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryResultActivity.class)
                .putExtra("type", type).putExtra("tittle", tittle).putExtra("json", json);
        QueryResultActivity results = open(QueryResultActivity.class, intent);
        SmartRefreshLayout layout = results.findViewById(R.id.refreshLayout);
        // Loading is asynchronous and may end with no rows, so the wait accepts either rows or the
        // empty view.
        Backend.idleUntil(() -> results.findViewById(R.id.empty_view).isShown() || !texts(layout, R.id.tv_item_query_result_name).isEmpty());
        return results;
    }

    private static int loadMore(Activity screen) {
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        // autoLoadMore returns false when the layout won't load more, for example after the last
        // page.
        if (!layout.autoLoadMore()) {
            return -1;
        }
        // Waits until the load has completed and the layout is back to its idle state before the
        // rows are counted.
        Backend.idleUntil(() -> layout.getState() == RefreshState.None);
        return texts(layout, R.id.tv_item_query_result_name).size();
    }

    @Test
    public void searchKeepsHistoryClearsItAndRefusesEmptyInput() {
        MainActivity main = open(MainActivity.class);
        await(main, "北京朝阳旗舰店");
        click(main.findViewById(R.id.ll_home_goto_search));
        ActivityController<SearchActivity> first = search(started(SearchActivity.class));
        SearchActivity screen = first.get();
        // On a first visit the default hint shows and the history chips don't.
        assertTrue(screen.findViewById(R.id.tv_search_default).isShown());
        assertFalse(screen.findViewById(R.id.flow_search).isShown());

        EditText input = screen.findViewById(R.id.cet_input_search);
        // Empty and blank input both give a toast and start nothing, so Home.next() finds no new
        // activity.
        for (String empty : new String[]{"", "   "}) {
            input.setText(empty);
            click(screen.findViewById(R.id.tv_goto_search));
            assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
            assertNull(Home.next());
        }
        // " 宝马 " is trimmed before it is searched. Searching 宝马 again moves it to the front
        // instead of adding a second entry, which gives [宝马, 奥迪] below.
        for (String term : new String[]{" 宝马 ", "奥迪", "宝马"}) {
            input.setText(term);
            click(screen.findViewById(R.id.tv_goto_search));
            Intent query = started(QueryResultActivity.class);
            assertEquals(term.trim(), query.getStringExtra("tittle"));
            assertEquals("search", query.getStringExtra("type"));
        }
        // Destroying and then rebuilding the screen shows that the history outlives the activity.
        first.pause().stop().destroy();

        ActivityController<SearchActivity> again = search(new Intent(main, SearchActivity.class));
        screen = again.get();
        assertEquals(Arrays.asList("宝马", "奥迪"), texts(screen.findViewById(R.id.flow_search), 0));
        assertFalse(screen.findViewById(R.id.tv_search_default).isShown());
        tap(screen.findViewById(R.id.flow_search), "宝马");
        assertEquals("宝马", started(QueryResultActivity.class).getStringExtra("tittle"));

        // Clearing gives a toast and brings back the default hint, and the rebuilt screen below
        // shows the history stays cleared.
        click(screen.findViewById(R.id.tv_clear_history));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.tv_search_default).isShown());
        again.pause().stop().destroy();
        screen = search(new Intent(main, SearchActivity.class)).get();
        assertTrue(screen.findViewById(R.id.tv_search_default).isShown());
        // The back arrow finishes the screen.
        click(screen.findViewById(R.id.ll_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void queryResultsInTheirThreeModesPage() {
        QueryResultActivity found = results("search", "宝马", null);
        assertEquals("搜索结果", text(root(found), R.id.topbar_title));
        assertEquals("宝马", text(root(found), R.id.tv_result_label));
        assertEquals(Arrays.asList("宝马3系 2021款 325Li", "宝马X3 2021款 xDrive28i", "宝马5系 2021款 530Li"),
                texts(root(found), R.id.tv_item_query_result_name));
        // Searching 宝马 gives three rows. The first load-more adds nothing (still 3) and the next
        // is refused (-1).
        assertEquals(3, loadMore(found));
        assertEquals(-1, loadMore(found));
        tap(root(found), "宝马X3 2021款 xDrive28i");
        // The X3 row opens its detail with car_id 5.
        assertEquals(5L, started(CarDetailActivity.class).getLongExtra("car_id", -1));

        QueryResultActivity chosen = results("condition", "", "{}");
        assertEquals("选车结果", text(root(chosen), R.id.topbar_title));
        assertEquals("您选择的条件会显示在这儿", text(root(chosen), R.id.tv_result_label));
        // Condition mode loads 10 rows first and 6 more on load-more (16). The second load-more
        // adds nothing, and the third is refused.
        assertEquals(10, texts(root(chosen), R.id.tv_item_query_result_name).size());
        assertEquals(16, loadMore(chosen));
        assertEquals(16, loadMore(chosen));
        assertEquals(-1, loadMore(chosen));

        QueryResultActivity budget = results("financial", "0首付/", "{\"downPayment\":\"0\"}");
        assertEquals("0首付/", text(root(budget), R.id.tv_result_label));
        // Financial mode returns 6 rows, all on the first page, so load-more adds nothing and is
        // then refused.
        assertEquals(6, texts(root(budget), R.id.tv_item_query_result_name).size());
        assertEquals(6, loadMore(budget));
        assertEquals(-1, loadMore(budget));
    }

    @Test
    public void failedLoadMoreOfResultsAsksTheSamePageAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        for (QueryResultActivity found : new QueryResultActivity[]{results("search", "2021", null), results("condition", "", "{}")}) {
            assertEquals(10, texts(root(found), R.id.tv_item_query_result_name).size());
            shadowOf(cm).setActiveNetworkInfo(null);
            // A load-more without a network keeps the 10 rows and gives a toast.
            assertEquals(10, loadMore(found));
            assertEquals("非常抱歉，您已经进入没有网络的次异元~", ShadowToast.getTextOfLatestToast());
            shadowOf(cm).setActiveNetworkInfo(network);
            // Once the network is back, the same page is asked for again, so the count reaches 16
            // (10 + 6) with no rows skipped.
            assertEquals(16, loadMore(found));
        }
    }

    @Test
    public void emptyResultsLeadToTheWishFormOrTheLogin() throws Exception {
        // Not signed in: the wish button on an empty result opens the login and keeps the results
        // screen open.
        QueryResultActivity none = results("financial", "1成首付/", "{\"downPayment\":\"1\",\"stageCount\":\"12\"}");
        assertTrue(none.findViewById(R.id.empty_view).isShown());
        assertFalse(none.findViewById(R.id.rlv_query_result).isShown());
        click(none.findViewById(R.id.tv_search_empty_wish));
        started(LoginActivity.class);
        assertFalse(none.isFinishing());

        Home.member("13300000002");
        // This search screen is opened only so the test can check that the wish button finishes it
        // along with the results screen.
        SearchActivity search = search(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).get();
        none = results("search", "没有这车", null);
        assertTrue(none.findViewById(R.id.empty_view).isShown());
        // As a member, the same button opens the wish form and finishes both screens.
        click(none.findViewById(R.id.tv_search_empty_wish));
        started(WishActivity.class);
        assertTrue(none.isFinishing());
        assertTrue(search.isFinishing());
    }
}
