/*
 * Wires BuyCarFragment to its layout: the constructor finds the placeholder and content frame by
 * id and attaches debounced click listeners that call goToSearch and goToChoose, while unbind
 * releases all of it.
 */
package com.daltano.ecar.ui.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class BuyCarFragment_ViewBinding implements Unbinder {
  private BuyCarFragment target;

  /**
   * Kept so unbind can detach this view's click listener.
   */
  private View goToSearchView;

  private View goToChooseView;

  @UiThread
  public BuyCarFragment_ViewBinding(final BuyCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field in its message.
    target.sbPlaceHolder = Utils.findRequiredView(source, R.id.view_choose_satusbar_placeholder, "field 'sbPlaceHolder'");
    target.fl_buy_content = Utils.findRequiredViewAsType(source, R.id.fl_buy_content, "field 'fl_buy_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_choose_goto_search, "method 'goToSearch'");
    goToSearchView = view;
    // DebouncingOnClickListener ignores clicks that follow the first before the main thread's next
    // pass, so a quick double tap calls goToSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick_buy_car, "method 'goToChoose'");
    goToChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToChoose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarFragment target = this.target;
    // A second unbind call throws here; target is cleared first so any later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbPlaceHolder = null;
    target.fl_buy_content = null;

    // Removing the listener drops the anonymous listener's hold on target.
    goToSearchView.setOnClickListener(null);
    goToSearchView = null;
    goToChooseView.setOnClickListener(null);
    goToChooseView = null;
  }
}
