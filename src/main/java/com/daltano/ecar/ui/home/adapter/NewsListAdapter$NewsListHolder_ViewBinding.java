/*
 * ButterKnife binding for a news list holder. The constructor finds the category title view and
 * the article container in the holder's view and stores them in the holder's fields. The lookup
 * fails if a view is missing or has the wrong type. unbind clears those fields.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class NewsListAdapter$NewsListHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsListHolder target;

  @UiThread
  public NewsListAdapter$NewsListHolder_ViewBinding(NewsListAdapter.NewsListHolder target, View source) {
    this.target = target;

    target.ll_news_list_content = Utils.findRequiredViewAsType(source, R.id.ll_news_list_content, "field 'll_news_list_content'", LinearLayout.class);
    target.topTittle = Utils.findRequiredViewAsType(source, R.id.tv_news_list_item_top_tittle, "field 'topTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NewsListHolder target = this.target;
    // Only one unbind is allowed. A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_news_list_content = null;
    target.topTittle = null;
  }
}
