/*
 * Puts the two input fields and the submit button into AuthenticationActivity's fields. It also
 * sends clicks on the submit and cancel views to the single onViewClicked method, which tells them
 * apart by view id. The clicked views are kept here so that unbind can remove their listeners and
 * release them.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View viewPost;

  private View viewPostNo;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.etAuthName = Utils.findRequiredViewAsType(source, R.id.et_auth_name, "field 'etAuthName'", ClearableEditText.class);
    target.etAuthNumber = Utils.findRequiredViewAsType(source, R.id.et_auth_number, "field 'etAuthNumber'", ClearableEditText.class);
    // The submit view is looked up once and used both as a field and as a click target, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_feedback_post, "field 'tvFeedbackPost' and method 'onViewClicked'");
    target.tvFeedbackPost = Utils.castView(view, R.id.tv_feedback_post, "field 'tvFeedbackPost'", TextView.class);
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel view has no field in the activity, so it is stored here only for listener
    // cleanup.
    view = Utils.findRequiredView(source, R.id.tv_feedback_post_no, "method 'onViewClicked'");
    viewPostNo = view;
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
    AuthenticationActivity target = this.target;
    // target is set to null on the first unbind, so any later call throws rather than clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAuthName = null;
    target.etAuthNumber = null;
    target.tvFeedbackPost = null;

    // Each listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewPostNo.setOnClickListener(null);
    viewPostNo = null;
  }
}
