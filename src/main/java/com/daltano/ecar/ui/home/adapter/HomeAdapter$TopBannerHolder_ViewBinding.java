/*
 * Binds the carousel view and its surrounding layout into a TopBannerHolder by id, and nulls both
 * on unbind. The target reference also acts as a once-only flag for unbind.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.youth.banner.Banner;

public class HomeAdapter$TopBannerHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TopBannerHolder target;

  @UiThread
  public HomeAdapter$TopBannerHolder_ViewBinding(HomeAdapter.TopBannerHolder target, View source) {
    this.target = target;

    // The view must be the youth Banner class. HomeAdapter hides it with GONE when no banner
    // images are set.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", Banner.class);
    target.rl_home_banner = Utils.findRequiredViewAsType(source, R.id.rl_home_banner, "field 'rl_home_banner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.TopBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.rl_home_banner = null;
  }
}
