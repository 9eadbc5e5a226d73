/*
 * PagerAdapter over a fixed list of views that are already built. instantiateItem adds the view
 * for a position to the container and returns that same view as its key. isViewFromObject compares
 * by identity, and destroyItem removes the view. A null list gives zero pages.
 */
package com.daltano.ecar.ui.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewListPagerAdapter extends PagerAdapter {

    private List<View> pageViews;


    public ViewListPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
        return pageViews != null ? pageViews.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object object) {
        container.removeView(pageViews.get(i));

    }

}
