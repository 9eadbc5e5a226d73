/*
 * Sets a FinancialServiceViewHolder's fields to views found by id in a source view and later
 * clears them. unbind works once, since it drops the target reference.
 */
package com.daltano.ecar.ui.buy.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class FinancialServiceViewHolder_ViewBinding implements Unbinder {
  private FinancialServiceViewHolder target;

  @UiThread
  public FinancialServiceViewHolder_ViewBinding(FinancialServiceViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the source or the view is not of
    // the requested type, and the message names the field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    target.iv_car_sf_pic = Utils.findRequiredViewAsType(source, R.id.iv_car_sf_pic, "field 'iv_car_sf_pic'", ImageView.class);
    target.rl_car_level = Utils.findRequiredViewAsType(source, R.id.rl_car_level, "field 'rl_car_level'", RelativeLayout.class);
    target.tv_car_sf_name = Utils.findRequiredViewAsType(source, R.id.tv_car_sf_name, "field 'tv_car_sf_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialServiceViewHolder target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.iv_car_sf_pic = null;
    target.rl_car_level = null;
    target.tv_car_sf_name = null;
  }
}
