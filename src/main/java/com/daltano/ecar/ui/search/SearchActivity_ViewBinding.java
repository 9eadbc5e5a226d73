/*
 * Connects SearchActivity to its layout. The constructor finds the flow layout, recycler view,
 * input field, default text and status bar holder, assigns them to the activity's fields, and
 * attaches debounced click listeners that call goToSearch, clearHistroy and goToBack. unbind nulls
 * those fields, detaches the three listeners and throws if the bindings were already cleared, so
 * it may run only once per binding.
 */
package com.daltano.ecar.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These views have a click method but no field in the activity, so they are kept here only so
   * that unbind can detach their listeners.
   */
  private View searchButtonView;
  private View clearHistoryView;
  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_search, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_search_hotcar, "field 'mRecyclerView'", RecyclerView.class);
    target.cet_input_search = Utils.findRequiredViewAsType(source, R.id.cet_input_search, "field 'cet_input_search'", ClearableEditText.class);
    target.tv_search_default = Utils.findRequiredViewAsType(source, R.id.tv_search_default, "field 'tv_search_default'", TextView.class);
    // Taken as a plain View with no cast, since the activity only changes its layout params.
    target.view_search_sb_holder = Utils.findRequiredView(source, R.id.view_search_sb_holder, "field 'view_search_sb_holder'");
    view = Utils.findRequiredView(source, R.id.tv_goto_search, "method 'goToSearch'");
    searchButtonView = view;
    // Debouncing drops a click that arrives before the main thread has handled the previous one,
    // so a quick double tap calls goToSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'clearHistroy'");
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHistroy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'goToBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above instead of unbinding twice.
    this.target = null;

    target.mFlowLayout = null;
    target.mRecyclerView = null;
    target.cet_input_search = null;
    target.tv_search_default = null;
    target.view_search_sb_holder = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
