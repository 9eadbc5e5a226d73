/*
 * Connects WXLoginBindActivity to its inflated layout using Butter Knife. The constructor looks up
 * each required view in source, stores typed references in the activity's fields and attaches
 * debounced click listeners; unbind reverses all of it. The four View fields keep the clickable
 * views so unbind can remove their listeners, including the step-two button, for which the
 * activity holds no field. Construct one binding per inflated layout and call unbind exactly once,
 * because a second call throws.
 */
package com.daltano.ecar.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class WXLoginBindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private WXLoginBindActivity target;

  private View btnNextView;
  private View tvVerifyCodeView;
  private View ivVerifyCodeView;
  private View btnStepTwoView;

  @UiThread
  public WXLoginBindActivity_ViewBinding(WXLoginBindActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, so a layout missing any of
    // these views fails at bind time rather than with a later NullPointerException.
    target.user_image_code = Utils.findRequiredViewAsType(source, R.id.clt_pic_code, "field 'user_image_code'", ClearableEditText.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.clt_phone, "field 'user_phone'", ClearableEditText.class);
    target.user_sms = Utils.findRequiredViewAsType(source, R.id.clt_sms, "field 'user_sms'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist_step_one, "field 'btn_next' and method 'goToNext'");
    target.btn_next = Utils.castView(view, R.id.btn_regist_step_one, "field 'btn_next'", Button.class);
    btnNextView = view;
    // The listener captures the constructor parameter target, not the field, so nulling the field
    // in unbind would not stop clicks by itself; the listener has to be removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onClick'");
    target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    tvVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tv_verify_code, iv_verify_code and step-two listeners all call the same onClick and
        // pass in the clicked view, so that method must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    ivVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; no activity field receives this button.
    view = Utils.findRequiredView(source, R.id.btn_regist_step_two, "method 'onClick'");
    btnStepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the rest of the work, so any repeated call hits the check above.
    this.target = null;

    target.user_image_code = null;
    target.user_phone = null;
    target.user_sms = null;
    target.btn_next = null;
    target.tv_verify_code = null;
    target.ivVerifyCode = null;

    // Each listener is detached before its view reference is dropped, since the listener still
    // holds the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    ivVerifyCodeView.setOnClickListener(null);
    ivVerifyCodeView = null;
    btnStepTwoView.setOnClickListener(null);
    btnStepTwoView = null;
  }
}
