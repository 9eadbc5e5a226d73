/*
 * Binds RegistActivityNextActivity's annotated fields to views found in the given source view and
 * routes taps on the button to onViewClicked. unbind undoes this. Required lookups throw if a view
 * is missing or has the wrong type, and the message names the field. Bindings can be cleared only
 * once, because a second unbind finds target null and throws.
 */
package com.daltano.ecar.ui.regist;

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

public class RegistActivityNextActivity_ViewBinding implements Unbinder {
  private RegistActivityNextActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button after the activity's field
   * has been nulled.
   */
  private View stepOneButtonView;

  @UiThread
  public RegistActivityNextActivity_ViewBinding(final RegistActivityNextActivity target,
      View source) {
    this.target = target;

    View view;
    target.cltPass = Utils.findRequiredViewAsType(source, R.id.clt_pass, "field 'cltPass'", ClearableEditText.class);
    target.cltPassConfim = Utils.findRequiredViewAsType(source, R.id.clt_pass_confim, "field 'cltPassConfim'", ClearableEditText.class);
    // The button is both a field and a click target, so it is looked up once and then cast. The
    // description names both for any error message.
    view = Utils.findRequiredView(source, R.id.btn_regist_step_one, "field 'btnRegistStepOne' and method 'onViewClicked'");
    target.btnRegistStepOne = Utils.castView(view, R.id.btn_regist_step_one, "field 'btnRegistStepOne'", Button.class);
    stepOneButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.TvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'TvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivityNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind fails at the check above instead of touching
    // the fields again.
    this.target = null;

    target.cltPass = null;
    target.cltPassConfim = null;
    target.btnRegistStepOne = null;
    target.TvAction = null;

    // Removing the listener drops the reference the button holds to this binding and, through it,
    // to the activity.
    stepOneButtonView.setOnClickListener(null);
    stepOneButtonView = null;
  }
}
