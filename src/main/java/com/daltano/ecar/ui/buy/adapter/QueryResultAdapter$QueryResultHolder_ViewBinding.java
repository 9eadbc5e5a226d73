/*
 * Connects a QueryResultAdapter.QueryResultHolder to the views of its row. The constructor looks
 * up each view by id inside source and stores it in the matching holder field. unbind sets those
 * fields back to null so the holder no longer refers to the views. unbind may run once per
 * binding: a second call finds target already cleared and throws IllegalStateException.
 */
package com.daltano.ecar.ui.buy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class QueryResultAdapter$QueryResultHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as released.
   */
  private QueryResultAdapter.QueryResultHolder target;

  @UiThread
  public QueryResultAdapter$QueryResultHolder_ViewBinding(QueryResultAdapter.QueryResultHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing from
    // source or the view is not of the given class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_item_query_result, "field 'imageView'", ImageView.class);
    target.tv_item_query_result_name = Utils.findRequiredViewAsType(source, R.id.tv_item_query_result_name, "field 'tv_item_query_result_name'", TextView.class);
    target.tv_item_query_result_price = Utils.findRequiredViewAsType(source, R.id.tv_item_query_result_price, "field 'tv_item_query_result_price'", TextView.class);
    target.tv_item_query_result_detail = Utils.findRequiredViewAsType(source, R.id.tv_item_query_result_detail, "field 'tv_item_query_result_detail'", TextView.class);
    target.rl_brand_child_content = Utils.findRequiredViewAsType(source, R.id.rl_brand_child_content, "field 'rl_brand_child_content'", RelativeLayout.class);
    target.tv_item_query_result_guide_price = Utils.findRequiredViewAsType(source, R.id.tv_item_query_result_guide_price, "field 'tv_item_query_result_guide_price'", TextView.class);
    target.tv_item_query_result_guide = Utils.findRequiredViewAsType(source, R.id.tv_item_query_result_guide, "field 'tv_item_query_result_guide'", TextView.class);
    // tv_guide is filled from R.id.tv_item_query_result, so that id is the view the adapter uses
    // for the guide-price label.
    target.tv_guide = Utils.findRequiredViewAsType(source, R.id.tv_item_query_result, "field 'tv_guide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryResultAdapter.QueryResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above.
    this.target = null;

    target.imageView = null;
    target.tv_item_query_result_name = null;
    target.tv_item_query_result_price = null;
    target.tv_item_query_result_detail = null;
    target.rl_brand_child_content = null;
    target.tv_item_query_result_guide_price = null;
    target.tv_item_query_result_guide = null;
    target.tv_guide = null;
  }
}
