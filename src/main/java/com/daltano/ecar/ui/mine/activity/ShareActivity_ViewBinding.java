/*
 * Binds ShareActivity to its layout. The container, QR image and code text are looked up into the
 * activity's fields. Both clickable views send their clicks to onViewClicked, passing the view so
 * its id switch can decide. unbind nulls the fields, detaches the listeners and rejects a second
 * call.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View tv1WishSuccess;

  private View tvFeedbackPost;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_ac_share, "field 'llContainer'", LinearLayout.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_ac_share, "field 'ivQr'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_ac_share, "field 'tvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv1_wish_success, "method 'onViewClicked'");
    tv1WishSuccess = view;
    // The debounce ignores a second tap that lands before the first is re-enabled, so a double tap
    // opens one popup or sends one report.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_post, "method 'onViewClicked'");
    tvFeedbackPost = view;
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
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivQr = null;
    target.tvCode = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    tv1WishSuccess.setOnClickListener(null);
    tv1WishSuccess = null;
    tvFeedbackPost.setOnClickListener(null);
    tvFeedbackPost = null;
  }
}
