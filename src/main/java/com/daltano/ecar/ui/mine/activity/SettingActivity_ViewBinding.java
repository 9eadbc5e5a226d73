/*
 * Connects SettingActivity to its layout. The constructor looks up the bind-label TextView and six
 * clickable rows by id and stores each row. Each row gets a debouncing click listener that calls
 * the matching handler on the activity. unbind reverses this, and the stored row references are
 * kept so their listeners can be removed there.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this value is what makes a second unbind throw.
   */
  private SettingActivity target;

  private View rlModifyPassword;

  private View rlBindWx;

  private View rlModifyPhone;

  private View rlClear;

  private View rlModifyVersion;

  private View rlLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from the inflated layout. A renamed id therefore fails at bind time rather
    // than on first use.
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_setting_bind_wx, "field 'tvBindWx'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting_modify_password, "method 'goToModifyPw'");
    rlModifyPassword = view;
    // DebouncingOnClickListener ignores a click while the previous click's re-enable is still
    // pending on the main thread, so a fast double tap runs goToModifyPw once. Every row below is
    // wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToModifyPw();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_bind_wx, "method 'goToBindWx'");
    rlBindWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBindWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_modify_phone, "method 'goToModifyPhone'");
    rlModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToModifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_clear, "method 'goClear'");
    rlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_modify_version, "method 'goVersion'");
    rlModifyVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'goToLogout'");
    rlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so calling unbind twice hits the check above and throws.
    this.target = null;

    target.tvBindWx = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    rlModifyPassword.setOnClickListener(null);
    rlModifyPassword = null;
    rlBindWx.setOnClickListener(null);
    rlBindWx = null;
    rlModifyPhone.setOnClickListener(null);
    rlModifyPhone = null;
    rlClear.setOnClickListener(null);
    rlClear = null;
    rlModifyVersion.setOnClickListener(null);
    rlModifyVersion = null;
    rlLogout.setOnClickListener(null);
    rlLogout = null;
  }
}
