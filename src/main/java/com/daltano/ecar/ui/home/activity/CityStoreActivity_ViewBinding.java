/*
 * Binds a CityStoreActivity's views from its root view into the activity's fields, and sends
 * clicks on the call-phone text to the activity's callPhone method. unbind undoes both. unbind can
 * run only once per binding, because it throws after target has been cleared.
 */
package com.daltano.ecar.ui.home.activity;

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

public class CityStoreActivity_ViewBinding implements Unbinder {
  private CityStoreActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View callPhoneView;

  @UiThread
  public CityStoreActivity_ViewBinding(final CityStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails here if source has no view with this id or the view is of
    // another class; the quoted text names the member in that error.
    target.ll_car_store_content = Utils.findRequiredViewAsType(source, R.id.ll_car_store_content, "field 'll_car_store_content'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_city_store, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city_store_call_phone, "method 'callPhone'");
    callPhoneView = view;
    // DebouncingOnClickListener merges clicks that come in quick succession, so a fast double tap
    // calls callPhone just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStoreActivity target = this.target;
    // target is read and cleared before the fields are nulled, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_car_store_content = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
