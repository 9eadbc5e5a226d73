/*
 * Connects the picture and frame fields of a CarPictureAdapter.CarPictureHolder to their widgets
 * by resource id, and clears them on unbind. Each lookup throws if the id is missing or the view
 * is of another type, and unbind throws if called again after the target was cleared.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarPictureAdapter$CarPictureHolder_ViewBinding implements Unbinder {
  private CarPictureAdapter.CarPictureHolder target;

  @UiThread
  public CarPictureAdapter$CarPictureHolder_ViewBinding(CarPictureAdapter.CarPictureHolder target,
      View source) {
    this.target = target;

    target.iv_car_pic_item = Utils.findRequiredViewAsType(source, R.id.iv_car_pic_item, "field 'iv_car_pic_item'", ImageView.class);
    target.fl_pic_content = Utils.findRequiredViewAsType(source, R.id.fl_pic_content, "field 'fl_pic_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPictureAdapter.CarPictureHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the null check.
    this.target = null;

    target.iv_car_pic_item = null;
    target.fl_pic_content = null;
  }
}
