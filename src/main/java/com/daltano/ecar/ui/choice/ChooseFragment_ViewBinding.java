/*
 * Binds ChooseFragment's tab bar, pager and placeholder by id and attaches the search icon's click
 * handler. It keeps the icon so unbind can detach the listener and null the bound fields.
 */
package com.daltano.ecar.ui.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltano.ecar.R;

public class ChooseFragment_ViewBinding implements Unbinder {
  private ChooseFragment target;

  private View viewGoToSearch;

  @UiThread
  public ChooseFragment_ViewBinding(final ChooseFragment target, View source) {
    this.target = target;

    View view;
    target.mChooseTittle = Utils.findRequiredViewAsType(source, R.id.slb_choose, "field 'mChooseTittle'", SlidingTabLayout.class);
    target.vp_choose = Utils.findRequiredViewAsType(source, R.id.vp_choose, "field 'vp_choose'", ViewPager.class);
    target.sbPlaceHolder = Utils.findRequiredView(source, R.id.view_choose_satusbar_placeholder, "field 'sbPlaceHolder'");
    // The icon is required, so a layout without it fails at bind time with a message naming
    // goToSearch.
    view = Utils.findRequiredView(source, R.id.iv_choose_goto_search, "method 'goToSearch'");
    viewGoToSearch = view;
    // The debouncing listener ignores rapid repeat taps, so they do not each start a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseTittle = null;
    target.vp_choose = null;
    target.sbPlaceHolder = null;

    // Clearing the listener drops the anonymous class that holds the fragment, so the view stops
    // referencing it.
    viewGoToSearch.setOnClickListener(null);
    viewGoToSearch = null;
  }
}
