/*
 * Tests the collections screen for a member who collected cars 1..n through the API. It checks
 * paging of 10 rows at a time (12 rows arrive in two loads), opening a car from a row, and edit
 * mode with select all and a confirmed delete. It also checks a partial delete that keeps the
 * unchecked row, the empty view, that selection is cleared after load more, and that the scroll
 * position survives toggling edit mode. collected() reads the server's list, so deletes are
 * checked on the server as well as on screen.
 */
package com.daltano.ecar.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.mine.activity.CollectionActivity;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: collections — paging, edit mode, select all, delete with its confirm, a row opens the car, empty view. */
@RunWith(RobolectricTestRunner.class)
public class MineACollectionTest {

    @Test
    public void listPagesEditsDeletesAndOpensCar() throws Exception {
        // With 12 cars collected, the first page holds 10 rows and the second holds 2.
        String cookie = memberCollecting("13500000701", 12);
        MainActivity main = MineA.login("13500000701", MineA.PASSWORD).get();
        MineA.mineTab(main).findViewById(R.id.rl_mine_collection).performClick();
        CollectionActivity list = MineA.next(main, CollectionActivity.class);
        RecyclerView rows = list.findViewById(R.id.normal_view);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Triggers the second page load.
        refresh.autoLoadMore();
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, rows.getAdapter().getItemCount());
        // After the last page, the layout refuses to start another load.
        assertFalse(refresh.autoLoadMore());
        MineA.idle();
        assertTrue(MineA.shows(rows, "大众威然 2021款 380TSI"));

        // Cars were collected in order 1..12, and row 0 carries car_id 12, so the list shows the
        // newest collection first.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_ac_collection_rv_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(12L, open.getLongExtra("car_id", -1));
        // The detail screen is built from the row's intent, so it loads car 12 from its extra.
        CarDetailActivity car = Robolectric.buildActivity(CarDetailActivity.class, open).setup().get();
        Backend.idleUntil(() -> MineA.shows(car.getWindow().getDecorView(), "大众威然 2021款 380TSI"));
        assertTrue(MineA.shows(car.getWindow().getDecorView(), "大众威然 2021款 380TSI"));

        // The right-hand title text toggles edit mode; in edit mode it reads as cancel, and the
        // bottom delete bar appears.
        MineA.tap(list, R.id.topbar_righttext);
        assertEquals("取消", MineA.text(list, R.id.topbar_righttext));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_bottom_ac_collection).getVisibility());
        MineA.tap(list, R.id.cb_collect_all);
        MineA.idle();
        assertTrue(((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_brand_car_pic)).isChecked());
        MineA.tap(list, R.id.tv_collection_delete);
        // Confirms the delete in the dialog.
        MineA.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Once every row is deleted, the empty view shows and the edit toggle is hidden.
        Backend.idleUntil(() -> list.findViewById(R.id.ac_collection_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ac_collection_nodata).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.topbar_righttext).getVisibility());
        assertEquals(0, collected(cookie).size());
    }

    @Test
    public void deleteNeedsSelectionAndConfirmAndKeepsUnchecked() throws Exception {
        String cookie = memberCollecting("13500000702", 3);
        MineA.login("13500000702", MineA.PASSWORD);
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.normal_view);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        MineA.tap(list, R.id.topbar_righttext);
        // Deleting with nothing selected shows a toast instead of the confirm dialog.
        MineA.tap(list, R.id.tv_collection_delete);
        assertEquals("请选择要删除的汽车!", ShadowToast.getTextOfLatestToast());

        MineA.tap(list, R.id.cb_collect_all);
        MineA.idle();
        // Unchecking one row after select all also clears the select-all box, leaving 2 of the 3
        // rows selected.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_brand_car_pic).performClick();
        assertFalse(((CheckBox) list.findViewById(R.id.cb_collect_all)).isChecked());
        MineA.tap(list, R.id.tv_collection_delete);
        // Cancelling the dialog deletes nothing on the server.
        MineA.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals(3, collected(cookie).size());
        MineA.tap(list, R.id.tv_collection_delete);
        MineA.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Row 0 is car 3, the newest; it stayed unchecked, so it is the only collection left on
        // the server.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(3, collected(cookie).get(0).getAsJsonObject().get("carId").getAsInt());

        // A new member with no collections gets the empty view, and its back button closes the
        // screen.
        MineA.register("13500000703");
        MineA.login("13500000703", MineA.PASSWORD);
        CollectionActivity empty = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        Backend.idleUntil(() -> empty.findViewById(R.id.ac_collection_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ac_collection_nodata).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.topbar_righttext).getVisibility());
        MineA.tap(empty, R.id.tv_back_ac_collection_nodata);
        assertTrue(empty.isFinishing());
    }

    @Test
    public void editingAgainAfterLoadMoreStartsWithNothingSelected() throws Exception {
        memberCollecting("13500002501", 12);
        MineA.login("13500002501", MineA.PASSWORD);
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.normal_view);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Enters edit mode, then leaves it, before loading more rows.
        MineA.tap(list, R.id.topbar_righttext);
        MineA.tap(list, R.id.topbar_righttext);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        // Re-entering edit mode after the load must start with no rows selected, so delete shows
        // the nothing-selected toast.
        MineA.tap(list, R.id.topbar_righttext);
        // Clears old toasts so the assertion sees the toast from this tap.
        ShadowToast.reset();
        MineA.tap(list, R.id.tv_collection_delete);
        assertEquals("请选择要删除的汽车!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrolledListStaysWhereItIsScrolled() throws Exception {
        memberCollecting("13500002502", 10);
        MineA.login("13500002502", MineA.PASSWORD);
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.normal_view);
        // Waits until the rows are laid out, so the scroll below has something to move.
        Backend.idleUntil(() -> rows.getChildCount() > 0);
        LinearLayoutManager before = (LinearLayoutManager) rows.getLayoutManager();
        rows.scrollBy(0, rows.getHeight());
        MineA.idle();
        int first = before.findFirstVisibleItemPosition();
        // A first visible position above 0 shows that the scroll moved the list.
        assertTrue(first > 0);
        MineA.tap(list, R.id.topbar_righttext);
        MineA.idle();
        // The layout manager is read again, so the check still holds if the toggle replaced it;
        // the first visible row must stay the same.
        assertEquals(first, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** A registered member who collected cars 1..count (through the API); returns its session. */
    private static String memberCollecting(String phone, int count) throws Exception {
        MineA.register(phone);
        String cookie = MineA.session(phone, MineA.PASSWORD);
        for (int car = 1; car <= count; car++) {
            MineA.api(cookie, "front/memberRecord/collectAdd", new FormBody.Builder().add("carId", "" + car).build());
        }
        return cookie;
    }

    private static JsonArray collected(String cookie) throws Exception {
        // One page of up to 20 rows, which covers every collection these tests make; returns the
        // envelope's data array.
        return MineA.api(cookie, "front/memberRecord/collectList?page=1&rows=20", null).getAsJsonArray("data");
    }
}
