/*
 * Connects a ModifyPhoneActivity's view fields to views found by resource id under the given
 * source view, and sends clicks on three of them to the activity's onViewClicked. The constructor
 * looks up each required view, casts it to the field's type and stores it on the activity, using
 * the quoted description in the error if a view is missing or of the wrong type. The three
 * clickable views are also kept here so that unbind can remove their listeners. unbind can run
 * only once, because it clears target first and a second call throws.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the activity's own tv_verify_code
   * field is cleared separately.
   */
  private View verifyCodeTextView;

  private View feedbackPostView;

  private View verifyCodeImageView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because this one view serves both the
    // field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onViewClicked'");
    target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    verifyCodeTextView = view;
    // A debouncing listener ignores a click that comes before it has re-enabled after the last
    // one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvPhoneModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_modify_phone, "field 'tvPhoneModifyPhone'", TextView.class);
    target.etNewPhoneNodifyPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone_nodify_phone, "field 'etNewPhoneNodifyPhone'", ClearableEditText.class);
    target.etCodeNodifyPhone = Utils.findRequiredViewAsType(source, R.id.et_code_nodify_phone, "field 'etCodeNodifyPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_post, "field 'tvFeedbackPost' and method 'onViewClicked'");
    target.tvFeedbackPost = Utils.castView(view, R.id.tv_feedback_post, "field 'tvFeedbackPost'", TextView.class);
    feedbackPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPicCodeNodifyPhone = Utils.findRequiredViewAsType(source, R.id.et_pic_code_nodify_phone, "field 'etPicCodeNodifyPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onViewClicked'");
    target.ivVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    verifyCodeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind hit the check above
    // instead of clearing everything twice.
    this.target = null;

    target.tv_verify_code = null;
    target.tvPhoneModifyPhone = null;
    target.etNewPhoneNodifyPhone = null;
    target.etCodeNodifyPhone = null;
    target.tvFeedbackPost = null;
    target.etPicCodeNodifyPhone = null;
    target.ivVerifyCode = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity after unbinding.
    verifyCodeTextView.setOnClickListener(null);
    verifyCodeTextView = null;
    feedbackPostView.setOnClickListener(null);
    feedbackPostView = null;
    verifyCodeImageView.setOnClickListener(null);
    verifyCodeImageView = null;
  }
}
