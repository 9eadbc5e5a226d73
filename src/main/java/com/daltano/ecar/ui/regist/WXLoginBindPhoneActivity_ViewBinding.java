/*
 * Binds WXLoginBindPhoneActivity's phone field, second input field and next button from the
 * inflated layout, and routes debounced clicks on the button to goToNext. unbind clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.daltano.ecar.ui.regist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class WXLoginBindPhoneActivity_ViewBinding implements Unbinder {
  private WXLoginBindPhoneActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View btnNextView;

  @UiThread
  public WXLoginBindPhoneActivity_ViewBinding(WXLoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.clt_phone, "field 'user_phone'", ClearableEditText.class);
    target.user_pass = Utils.findRequiredViewAsType(source, R.id.clt_invite_code, "field 'user_pass'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist_step_one, "field 'btn_next' and method 'goToNext'");
    target.btn_next = Utils.castView(view, R.id.btn_regist_step_one, "field 'btn_next'", Button.class);
    btnNextView = view;
    // Captures the constructor's target parameter, so removing this listener in unbind is what
    // stops any further goToNext calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXLoginBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_phone = null;
    target.user_pass = null;
    target.btn_next = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
