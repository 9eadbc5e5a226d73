/*
 * Fills a NewsHolder's two views by id and clears them on unbind. The two views are the more-news
 * row and the container that receives one inflated group per news entry.
 */
package com.daltano.ecar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class HomeAdapter$NewsHolder_ViewBinding implements Unbinder {
  private HomeAdapter.NewsHolder target;

  @UiThread
  public HomeAdapter$NewsHolder_ViewBinding(HomeAdapter.NewsHolder target, View source) {
    this.target = target;

    target.rl_home_news_more = Utils.findRequiredViewAsType(source, R.id.rl_home_news_more, "field 'rl_home_news_more'", RelativeLayout.class);
    // Each bind empties ll_news_content before adding the groups again, so it holds only views
    // built by HomeAdapter.
    target.ll_news_content = Utils.findRequiredViewAsType(source, R.id.ll_news_content, "field 'll_news_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_home_news_more = null;
    target.ll_news_content = null;
  }
}
