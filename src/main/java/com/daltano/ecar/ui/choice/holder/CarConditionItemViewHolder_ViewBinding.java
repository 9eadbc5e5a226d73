/*
 * Looks up the four views of an item row by id, stores them on the holder, and nulls them again in
 * unbind. The lookups run in declaration order, so the first missing or wrongly typed view aborts
 * construction: fields before it are already set and the ones after it are left untouched.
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

public class CarConditionItemViewHolder_ViewBinding implements Unbinder {
  private CarConditionItemViewHolder target;

  @UiThread
  public CarConditionItemViewHolder_ViewBinding(CarConditionItemViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    target.iv_car_level_pic = Utils.findRequiredViewAsType(source, R.id.iv_car_level_pic, "field 'iv_car_level_pic'", ImageView.class);
    target.rl_car_level = Utils.findRequiredViewAsType(source, R.id.rl_car_level, "field 'rl_car_level'", RelativeLayout.class);
    target.tv_car_level_name = Utils.findRequiredViewAsType(source, R.id.tv_car_level_name, "field 'tv_car_level_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConditionItemViewHolder target = this.target;
    // Reading the target and then setting it to null makes unbind one-shot, because a second call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.iv_car_level_pic = null;
    target.rl_car_level = null;
    target.tv_car_level_name = null;
  }
}
