/*
 * Binds HomeFragment's eight view fields and four click handlers from its inflated layout, and
 * undoes both in unbind. Views that carry clicks are kept in fields here so that unbind can remove
 * their listeners. The city label and the city container both call goToLocation. Every click goes
 * through ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks.
 */
package com.daltano.ecar.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View messageIconView;

  private View cityNameView;

  private View searchView;

  private View cityLocationView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.layoutTittle = Utils.findRequiredViewAsType(source, R.id.home_layout_tittle, "field 'layoutTittle'", LinearLayout.class);
    target.tLeftPic = Utils.findRequiredViewAsType(source, R.id.iv_home_t_car_pic, "field 'tLeftPic'", ImageView.class);
    // The view is looked up once, cast for the tRightPic field and kept in messageIconView, so
    // unbind can clear the same view's listener.
    view = Utils.findRequiredView(source, R.id.iv_home_t_message_pic, "field 'tRightPic' and method 'goToMessage'");
    target.tRightPic = Utils.castView(view, R.id.iv_home_t_message_pic, "field 'tRightPic'", ImageView.class);
    messageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToMessage();
      }
    });
    // sbPlaceHolder is a plain View, so it needs no type cast.
    target.sbPlaceHolder = Utils.findRequiredView(source, R.id.view_home_satusbar_placeholder, "field 'sbPlaceHolder'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_city_location, "field 'tvCurrentCity' and method 'goToLocation'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_home_city_location, "field 'tvCurrentCity'", TextView.class);
    cityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLocation();
      }
    });
    target.ivCurrentCity = Utils.findRequiredViewAsType(source, R.id.iv_home_city_location, "field 'ivCurrentCity'", ImageView.class);
    // The search row and the city container have no field in the fragment; they are looked up only
    // to attach clicks.
    view = Utils.findRequiredView(source, R.id.ll_home_goto_search, "method 'goToSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_city_location, "method 'goToLocation'");
    cityLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTittle = null;
    target.tLeftPic = null;
    target.tRightPic = null;
    target.sbPlaceHolder = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvCurrentCity = null;
    target.ivCurrentCity = null;

    // Each listener is removed so the views no longer reach the fragment through their click
    // callbacks, and then the stored view is dropped.
    messageIconView.setOnClickListener(null);
    messageIconView = null;
    cityNameView.setOnClickListener(null);
    cityNameView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    cityLocationView.setOnClickListener(null);
    cityLocationView = null;
  }
}
