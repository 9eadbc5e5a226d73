/*
 * Binds ForgetPassNextActivity's two password fields, title text and confirm button, and sends
 * debounced clicks on the button to onViewClicked. The button is also kept in nextView, so unbind
 * can remove its listener after it has nulled the activity's fields. A second call to unbind
 * throws because target is already null.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class ForgetPassNextActivity_ViewBinding implements Unbinder {
  private ForgetPassNextActivity target;

  private View nextView;

  @UiThread
  public ForgetPassNextActivity_ViewBinding(final ForgetPassNextActivity target, View source) {
    this.target = target;

    View view;
    target.cltPass = Utils.findRequiredViewAsType(source, R.id.clt_pass, "field 'cltPass'", ClearableEditText.class);
    target.cltPassConfim = Utils.findRequiredViewAsType(source, R.id.clt_pass_confim, "field 'cltPassConfim'", ClearableEditText.class);
    // A single lookup serves both roles: the same view is cast into btnRegistStepOne and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_regist_step_one, "field 'btnRegistStepOne' and method 'onViewClicked'");
    target.btnRegistStepOne = Utils.castView(view, R.id.btn_regist_step_one, "field 'btnRegistStepOne'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvActionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassNextActivity target = this.target;
    // A null target is the only record that unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cltPass = null;
    target.cltPassConfim = null;
    target.btnRegistStepOne = null;
    target.tvActionName = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
