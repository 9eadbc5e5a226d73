/*
 * Binds and releases the text view of a PopCommonAdapter.PopServiceHolder. The constructor runs
 * when the holder calls ButterKnife.bind: it looks up tv_item_pop_common in the row view and
 * stores it in the holder's field. unbind clears that field again.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class PopCommonAdapter$PopServiceHolder_ViewBinding implements Unbinder {
  private PopCommonAdapter.PopServiceHolder target;

  @UiThread
  public PopCommonAdapter$PopServiceHolder_ViewBinding(PopCommonAdapter.PopServiceHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not a
    // TextView; the quoted field name appears in that error message.
    target.tv_item_pop_service = Utils.findRequiredViewAsType(source, R.id.tv_item_pop_common, "field 'tv_item_pop_service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommonAdapter.PopServiceHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_pop_service = null;
  }
}
