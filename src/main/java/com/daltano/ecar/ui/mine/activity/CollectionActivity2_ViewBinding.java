/*
 * Connects CollectionActivity2 to its inflated layout. The constructor finds each view by id,
 * casts it and stores it in the activity's field, and routes clicks on the delete text to
 * onViewClicked. unbind reverses this once by clearing the fields and the click listener; a second
 * call throws IllegalStateException.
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

public class CollectionActivity2_ViewBinding implements Unbinder {
  private CollectionActivity2 target;

  private View viewCollectionDelete;

  @UiThread
  public CollectionActivity2_ViewBinding(final CollectionActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once, naming the quoted field, if the id is absent or the view has the
    // wrong type.
    target.rcyCondition = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'rcyCondition'", RecyclerView.class);
    target.cbCollectAll = Utils.findRequiredViewAsType(source, R.id.cb_collect_all, "field 'cbCollectAll'", CheckBox.class);
    // The delete view is also kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_collection_delete, "field 'tvCollectionDelete' and method 'onViewClicked'");
    target.tvCollectionDelete = Utils.castView(view, R.id.tv_collection_delete, "field 'tvCollectionDelete'", TextView.class);
    viewCollectionDelete = view;
    // Butter Knife's debouncing listener drops a click that follows too closely on another before
    // forwarding to onViewClicked.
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
    CollectionActivity2 target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
