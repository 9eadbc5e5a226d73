/*
 * Connects ChooseByConditionFragment's view fields to its layout and routes taps on the reset and
 * result views to resetingLabel and goToResult. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it. The two clickable views are also kept here so that
 * unbind can detach their listeners. unbind clears every bound field and listener, and a second
 * call throws IllegalStateException.
 */
package com.daltano.ecar.ui.choice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseByConditionFragment_ViewBinding implements Unbinder {
  private ChooseByConditionFragment target;

  private View resetView;
  private View resultView;

  @UiThread
  public ChooseByConditionFragment_ViewBinding(final ChooseByConditionFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.rcy_condition, "field 'mRecyclerView'",
            RecyclerView.class);
    target.showlabel =
        Utils.findRequiredViewAsType(source, R.id.tv_condition_label, "field 'showlabel'",
            TextView.class);
    // One view serves as both the labelReset field and the source of resetingLabel taps.
    view = Utils.findRequiredView(source, R.id.tv_condition_reset,
        "field 'labelReset' and method 'resetingLabel'");
    target.labelReset = Utils.castView(view, R.id.tv_condition_reset, "field 'labelReset'",
        TextView.class);
    resetView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps does not run the
    // handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetingLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_result,
        "field 'carResult' and method 'goToResult'");
    target.carResult =
        Utils.castView(view, R.id.tv_choose_result, "field 'carResult'", TextView.class);
    resultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToResult();
      }
    });
    target.mRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'",
            SmartRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    ChooseByConditionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.showlabel = null;
    target.labelReset = null;
    target.carResult = null;
    target.mRefreshLayout = null;

    resetView.setOnClickListener(null);
    resetView = null;
    resultView.setOnClickListener(null);
    resultView = null;
  }
}
