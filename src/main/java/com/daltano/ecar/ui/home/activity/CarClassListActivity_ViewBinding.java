/*
 * Butter Knife binding for CarClassListActivity. The constructor looks up each bound id in the
 * given view tree and assigns the matching activity field, and unbind clears those fields again.
 * It must be constructed before the activity reads any bound view.
 */
package com.daltano.ecar.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarClassListActivity_ViewBinding implements Unbinder {
  private CarClassListActivity target;

  @UiThread
  public CarClassListActivity_ViewBinding(CarClassListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'rlHome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_ac_socre, "field 'rlContainer'", RelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_ac_socre, "field 'flContainer'", FrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_notice_nodata, "field 'tvNoData'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_ac_collection_nodata, "field 'tvBack'", TextView.class);
    // viewNoData is declared as a plain View, so it is looked up without a type check.
    target.viewNoData = Utils.findRequiredView(source, R.id.ac_collection_nodata, "field 'viewNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarClassListActivity target = this.target;
    // A second unbind finds target already null and throws, so the binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its view tree after unbinding.
    target.rlHome = null;
    target.refreshLayout = null;
    target.rlContainer = null;
    target.flContainer = null;
    target.tvNoData = null;
    target.tvBack = null;
    target.viewNoData = null;
  }
}
