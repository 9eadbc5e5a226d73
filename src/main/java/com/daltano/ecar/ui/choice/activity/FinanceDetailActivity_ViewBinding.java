/*
 * Binds FinanceDetailActivity's RecyclerView field to its layout and sends debounced clicks on the
 * call-phone view to financeCallPhone. The clickable view is kept as a field so unbind can remove
 * its listener. unbind then nulls every binding and throws if it is called a second time.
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

public class FinanceDetailActivity_ViewBinding implements Unbinder {
  private FinanceDetailActivity target;

  /**
   * Held only so unbind can detach the listener set below.
   */
  private View financeCallPhoneView;

  @UiThread
  public FinanceDetailActivity_ViewBinding(final FinanceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_finance_detail, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finance_call_phone, "method 'financeCallPhone'");
    financeCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.financeCallPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here turns any later unbind call into the exception above.
    this.target = null;

    target.mRecyclerView = null;

    // The listener holds target, so it is removed to release the activity.
    financeCallPhoneView.setOnClickListener(null);
    financeCallPhoneView = null;
  }
}
