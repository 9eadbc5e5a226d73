/*
 * Finds the activity's brand RecyclerView by id when bound and nulls it on unbind. A missing or
 * wrongly typed view fails at bind time, and a second unbind throws because the target is already
 * cleared.
 */
package com.daltano.ecar.ui.choice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class BrandMoreActivity_ViewBinding implements Unbinder {
  private BrandMoreActivity target;

  @UiThread
  public BrandMoreActivity_ViewBinding(BrandMoreActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_brand_more, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
