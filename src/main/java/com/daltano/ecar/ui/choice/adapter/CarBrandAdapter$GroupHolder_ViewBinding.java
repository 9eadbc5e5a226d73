/*
 * Binds the title text and the container of a brand group row into a CarBrandAdapter.GroupHolder,
 * and sets both back to null on unbind, which may be called only once per binding.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarBrandAdapter$GroupHolder_ViewBinding implements Unbinder {
  private CarBrandAdapter.GroupHolder target;

  @UiThread
  public CarBrandAdapter$GroupHolder_ViewBinding(CarBrandAdapter.GroupHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks that id or the view has another class, and the message
    // names the quoted field.
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.rl_brand_group, "field 'groupContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.groupContent = null;
  }
}
