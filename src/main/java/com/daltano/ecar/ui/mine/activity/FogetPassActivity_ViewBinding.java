/*
 * Wires the views of FogetPassActivity's layout into its fields and sends clicks on four of them
 * to the activity, then undoes all of it in unbind. The constructor looks up each view by resource
 * id inside source and throws when a required view is missing or has the wrong type. It keeps the
 * four clickable views in private fields so unbind can detach their listeners. Three of them
 * forward to target.onClick with the clicked view, so the activity must tell them apart by id,
 * while the next button calls goToNext instead.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class FogetPassActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is what marks the bindings as
   * already released.
   */
  private FogetPassActivity target;

  /**
   * The clickable views are kept here so unbind can remove the listeners set in the constructor,
   * because target's own fields are nulled first.
   */
  private View agreeView;

  private View nextView;

  private View verifyCodeView;

  private View verifyImageView;

  @UiThread
  public FogetPassActivity_ViewBinding(final FogetPassActivity target, View source) {
    this.target = target;

    View view;
    target.user_image_code = Utils.findRequiredViewAsType(source, R.id.clt_pic_code, "field 'user_image_code'", ClearableEditText.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.clt_phone, "field 'user_phone'", ClearableEditText.class);
    target.user_sms = Utils.findRequiredViewAsType(source, R.id.clt_sms, "field 'user_sms'", ClearableEditText.class);
    target.voiceCode = Utils.findRequiredViewAsType(source, R.id.tv_voice_code, "field 'voiceCode'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.iv_regist_agree_icon, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = Utils.castView(view, R.id.iv_regist_agree_icon, "field 'iv_agree'", ImageView.class);
    agreeView = view;
    // DebouncingOnClickListener drops further clicks until the next frame once one is handled, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Unlike the other three clickable views, this one calls goToNext without passing the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.btn_regist_step_one, "field 'btn_next' and method 'goToNext'");
    target.btn_next = Utils.castView(view, R.id.btn_regist_step_one, "field 'btn_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onClick'");
    target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onClick'");
    target.ivVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    verifyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvActionName'", TextView.class);
    target.llXieYi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi_ac_regist, "field 'llXieYi'", LinearLayout.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.clt_invite_code, "field 'user_invite_code'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FogetPassActivity target = this.target;
    // The check runs before any field is touched, so a second unbind throws and leaves nothing
    // half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_image_code = null;
    target.user_phone = null;
    target.user_sms = null;
    target.voiceCode = null;
    target.iv_agree = null;
    target.btn_next = null;
    target.tv_verify_code = null;
    target.ivVerifyCode = null;
    target.tvActionName = null;
    target.llXieYi = null;
    target.user_invite_code = null;

    // Each listener is detached so the view no longer holds an anonymous listener that captured
    // target.
    agreeView.setOnClickListener(null);
    agreeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    verifyImageView.setOnClickListener(null);
    verifyImageView = null;
  }
}
