/*
 * Butter Knife binding for ChangeCityActivity: it binds the list, the refresh layout and the
 * current-city text, and routes clicks on the current-city and whole-country views to
 * onViewClicked. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears the activity's fields and may run only once.
 */
package com.daltano.ecar.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeCityActivity_ViewBinding implements Unbinder {
  private ChangeCityActivity target;

  private View viewCityName;

  private View viewCityAll;

  @UiThread
  public ChangeCityActivity_ViewBinding(final ChangeCityActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One view serves both as the tvCurrentCity field and as a click target, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_city_location_name, "field 'tvCurrentCity' and method 'onViewClicked'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_city_location_name, "field 'tvCurrentCity'", TextView.class);
    viewCityName = view;
    // The debouncing listener ignores a quick second tap, so a double tap does not run
    // finishWithCity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The whole-country view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_city_location_all, "method 'onViewClicked'");
    viewCityAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvCurrentCity = null;

    // Listeners are removed so these views no longer call into the released activity.
    viewCityName.setOnClickListener(null);
    viewCityName = null;
    viewCityAll.setOnClickListener(null);
    viewCityAll = null;
  }
}
