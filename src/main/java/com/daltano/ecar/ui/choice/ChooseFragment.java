/*
 * Hosts the car-choice screen: a sliding tab bar over a ViewPager with a brand page, a condition
 * page and a financial-service page, plus a search button. initViews builds the pages and hands
 * them with their titles to the tab layout, then sizes a placeholder to the status bar height.
 * When the fragment is shown again after being hidden, it switches the status bar to dark mode.
 */
package com.daltano.ecar.ui.choice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.daltano.ecar.R;
import com.daltano.ecar.base.fragment.AbstractSimpleFragment;
import com.daltano.ecar.ui.buy.fragment.FinancialServiceFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByBrandFragment;
import com.daltano.ecar.ui.choice.fragment.ChooseByConditionFragment;
import com.daltano.ecar.ui.search.SearchActivity;
import com.daltano.ecar.utils.system.StatusBarUtil;

import java.util.ArrayList;

public class ChooseFragment extends AbstractSimpleFragment {

    @BindView(R.id.slb_choose)
    SlidingTabLayout mChooseTittle;
    @BindView(R.id.vp_choose)
    ViewPager vp_choose;
    @BindView(R.id.view_choose_satusbar_placeholder)
    View sbPlaceHolder;

    /**
     * Titles are matched to pages by index, so their order must follow the order in which initTabs
     * adds the fragments.
     */
    private final String[] tabTitles  = {"按品牌","按条件","按预算"};
    private       ArrayList<Fragment> fragments = new ArrayList<>();
    private static final           String ARG_PARAM1 = "param1";
    private static final           String ARG_PARAM2 = "param2";


    /**
     * Creates a new instance of this fragment with the given arguments.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of ChooseFragment.
     */
    public static ChooseFragment newInstance(boolean param1, String param2) {
        // Arguments go in through setArguments so the system keeps them if it recreates the
        // fragment.
        ChooseFragment fragment = new ChooseFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_choice;
    }

    @Override
    protected void initViews() {
        initTabs();
        setupStatusBarPlaceholder();
    }


    private void setupStatusBarPlaceholder() {
        // The placeholder fills the width and is exactly as tall as the status bar, so the content
        // after it is not drawn under the bar.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        sbPlaceHolder.setLayoutParams(mLayoutParams);
    }


    private void initTabs() {
        // The list is appended to and never cleared, so each call adds three more pages.
        fragments.add(ChooseByBrandFragment.newInstance(false,null));
        fragments.add(ChooseByConditionFragment.newInstance(false,null));
        fragments.add(FinancialServiceFragment.newInstance(false,null));
        mChooseTittle.setViewPager(vp_choose,tabTitles, activity, fragments);

    }

    @OnClick(R.id.iv_choose_goto_search)
        public void goToSearch() {
            startActivity(new Intent(activity, SearchActivity.class));
        }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment becomes visible; hiding it leaves the status bar mode
        // as it is.
        if (!hidden) {
            StatusBarUtil.setStatusBarDarkMode(true, activity);
        }
    }
}
