/*
 * Connects the single title field of a CarSettingMoreAdapter.SettingGroupHolder to its TextView by
 * resource id, and clears it on unbind. The lookup throws if the id is missing or the view is not
 * a TextView, and unbind throws when called a second time because target has already been set to
 * null.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarSettingMoreAdapter$SettingGroupHolder_ViewBinding implements Unbinder {
  private CarSettingMoreAdapter.SettingGroupHolder target;

  @UiThread
  public CarSettingMoreAdapter$SettingGroupHolder_ViewBinding(CarSettingMoreAdapter.SettingGroupHolder target,
      View source) {
    this.target = target;

    target.groupTittle = Utils.findRequiredViewAsType(source, R.id.tv_setting_group_tittle, "field 'groupTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSettingMoreAdapter.SettingGroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTittle = null;
  }
}
