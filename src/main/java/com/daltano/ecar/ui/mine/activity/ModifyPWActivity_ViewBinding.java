/*
 * Binds ModifyPWActivity's three password fields and its submit text view, and sends debounced
 * submit clicks to onViewClicked. postView keeps the submit view for unbind, which nulls the
 * activity's fields, removes the listener, and throws on a second call.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class ModifyPWActivity_ViewBinding implements Unbinder {
  private ModifyPWActivity target;

  private View postView;

  @UiThread
  public ModifyPWActivity_ViewBinding(final ModifyPWActivity target, View source) {
    this.target = target;

    View view;
    target.tvOldPass = Utils.findRequiredViewAsType(source, R.id.tv_old_pass, "field 'tvOldPass'", ClearableEditText.class);
    target.tvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_new_pass, "field 'tvNewPass'", ClearableEditText.class);
    target.tvNewPassCom = Utils.findRequiredViewAsType(source, R.id.tv_new_pass_com, "field 'tvNewPassCom'", ClearableEditText.class);
    // The view is found once and then cast, so the same instance is both the tvFeedbackPost field
    // and the source of clicks.
    view = Utils.findRequiredView(source, R.id.tv_feedback_post, "field 'tvFeedbackPost' and method 'onViewClicked'");
    target.tvFeedbackPost = Utils.castView(view, R.id.tv_feedback_post, "field 'tvFeedbackPost'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPWActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPass = null;
    target.tvNewPass = null;
    target.tvNewPassCom = null;
    target.tvFeedbackPost = null;

    // This works even though target.tvFeedbackPost was nulled above, because postView still refers
    // to the same view.
    postView.setOnClickListener(null);
    postView = null;
  }
}
