/*
 * Connects each view field of a CarListAdapter.CarListHolder to its widget in the item layout, and
 * clears those fields again later. The constructor looks up every widget by resource id under the
 * given source view, checks its type and stores the holder. unbind nulls the stored holder first
 * and then each field, so it can be called only once after construction.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarListAdapter$CarListHolder_ViewBinding implements Unbinder {
  private CarListAdapter.CarListHolder target;

  @UiThread
  public CarListAdapter$CarListHolder_ViewBinding(CarListAdapter.CarListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.childTittle = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_tittle, "field 'childTittle'", TextView.class);
    target.childContent = Utils.findRequiredViewAsType(source, R.id.rl_brand_child_content, "field 'childContent'", RelativeLayout.class);
    target.child_car_pic = Utils.findRequiredViewAsType(source, R.id.iv_brand_car_pic, "field 'child_car_pic'", ImageView.class);
    target.child_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_price, "field 'child_sale_price'", TextView.class);
    target.child_info = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_intro, "field 'child_info'", TextView.class);
    target.child_guide_price = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_guide_price, "field 'child_guide_price'", TextView.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.tv_brand_child, "field 'child'", TextView.class);
    target.childGuide = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_guide, "field 'childGuide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListAdapter.CarListHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childTittle = null;
    target.childContent = null;
    target.child_car_pic = null;
    target.child_sale_price = null;
    target.child_info = null;
    target.child_guide_price = null;
    target.child = null;
    target.childGuide = null;
  }
}
