/*
 * Finds every view RegistActivity uses in the source view, assigns each to its field and attaches
 * click listeners. The voice code label goes to getVoiceCode and the next button to goToNext. The
 * agreement icon, send-code label, captcha image and agreement link all go to the shared onClick,
 * which tells them apart by view id. Each clickable view is also kept in a field of its own, so
 * unbind can detach its listener after the activity's fields are nulled. Missing or mistyped views
 * throw at bind time.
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

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind is detected.
   */
  private RegistActivity target;

  private View voiceCodeView;

  private View agreeIconView;

  private View nextButtonView;

  private View verifyCodeTextView;

  private View verifyCodeImageView;

  private View agreementView;

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.user_image_code = Utils.findRequiredViewAsType(source, R.id.clt_pic_code, "field 'user_image_code'", ClearableEditText.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.clt_phone, "field 'user_phone'", ClearableEditText.class);
    target.user_sms = Utils.findRequiredViewAsType(source, R.id.clt_sms, "field 'user_sms'", ClearableEditText.class);
    // Views that are both a field and a click target are found once and then cast, and the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_voice_code, "field 'voiceCode' and method 'getVoiceCode'");
    target.voiceCode = Utils.castView(view, R.id.tv_voice_code, "field 'voiceCode'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVoiceCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_regist_agree_icon, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = Utils.castView(view, R.id.iv_regist_agree_icon, "field 'iv_agree'", ImageView.class);
    agreeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist_step_one, "field 'btn_next' and method 'goToNext'");
    target.btn_next = Utils.castView(view, R.id.btn_regist_step_one, "field 'btn_next'", Button.class);
    nextButtonView = view;
    // The next button bypasses the shared onClick and calls goToNext directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onClick'");
    target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    verifyCodeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    verifyCodeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvActionName'", TextView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.clt_invite_code, "field 'user_invite_code'", ClearableEditText.class);
    // The agreement link has only a handler and no field in the activity, so it is found without a
    // cast and held only here.
    view = Utils.findRequiredView(source, R.id.tv_xieyi_ac_regist, "method 'onClick'");
    agreementView = view;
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
    // The target is taken into a local and cleared, so a second unbind throws instead of repeating
    // the work.
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these views from the activity sees null.
    target.user_image_code = null;
    target.user_phone = null;
    target.user_sms = null;
    target.voiceCode = null;
    target.iv_agree = null;
    target.btn_next = null;
    target.tv_verify_code = null;
    target.ivVerifyCode = null;
    target.tvActionName = null;
    target.user_invite_code = null;

    // Each listener is removed before its field is dropped, so no view keeps calling into the
    // activity after unbinding.
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    agreeIconView.setOnClickListener(null);
    agreeIconView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    verifyCodeTextView.setOnClickListener(null);
    verifyCodeTextView = null;
    verifyCodeImageView.setOnClickListener(null);
    verifyCodeImageView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
