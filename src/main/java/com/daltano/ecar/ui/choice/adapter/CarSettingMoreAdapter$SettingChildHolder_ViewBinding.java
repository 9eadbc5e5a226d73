/*
 * Connects the key text, value text and value image fields of a
 * CarSettingMoreAdapter.SettingChildHolder to their widgets by resource id, and clears them on
 * unbind. Both the text and the image are looked up because the adapter shows one or the other per
 * row. A missing id or wrong view type makes the lookup throw, and a second unbind throws because
 * target is already null.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarSettingMoreAdapter$SettingChildHolder_ViewBinding implements Unbinder {
  private CarSettingMoreAdapter.SettingChildHolder target;

  @UiThread
  public CarSettingMoreAdapter$SettingChildHolder_ViewBinding(CarSettingMoreAdapter.SettingChildHolder target,
      View source) {
    this.target = target;

    target.childKey = Utils.findRequiredViewAsType(source, R.id.tv_setting_child_key, "field 'childKey'", TextView.class);
    target.childVauleText = Utils.findRequiredViewAsType(source, R.id.tv_setting_child_vaule, "field 'childVauleText'", TextView.class);
    target.childVauleImage = Utils.findRequiredViewAsType(source, R.id.iv_setting_child_vaule, "field 'childVauleImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSettingMoreAdapter.SettingChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childKey = null;
    target.childVauleText = null;
    target.childVauleImage = null;
  }
}
