/*
 * Looks up the hot-category section's views by id and places them in a HotHolder. unbind then
 * nulls them, so the holder no longer refers to the view tree.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class HomeAdapter$HotHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HotHolder target;

  @UiThread
  public HomeAdapter$HotHolder_ViewBinding(HomeAdapter.HotHolder target, View source) {
    this.target = target;

    // HomeAdapter turns the three category rows and the discount row into tap targets, each
    // opening CarClassListActivity with its own ClassType value.
    target.rl_hot_suv = Utils.findRequiredViewAsType(source, R.id.rl_hot_suv, "field 'rl_hot_suv'", RelativeLayout.class);
    target.rl_hot_family = Utils.findRequiredViewAsType(source, R.id.rl_hot_family, "field 'rl_hot_family'", RelativeLayout.class);
    target.rl_hot_business = Utils.findRequiredViewAsType(source, R.id.rl_hot_business, "field 'rl_hot_business'", RelativeLayout.class);
    target.ll_home_discount = Utils.findRequiredViewAsType(source, R.id.ll_home_discount, "field 'll_home_discount'", LinearLayout.class);
    // rv_hot gets a new four-column grid and DiscountAdapter on every bind.
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HotHolder target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_hot_suv = null;
    target.rl_hot_family = null;
    target.rl_hot_business = null;
    target.ll_home_discount = null;
    target.rv_hot = null;
  }
}
