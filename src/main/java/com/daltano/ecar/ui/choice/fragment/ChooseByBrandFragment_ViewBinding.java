/*
 * Assigns the six views of ChooseByBrandFragment from its root view by id: the floating title bar
 * and its text, the index hint, the index bar, the list and the refresh layout. unbind clears them
 * again.
 */
package com.daltano.ecar.ui.choice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseByBrandFragment_ViewBinding implements Unbinder
{
    private ChooseByBrandFragment target;

    @UiThread
    public ChooseByBrandFragment_ViewBinding(ChooseByBrandFragment target, View source)
    {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so all six fields are non-null once this constructor returns.
        target.tittle_top = Utils.findRequiredViewAsType(source, R.id.tittle_top, "field 'tittle_top'", LinearLayout.class);
        target.tv_main_tittle = Utils.findRequiredViewAsType(source, R.id.tv_main_tittle, "field 'tv_main_tittle'", TextView.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_tongxunlu, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ChooseByBrandFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind throws instead of running again.
        this.target = null;

        // Only these six view fields are nulled; other fragment state, such as the layout manager
        // and adapter, is left as it is.
        target.tittle_top = null;
        target.tv_main_tittle = null;
        target.mTvSideBarHint = null;
        target.mIndexBar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
