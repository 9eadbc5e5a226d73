/*
 * Binds CarSettingMoreActivity's RecyclerView field and routes debounced clicks on the call-phone
 * view to callPhone. The clickable view is kept so unbind can detach its listener and null the
 * field. A second unbind call throws.
 */
package com.daltano.ecar.ui.choice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarSettingMoreActivity_ViewBinding implements Unbinder {
  private CarSettingMoreActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View callPhoneView;

  @UiThread
  public CarSettingMoreActivity_ViewBinding(final CarSettingMoreActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_setting_more, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_setting_call_phone, "method 'callPhone'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSettingMoreActivity target = this.target;
    // Nulling target below makes any repeat call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
