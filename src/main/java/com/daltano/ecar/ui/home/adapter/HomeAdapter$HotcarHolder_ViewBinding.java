/*
 * Binds the hot-car section, which has five fixed car slots, to a HotcarHolder. Apart from the
 * section container, every field is a list of five views collected in a fixed order, so entry i of
 * names, prices, pictures, rlContent, tvDiscount and the other lists all belong to slot i.
 * HomeAdapter relies on that alignment when it fills slot i from the i-th hot car. unbind drops
 * the lists so the holder lets go of the views.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class HomeAdapter$HotcarHolder_ViewBinding implements Unbinder {
  /**
   * The holder under construction; nulled on the first unbind.
   */
  private HomeAdapter.HotcarHolder target;

  @UiThread
  public HomeAdapter$HotcarHolder_ViewBinding(HomeAdapter.HotcarHolder target, View source) {
    this.target = target;

    // Single views are found with findRequiredViewAsType, which fails and names the quoted field
    // when the id is missing.
    target.ll_home_hotcar = Utils.findRequiredViewAsType(source, R.id.ll_home_hotcar, "field 'll_home_hotcar'", LinearLayout.class);
    // Utils.listOf keeps the argument order, so the id suffixes none, 2, 3, 4 and 5 map to list
    // indices 0 to 4, and every list below repeats that order. All five ids are required, so a
    // layout with fewer slots fails here rather than at bind time.
    target.pricesTop = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price_top, "field 'pricesTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price_top2, "field 'pricesTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price_top3, "field 'pricesTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price_top4, "field 'pricesTop'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price_top5, "field 'pricesTop'", TextView.class));
    // names sets the slot count in HomeAdapter, which shows at most names.size() cars, here five,
    // even when more hot cars are supplied. For example, seven cars still fill only slots 0 to 4.
    target.names = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_tittle, "field 'names'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_tittle2, "field 'names'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_tittle3, "field 'names'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_tittle4, "field 'names'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_tittle5, "field 'names'", TextView.class));
    // prices gets the formatted guide price for each shown slot. For example, 15800000 becomes
    // 15.80 followed by the unit suffix.
    target.prices = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_price, "field 'prices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_price2, "field 'prices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_price3, "field 'prices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_price4, "field 'prices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar_price5, "field 'prices'", TextView.class));
    target.guidePrices = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price, "field 'guidePrices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price2, "field 'guidePrices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price3, "field 'guidePrices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price4, "field 'guidePrices'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot_car_guide_price5, "field 'guidePrices'", TextView.class));
    // Glide fills pictures from each car's list image path.
    target.pictures = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_hot_car_pic, "field 'pictures'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_hot_car_pic2, "field 'pictures'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_hot_car_pic3, "field 'pictures'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_hot_car_pic4, "field 'pictures'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_hot_car_pic5, "field 'pictures'", ImageView.class));
    // rlContent holds each slot's tappable container. HomeAdapter hides all five with INVISIBLE
    // before showing the used ones, so empty slots keep their space in the layout.
    target.rlContent = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_content2, "field 'rlContent'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_content3, "field 'rlContent'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_content4, "field 'rlContent'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_content5, "field 'rlContent'", RelativeLayout.class));
    // tvDiscount is shown only for cars with a non-zero discount price; otherwise it is set to
    // GONE.
    target.tvDiscount = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_discount2, "field 'tvDiscount'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_discount3, "field 'tvDiscount'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_discount4, "field 'tvDiscount'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_discount5, "field 'tvDiscount'", TextView.class));
    target.tvGuide = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar, "field 'tvGuide'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar2, "field 'tvGuide'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar3, "field 'tvGuide'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar4, "field 'tvGuide'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_home_hotcar5, "field 'tvGuide'", TextView.class));
  }

  /**
   * Clearing drops only the list references on the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HotcarHolder target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_home_hotcar = null;
    target.pricesTop = null;
    target.names = null;
    target.prices = null;
    target.guidePrices = null;
    target.pictures = null;
    target.rlContent = null;
    target.tvDiscount = null;
    target.tvGuide = null;
  }
}
