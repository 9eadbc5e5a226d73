/*
 * Binds ShareActivity2 to its layout. The three views the activity reads are looked up by id and
 * written into its fields. Both clickable views get debouncing listeners that pass the clicked
 * view to onViewClicked, which tells them apart by id. unbind clears the fields and listeners
 * once, and a second call throws.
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

public class ShareActivity2_ViewBinding implements Unbinder {
  private ShareActivity2 target;

  private View tv1WishSuccess;

  private View tvFeedbackPost;

  @UiThread
  public ShareActivity2_ViewBinding(ShareActivity2 target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes these lookups throw at bind time, with the field name
    // in the message.
    target.ivQrAcShare = Utils.findRequiredViewAsType(source, R.id.iv_qr_ac_share, "field 'ivQrAcShare'", ImageView.class);
    target.tvCodeAcShare = Utils.findRequiredViewAsType(source, R.id.tv_code_ac_share, "field 'tvCodeAcShare'", TextView.class);
    target.llAcShare = Utils.findRequiredViewAsType(source, R.id.ll_ac_share, "field 'llAcShare'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv1_wish_success, "method 'onViewClicked'");
    tv1WishSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is forwarded because one handler serves both ids.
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
    ShareActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the check above.
    this.target = null;

    target.ivQrAcShare = null;
    target.tvCodeAcShare = null;
    target.llAcShare = null;

    tv1WishSuccess.setOnClickListener(null);
    tv1WishSuccess = null;
    tvFeedbackPost.setOnClickListener(null);
    tvFeedbackPost = null;
  }
}
