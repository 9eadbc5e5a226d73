/*
 * Binds and releases the clickable container of a RechargeRecordAdapter.RechargeRecordHolder. The
 * constructor stores the RelativeLayout with id rl_recharge_record in the holder's field. unbind
 * nulls that field and its own reference to the holder, so the bindings can be cleared only once.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class RechargeRecordAdapter$RechargeRecordHolder_ViewBinding implements Unbinder {
  private RechargeRecordAdapter.RechargeRecordHolder target;

  @UiThread
  public RechargeRecordAdapter$RechargeRecordHolder_ViewBinding(
      RechargeRecordAdapter.RechargeRecordHolder target, View source) {
    this.target = target;

    // Throws if the row lacks this id or the view is not a RelativeLayout.
    target.rl_recharge_record = Utils.findRequiredViewAsType(source, R.id.rl_recharge_record, "field 'rl_recharge_record'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordAdapter.RechargeRecordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_recharge_record = null;
  }
}
