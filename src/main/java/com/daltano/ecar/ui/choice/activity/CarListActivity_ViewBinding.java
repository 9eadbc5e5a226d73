/*
 * Binds CarListActivity's recycler view, empty view and refresh layout into its fields and sends
 * taps on tv_search_empty_wish to goToWish. unbind reverses this once and throws if called again.
 */
package com.daltano.ecar.ui.choice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarListActivity_ViewBinding implements Unbinder {
    private CarListActivity target;

    private View viewSearchEmptyWish;

    @UiThread
    public CarListActivity_ViewBinding(final CarListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_car_list, "field 'mRecyclerView'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view_carlist, "field 'empty_view'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        View view = Utils.findRequiredView(source, R.id.tv_search_empty_wish, "method 'goToWish'");
        viewSearchEmptyWish = view;
        // The listener holds target, so the activity stays reachable from this view until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToWish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a second call throws at the null check.
        CarListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.empty_view = null;
        target.mRefreshLayout = null;

        viewSearchEmptyWish.setOnClickListener(null);
        viewSearchEmptyWish = null;
    }
}
