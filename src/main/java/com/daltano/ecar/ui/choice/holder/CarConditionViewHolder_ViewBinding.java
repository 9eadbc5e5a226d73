/*
 * Finds the title, level image and level container views in a row and stores them on the holder,
 * then clears the same three fields in unbind. Each lookup checks both that the id is present and
 * that the view has the expected type.
 */
package com.daltano.ecar.ui.choice.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarConditionViewHolder_ViewBinding implements Unbinder {
  private CarConditionViewHolder target;

  @UiThread
  public CarConditionViewHolder_ViewBinding(CarConditionViewHolder target, View source) {
    this.target = target;

    // The title id is checked against TextView here, so a row layout with a different widget under
    // that id fails at bind time, not at first use.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    target.iv_car_level_pic = Utils.findRequiredViewAsType(source, R.id.iv_car_level_pic, "field 'iv_car_level_pic'", ImageView.class);
    target.rl_car_level = Utils.findRequiredViewAsType(source, R.id.rl_car_level, "field 'rl_car_level'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConditionViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here and never touches
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.iv_car_level_pic = null;
    target.rl_car_level = null;
  }
}
