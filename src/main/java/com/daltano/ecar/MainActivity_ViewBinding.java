/*
 * Binds MainActivity's bottom tab bar from a view tree and clears that reference again on unbind,
 * following ButterKnife's Unbinder pattern.
 */
package com.daltano.ecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if source has no R.id.view_bottom or that view is not a CommonTabLayout.
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'mBottomView'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Works only once: the first unbind nulls target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomView = null;
  }
}
