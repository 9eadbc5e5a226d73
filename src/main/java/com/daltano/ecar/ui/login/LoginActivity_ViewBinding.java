/*
 * ButterKnife binding for the login screen. The constructor assigns the two input fields, the
 * login button and the WeChat row. It also attaches click listeners that call goToLogin,
 * goToWxLogin, goToRegist and goToForgetPass on the activity. The four clickable views are kept in
 * fields so unbind can detach their listeners as well as clear the activity's fields.
 */
package com.daltano.ecar.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references exist only so unbind can remove the listeners. The register and
   * forgot-password views have no field on the activity.
   */
  private View loginButtonView;

  private View wxLoginView;

  private View registView;

  private View forgetPassView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.user_account = Utils.findRequiredViewAsType(source, R.id.clt_account, "field 'user_account'", ClearableEditText.class);
    target.user_password = Utils.findRequiredViewAsType(source, R.id.clt_password, "field 'user_password'", ClearableEditText.class);
    // One lookup serves both the btLogin field and the goToLogin click handler, so the view is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btLogin' and method 'goToLogin'");
    target.btLogin = Utils.castView(view, R.id.btn_login, "field 'btLogin'", Button.class);
    loginButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs after the
    // current frame. A quick double tap therefore calls goToLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'll_wx_login' and method 'goToWxLogin'");
    target.ll_wx_login = Utils.castView(view, R.id.ll_wx_login, "field 'll_wx_login'", LinearLayout.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToWxLogin();
      }
    });
    // Only the click handler is bound here, so the view is not cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'goToRegist'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToRegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'goToForgetPass'");
    forgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToForgetPass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_account = null;
    target.user_password = null;
    target.btLogin = null;
    target.ll_wx_login = null;

    // Clearing the listeners stops these views from keeping the activity reachable after unbind.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    registView.setOnClickListener(null);
    registView = null;
    forgetPassView.setOnClickListener(null);
    forgetPassView = null;
  }
}
