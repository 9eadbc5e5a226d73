/*
 * Binds the brand grid and the more-brands container of the list header into a
 * CarBrandAdapter.HeadHolder. unbind sets both back to null and throws if it is called a second
 * time.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.FixGridLayout;

public class CarBrandAdapter$HeadHolder_ViewBinding implements Unbinder {
  private CarBrandAdapter.HeadHolder target;

  @UiThread
  public CarBrandAdapter$HeadHolder_ViewBinding(CarBrandAdapter.HeadHolder target, View source) {
    this.target = target;

    // cbl_header must be a FixGridLayout in the layout, otherwise the typed lookup throws and
    // names field 'cbl_header'.
    target.cbl_header = Utils.findRequiredViewAsType(source, R.id.cbl_header, "field 'cbl_header'", FixGridLayout.class);
    target.rl_brand_more = Utils.findRequiredViewAsType(source, R.id.rl_brand_more, "field 'rl_brand_more'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbl_header = null;
    target.rl_brand_more = null;
  }
}
