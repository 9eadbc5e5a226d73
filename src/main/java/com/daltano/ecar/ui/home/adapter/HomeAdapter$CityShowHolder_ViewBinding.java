/*
 * Fills a CityShowHolder's five view fields by id from the inflated city-store section and clears
 * them again on unbind. A second unbind throws, because the first one nulls the target reference.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class HomeAdapter$CityShowHolder_ViewBinding implements Unbinder {
  private HomeAdapter.CityShowHolder target;

  @UiThread
  public HomeAdapter$CityShowHolder_ViewBinding(HomeAdapter.CityShowHolder target, View source) {
    this.target = target;

    // mCityshow is the row that HomeAdapter empties and refills with one card per store on each
    // bind. mShadow is the overlay it shows only when there is more than one store.
    target.mCityshow = Utils.findRequiredViewAsType(source, R.id.ll_city_show, "field 'mCityshow'", LinearLayout.class);
    target.mMoreCityStore = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_sale_store_all, "field 'mMoreCityStore'", TextView.class);
    target.mShadow = Utils.findRequiredViewAsType(source, R.id.fl_city_shadow, "field 'mShadow'", FrameLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_home_tittle, "field 'rlMore'", RelativeLayout.class);
    target.ll_home_store = Utils.findRequiredViewAsType(source, R.id.ll_home_store, "field 'll_home_store'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the fields be cleared after the instance field has
    // been nulled.
    HomeAdapter.CityShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityshow = null;
    target.mMoreCityStore = null;
    target.mShadow = null;
    target.rlMore = null;
    target.ll_home_store = null;
  }
}
