/*
 * Finds each view of a car-model row in the inflated layout by id, casts it, and stores it in the
 * matching field of a CarBrandAdapter.ChildHolder. unbind later sets those same eight fields back
 * to null. The constructor must run first, and because unbind clears the single target reference,
 * unbind works only once per binding.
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

public class CarBrandAdapter$ChildHolder_ViewBinding implements Unbinder {
  private CarBrandAdapter.ChildHolder target;

  @UiThread
  public CarBrandAdapter$ChildHolder_ViewBinding(CarBrandAdapter.ChildHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or holds a view of another class, and
    // names the quoted field in the message. Removing or retyping any of these ids in the row
    // layout therefore breaks holder creation.
    target.childTittle = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_tittle, "field 'childTittle'", TextView.class);
    target.childContent = Utils.findRequiredViewAsType(source, R.id.rl_brand_child_content, "field 'childContent'", RelativeLayout.class);
    target.child_car_pic = Utils.findRequiredViewAsType(source, R.id.iv_brand_car_pic, "field 'child_car_pic'", ImageView.class);
    target.child_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_price, "field 'child_sale_price'", TextView.class);
    target.child_info = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_intro, "field 'child_info'", TextView.class);
    target.child_guide_price = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_guide_price, "field 'child_guide_price'", TextView.class);
    target.child_guide = Utils.findRequiredViewAsType(source, R.id.tv_brand_child_guide, "field 'child_guide'", TextView.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.tv_brand_child, "field 'child'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandAdapter.ChildHolder target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childTittle = null;
    target.childContent = null;
    target.child_car_pic = null;
    target.child_sale_price = null;
    target.child_info = null;
    target.child_guide_price = null;
    target.child_guide = null;
    target.child = null;
  }
}
