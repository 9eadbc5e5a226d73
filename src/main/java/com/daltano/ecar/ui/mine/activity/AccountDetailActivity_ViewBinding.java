/*
 * Puts the list view and refresh layout from the activity's layout into AccountDetailActivity's
 * fields, and clears them on unbind. Each lookup throws if its id is absent or the view has a
 * different type.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    target.rlHome = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'rlHome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // Because the first call sets target to null, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHome = null;
    target.refreshLayout = null;
  }
}
