/*
 * Puts the eight views of one car row, found by id in source, into the item holder's fields, and
 * sets them back to null in unbind. findRequiredViewAsType throws when an id is not in the row or
 * maps to a view of another class, and names the field in its message. The constructor is marked
 * for the UI thread. target is cleared before the fields, so unbind works once and a second call
 * throws IllegalStateException.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CityStoreAdapter$CityStoreItemHolder_ViewBinding implements Unbinder {

  private CityStoreAdapter.CityStoreItemHolder target;

  @UiThread
  public CityStoreAdapter$CityStoreItemHolder_ViewBinding(CityStoreAdapter.CityStoreItemHolder target,
      View source) {
    this.target = target;

    target.carPic = Utils.findRequiredViewAsType(source, R.id.iv_city_store_detail_car_pic, "field 'carPic'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_car_name, "field 'carName'", TextView.class);
    target.carSales = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_car_sale, "field 'carSales'", TextView.class);
    target.carIntro = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_car_intro, "field 'carIntro'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.rl_city_store_item_content, "field 'content'", RelativeLayout.class);
    target.guidePirce = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_guide_price, "field 'guidePirce'", TextView.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_guide, "field 'guide'", TextView.class);
    // guidePirce, guide and guideLeft are the three price views whose visibility CityStoreAdapter
    // switches for each car; their names are used here exactly as the holder declares them.
    target.guideLeft = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_car, "field 'guideLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStoreAdapter.CityStoreItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, so the check above rejects any further unbind.
    this.target = null;

    target.carPic = null;
    target.carName = null;
    target.carSales = null;
    target.carIntro = null;
    target.content = null;
    target.guidePirce = null;
    target.guide = null;
    target.guideLeft = null;
  }
}
