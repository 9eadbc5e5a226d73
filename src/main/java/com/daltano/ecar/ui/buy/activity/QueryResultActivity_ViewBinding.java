/*
 * Connects QueryResultActivity to its layout. The constructor looks up the recycler, label,
 * content, empty and refresh views by id, casting each to its declared type. It binds the wish
 * button to goToWish through a debounced listener. unbind nulls those fields and detaches the
 * listener, and may run only once.
 */
package com.daltano.ecar.ui.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QueryResultActivity_ViewBinding implements Unbinder {
  private QueryResultActivity target;

  /**
   * Kept so unbind can remove the wish button's click listener.
   */
  private View goToWishView;

  @UiThread
  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so the layout must keep these ids and types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_query_result, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_result_label = Utils.findRequiredViewAsType(source, R.id.tv_result_label, "field 'tv_result_label'", TextView.class);
    target.ll_query_result_content = Utils.findRequiredViewAsType(source, R.id.ll_query_result_content, "field 'll_query_result_content'", LinearLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_empty_wish, "method 'goToWish'");
    goToWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToWish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryResultActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_result_label = null;
    target.ll_query_result_content = null;
    target.empty_view = null;
    target.mRefreshLayout = null;

    // Detaching the listener releases its captured reference to the activity.
    goToWishView.setOnClickListener(null);
    goToWishView = null;
  }
}
