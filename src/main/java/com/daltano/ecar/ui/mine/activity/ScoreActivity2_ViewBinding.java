/*
 * Binds ScoreActivity2's list, its SmartRefreshLayout and its outer RelativeLayout from the source
 * view by resource id, with no click listeners. unbind clears all three fields and throws if it is
 * called a second time.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ScoreActivity2_ViewBinding implements Unbinder {
  private ScoreActivity2 target;

  @UiThread
  public ScoreActivity2_ViewBinding(ScoreActivity2 target, View source) {
    this.target = target;

    target.rlHome = Utils.findRequiredViewAsType(source, R.id.normal_view, "field 'rlHome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The layout's rl_ac_socre view has to be a RelativeLayout, and the activity uses it as the
    // anchor for its rules popup.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_ac_socre, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails at the check above.
    this.target = null;

    target.rlHome = null;
    target.refreshLayout = null;
    target.rlContainer = null;
  }
}
