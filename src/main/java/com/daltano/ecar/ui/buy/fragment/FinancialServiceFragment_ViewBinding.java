/*
 * Connects FinancialServiceFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's fields and attaches debounced click listeners that call
 * resetingLabel and goToResult. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.daltano.ecar.ui.buy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class FinancialServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private FinancialServiceFragment target;

  /**
   * Kept so that unbind can detach its click listener.
   */
  private View resetView;

  private View resultView;

  @UiThread
  public FinancialServiceFragment_ViewBinding(final FinancialServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the described field, if the id is missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_financial_service, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_finance_reset, "field 'labelReset' and method 'resetingLabel'");
    target.labelReset = Utils.castView(view, R.id.tv_finance_reset, "field 'labelReset'", TextView.class);
    resetView = view;
    // Debouncing drops rapid repeated taps before the fragment is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetingLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance_result, "field 'carResult' and method 'goToResult'");
    target.carResult = Utils.castView(view, R.id.tv_finance_result, "field 'carResult'", TextView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToResult();
      }
    });
    target.label_intro = Utils.findRequiredViewAsType(source, R.id.tv_financial_label_intro, "field 'label_intro'", TextView.class);
    target.showlabel = Utils.findRequiredViewAsType(source, R.id.tv_financial_label, "field 'showlabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialServiceFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.labelReset = null;
    target.carResult = null;
    target.label_intro = null;
    target.showlabel = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    resetView.setOnClickListener(null);
    resetView = null;
    resultView.setOnClickListener(null);
    resultView = null;
  }
}
