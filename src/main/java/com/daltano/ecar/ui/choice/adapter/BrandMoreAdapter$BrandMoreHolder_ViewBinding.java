/*
 * Fills the three view fields of a BrandMoreHolder from its item view, and unbind nulls them
 * again. No listeners are set here, because the adapter attaches the row click itself in
 * onBindViewHolder. Each lookup throws if the id is missing or the view has the wrong type, and
 * calling unbind twice throws.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class BrandMoreAdapter$BrandMoreHolder_ViewBinding implements Unbinder {
  private BrandMoreAdapter.BrandMoreHolder target;

  @UiThread
  public BrandMoreAdapter$BrandMoreHolder_ViewBinding(BrandMoreAdapter.BrandMoreHolder target,
      View source) {
    this.target = target;

    // Lookups run against source, the inflated item view, not the whole screen.
    target.iv_brand_pic = Utils.findRequiredViewAsType(source, R.id.iv_brand_pic, "field 'iv_brand_pic'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.rl_brand_content = Utils.findRequiredViewAsType(source, R.id.rl_brand_content, "field 'rl_brand_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMoreAdapter.BrandMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeat unbind hits the exception above.
    this.target = null;

    target.iv_brand_pic = null;
    target.tv_brand_name = null;
    target.rl_brand_content = null;
  }
}
