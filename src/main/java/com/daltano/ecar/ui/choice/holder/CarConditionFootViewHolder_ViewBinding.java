/*
 * Looks up the footer holder's TextView in its row view and stores it, then clears it in unbind.
 * unbind reads the target and nulls it first, so a second call throws instead of clearing again.
 */
package com.daltano.ecar.ui.choice.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarConditionFootViewHolder_ViewBinding implements Unbinder {
  private CarConditionFootViewHolder target;

  @UiThread
  public CarConditionFootViewHolder_ViewBinding(CarConditionFootViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view there is not a TextView; the quoted
    // text names the field in that error.
    target.footer = Utils.findRequiredViewAsType(source, R.id.tv_condition_footer, "field 'footer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConditionFootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footer = null;
  }
}
