/*
 * Finds the list, the refresh layout, the count banner frame and the count label of a
 * CityStoreListActivity in its root view and stores them in the activity's fields. unbind clears
 * those fields. A second call to unbind throws, because the first call sets target to null.
 */
package com.daltano.ecar.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityStoreListActivity_ViewBinding implements Unbinder {
  private CityStoreListActivity target;

  @UiThread
  public CityStoreListActivity_ViewBinding(CityStoreListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if source lacks the id or the view is of another type, so the
    // layout must hold all four views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_query_result, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_all_city_store, "field 'frameLayout'", FrameLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_result_label, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityStoreListActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind leaves the fields untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.frameLayout = null;
    target.tvNum=null;
  }
}
