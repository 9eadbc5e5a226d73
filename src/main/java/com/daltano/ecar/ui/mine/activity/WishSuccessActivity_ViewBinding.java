/*
 * Wires WishSuccessActivity's two text views and its post button to the views found under source,
 * and undoes that wiring in unbind. The constructor fills the target's fields and keeps a
 * reference to the button so that unbind can remove its click listener. After unbind, the binding
 * no longer holds the activity.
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

public class WishSuccessActivity_ViewBinding implements Unbinder {
  private WishSuccessActivity target;

  private View feedbackPostView;

  @UiThread
  public WishSuccessActivity_ViewBinding(final WishSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the id is missing or the view is
    // not a TextView.
    target.tv1Wish = Utils.findRequiredViewAsType(source, R.id.tv1_wish_success, "field 'tv1Wish'", TextView.class);
    target.tv2Wish = Utils.findRequiredViewAsType(source, R.id.tv2_wish_success, "field 'tv2Wish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_post, "method 'onViewClicked'");
    feedbackPostView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession, so a
    // burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishSuccessActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1Wish = null;
    target.tv2Wish = null;

    feedbackPostView.setOnClickListener(null);
    feedbackPostView = null;
  }
}
