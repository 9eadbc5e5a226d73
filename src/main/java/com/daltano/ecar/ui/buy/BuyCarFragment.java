/*
 * Buy-car screen fragment: initViews fills the content frame with a FinancialServiceFragment
 * created from false and null, then resizes the top placeholder view to the status bar height. Its
 * two click handlers open SearchActivity or post a GoBackChoose event on the app EventBus. Each
 * time the fragment is shown again after being hidden, it switches the status bar to dark mode.
 */
package com.daltano.ecar.ui.buy;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.base.fragment.AbstractSimpleFragment;
import com.daltano.ecar.core.Model.RxBus.GoBackChoose;
import com.daltano.ecar.ui.buy.fragment.FinancialServiceFragment;
import com.daltano.ecar.ui.search.SearchActivity;
import com.daltano.ecar.utils.system.StatusBarUtil;

/**
 * <p>类说明:买车界面</p>
 */

public class BuyCarFragment extends AbstractSimpleFragment {

    @BindView(R.id.view_choose_satusbar_placeholder)
    View sbPlaceHolder;
    @BindView(R.id.fl_buy_content)
    FrameLayout fl_buy_content;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_buy;
    }

    @Override
    protected void initViews() {
        showFinancialService();
        adjustStatusBarPlaceholder();
    }

    /**
     * 让占位布局和沉浸式状态栏一样高
     */
    private void adjustStatusBarPlaceholder() {
        // Width fills the parent, and height is the status bar height in pixels as reported for
        // the host activity.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        sbPlaceHolder.setLayoutParams(lp);
    }

    private void showFinancialService() {
        // replace removes whatever fragment fl_buy_content already holds before adding the new
        // one; commit only schedules the transaction.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_buy_content, FinancialServiceFragment.newInstance(false, null)).commit();
    }

    @OnClick(R.id.iv_choose_goto_search)
    public void goToSearch(){
        startActivity(new Intent(activity, SearchActivity.class));
    }

    @OnClick(R.id.tv_quick_buy_car)
    public void goToChoose(){
        EventBus.getInstance().post(new GoBackChoose());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible acts here; onHiddenChanged is not called for the fragment's
        // first display.
        if(!hidden){
            StatusBarUtil.setStatusBarDarkMode(true,activity);
        }
    }
}
