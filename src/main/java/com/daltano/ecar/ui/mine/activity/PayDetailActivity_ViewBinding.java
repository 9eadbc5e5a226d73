/*
 * Assigns PayDetailActivity's eleven bound view fields from the source view by resource id and
 * sets no click listeners. unbind clears the same eleven fields again and throws if it is called a
 * second time.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    // The stored target is also how unbind tells whether it has already run.
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it, and the description string names
    // the field in the error when either step fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy_pay_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.rlContainerAcPayDetail = Utils.findRequiredViewAsType(source, R.id.rl_container_ac_pay_detail, "field 'rlContainerAcPayDetail'", LinearLayout.class);
    target.tvPayRealMoney = Utils.findRequiredViewAsType(source, R.id.tvPayRealMoney, "field 'tvPayRealMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tvAccountMoney, "field 'tvAccountMoney'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvDanHao = Utils.findRequiredViewAsType(source, R.id.tvDanHao, "field 'tvDanHao'", TextView.class);
    // The id normal_view is bound as a FrameLayout here, so in this activity's layout the view
    // with that id has to be a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'frameLayout'", FrameLayout.class);
    target.rlDanHao = Utils.findRequiredViewAsType(source, R.id.rl_danhao, "field 'rlDanHao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above.
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity object stays reachable.
    target.mRecyclerView = null;
    target.tvOrderNum = null;
    target.rlContainerAcPayDetail = null;
    target.tvPayRealMoney = null;
    target.tvPayMoney = null;
    target.tvPayType = null;
    target.tvAccountMoney = null;
    target.tvPayTime = null;
    target.tvDanHao = null;
    target.frameLayout = null;
    target.rlDanHao = null;
  }
}
