/*
 * Puts the header holder's seven views, found by id in source, into its fields, and sets them back
 * to null in unbind. Each lookup uses findRequiredViewAsType, which throws when the id is not in
 * source or the view has another class; the quoted field name appears in that error. The
 * constructor is marked to run on the UI thread. unbind works once: it clears target before the
 * fields, so a second call throws IllegalStateException.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.youth.banner.Banner;

public class CityStoreAdapter$CityStoreHeaderHolder_ViewBinding implements Unbinder {

  private CityStoreAdapter.CityStoreHeaderHolder target;

  @UiThread
  public CityStoreAdapter$CityStoreHeaderHolder_ViewBinding(
      CityStoreAdapter.CityStoreHeaderHolder target, View source) {
    this.target = target;

    target.cs_banner = Utils.findRequiredViewAsType(source, R.id.city_store_detail_banner, "field 'cs_banner'", Banner.class);
    target.cs_indicator = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_indicator, "field 'cs_indicator'", TextView.class);
    // cs_intro must be a WebView in the header layout; CityStoreAdapter sets it up and loads HTML
    // into it on each header bind.
    target.cs_intro = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_intro, "field 'cs_intro'", WebView.class);
    target.onSale_tittle = Utils.findRequiredViewAsType(source, R.id.rl_city_store_onsale_tittle, "field 'onSale_tittle'", RelativeLayout.class);
    target.tv_city_store_detail_name = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_name, "field 'tv_city_store_detail_name'", TextView.class);
    target.tv_store_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_address, "field 'tv_store_detail_address'", TextView.class);
    target.tv_city_store_detail_dis = Utils.findRequiredViewAsType(source, R.id.tv_city_store_detail_dis, "field 'tv_city_store_detail_dis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStoreAdapter.CityStoreHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.cs_banner = null;
    target.cs_indicator = null;
    target.cs_intro = null;
    target.onSale_tittle = null;
    target.tv_city_store_detail_name = null;
    target.tv_store_detail_address = null;
    target.tv_city_store_detail_dis = null;
  }
}
