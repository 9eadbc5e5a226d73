/*
 * Binds the fields of CollectionActivity to views in its layout by id, using the same ids for the
 * list, select-all box, delete text, bottom bar, refresh layout and empty-state views. Clicks on
 * the delete text pass through a debouncing listener to the activity's onViewClicked. unbind may
 * run only once; it nulls every bound field and detaches that click listener.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View viewCollectionDelete;

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, when the view is missing or
    // of another type.
    target.rcyCondition = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'rcyCondition'", RecyclerView.class);
    target.cbCollectAll = Utils.findRequiredViewAsType(source, R.id.cb_collect_all, "field 'cbCollectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_collection_delete, "field 'tvCollectionDelete' and method 'onViewClicked'");
    target.tvCollectionDelete = Utils.castView(view, R.id.tv_collection_delete, "field 'tvCollectionDelete'", TextView.class);
    viewCollectionDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_ac_collection, "field 'llBottom'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.ac_collection_nodata, "field 'viewNoData'");
    target.tvBackCollect = Utils.findRequiredViewAsType(source, R.id.tv_back_ac_collection_nodata, "field 'tvBackCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer refers to the views once unbound.
    target.rcyCondition = null;
    target.cbCollectAll = null;
    target.tvCollectionDelete = null;
    target.llBottom = null;
    target.mRefreshLayout = null;
    target.viewNoData = null;
    target.tvBackCollect = null;

    viewCollectionDelete.setOnClickListener(null);
    viewCollectionDelete = null;
  }
}
