/*
 * Connects a CarPictureActivity to the views in its layout and takes that connection down again.
 * The constructor looks up six required views by id and stores them in the activity's fields. It
 * also attaches debounced click listeners to two more views, which call sendPhone and
 * carDetailGoBack. Those two views are kept here so that unbind can detach their listeners. unbind
 * clears every field it set and is meant to run exactly once.
 */
package com.daltano.ecar.ui.choice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.HackyViewPager;

public class CarPictureActivity_ViewBinding implements Unbinder {
  private CarPictureActivity target;

  /**
   * Kept only so unbind can remove the listener from this view later.
   */
  private View sendPhoneView;

  private View goBackView;

  @UiThread
  public CarPictureActivity_ViewBinding(final CarPictureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the expected class,
    // so layout and activity fields must agree.
    target.vp_car_pic = Utils.findRequiredViewAsType(source, R.id.vp_car_pic, "field 'vp_car_pic'", HackyViewPager.class);
    target.tv_pic_number = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tv_pic_number'", TextView.class);
    target.tv_car_picture_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_picture_car_name, "field 'tv_car_picture_car_name'", TextView.class);
    target.rvl_pic = Utils.findRequiredViewAsType(source, R.id.rvl_pic, "field 'rvl_pic'", RecyclerView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.rl_car_pic_bottom, "field 'bottomView'", RelativeLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.car_pic_tittle, "field 'topView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_phone, "method 'sendPhone'");
    sendPhoneView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so sendPhone does not fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_detail_arrow_back, "method 'carDetailGoBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carDetailGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPictureActivity target = this.target;
    // Clearing target right after this check makes a second unbind call fail fast instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_car_pic = null;
    target.tv_pic_number = null;
    target.tv_car_picture_car_name = null;
    target.rvl_pic = null;
    target.bottomView = null;
    target.topView = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding on to
    // the activity after unbind.
    sendPhoneView.setOnClickListener(null);
    sendPhoneView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
