/*
 * Connects a BrowseHistoryHolder to the seven views of one history row. The constructor finds each
 * view by id inside the row's root view and stores it in the matching holder field. unbind later
 * clears those fields. The holder's own constructor starts this through ButterKnife.bind, so the
 * fields are filled before any bind code reads them.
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

public class HomeAdapter$BrowseHistoryHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which marks the binding as spent.
   */
  private HomeAdapter.BrowseHistoryHolder target;

  @UiThread
  public HomeAdapter$BrowseHistoryHolder_ViewBinding(HomeAdapter.BrowseHistoryHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // layout, so the layout and the holder must stay in step.
    target.history_content = Utils.findRequiredViewAsType(source, R.id.rl_home_history_content, "field 'history_content'", RelativeLayout.class);
    target.iv_history = Utils.findRequiredViewAsType(source, R.id.home_histroy_car_pic, "field 'iv_history'", ImageView.class);
    target.carTittle = Utils.findRequiredViewAsType(source, R.id.tv_history_car_title, "field 'carTittle'", TextView.class);
    target.sales_price = Utils.findRequiredViewAsType(source, R.id.tv_history_car_sales_price, "field 'sales_price'", TextView.class);
    target.downpayment = Utils.findRequiredViewAsType(source, R.id.tv_history_downpayment_plan, "field 'downpayment'", TextView.class);
    target.monthPlan = Utils.findRequiredViewAsType(source, R.id.tv_history_price_plan, "field 'monthPlan'", TextView.class);
    target.historyItemContent = Utils.findRequiredViewAsType(source, R.id.rl_home_history_item_content, "field 'historyItemContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.BrowseHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history_content = null;
    target.iv_history = null;
    target.carTittle = null;
    target.sales_price = null;
    target.downpayment = null;
    target.monthPlan = null;
    target.historyItemContent = null;
  }
}
