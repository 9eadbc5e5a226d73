/*
 * Puts the news RecyclerView and the SmartRefreshLayout of a NewsListActivity from its root view
 * into the activity's fields, and unbind clears them. A second unbind throws
 * IllegalStateException, because target is already null.
 */
package com.daltano.ecar.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, at binding time, rather than later when the
    // field is used.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_news_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
