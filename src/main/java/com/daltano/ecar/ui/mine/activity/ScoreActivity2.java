/*
 * Shows the user's points history, with a total-points header, pull-to-refresh, load-more and a
 * rules popup opened from the top bar's right text. initViews sets up the list and requests page
 * 1. The presenter replies through onScoreLoaded or onScoreError and passes back the isRefresh
 * flag it was given. currentPage is the next page to request: it is reset to 1 on refresh and
 * reload and advanced after each reply that carries a non-null list. The total header is inflated
 * and added only once, as tracked by headerAdded, and later replies only rewrite its number.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractRootActivity;
import com.daltano.ecar.mine.ScoreContract;
import com.daltano.ecar.core.Model.Mine.ScoreBean;
import com.daltano.ecar.presenter.mine.ScorePresenter;
import com.daltano.ecar.ui.mine.adapter.SocreAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的积分
 */
public class ScoreActivity2 extends AbstractRootActivity<ScorePresenter> implements ScoreContract.View {

    /**
     * In the shared ac_score layout, normal_view is the list.
     */
    @BindView(R.id.normal_view)
    RecyclerView rlHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The popup uses this container as its anchor and is shown at the bottom of its window.
     */
    @BindView(R.id.rl_ac_socre)
    RelativeLayout rlContainer;
    private SocreAdapter adapter;
    /**
     * The next page to request. It starts at 1, becomes 2 after the first non-null reply, and
     * becomes 3 after the load-more that asks for page 2.
     */
    private int currentPage = 1;
    private static int pageSize = 10;
    /**
     * Kept so that later replies can update the total in place instead of inflating another
     * header.
     */
    private View totalScoreView;
    /**
     * Guards the header so it is added once; without the guard, every reply would stack another
     * total view on top of the list.
     */
    private boolean headerAdded = false;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitScoreActivity2(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupTopbar("我的积分");
        getTopbarView().setRightText("积分规则");
        getTopbarView().setRightTextColor("#282828");
        getTopbarView().setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRulePopup();
            }
        });
        initListView();
        // This comes after initListView because the reply writes into the adapter.
        presenter.loadScore(this, true, currentPage, pageSize);
    }

    @Override
    protected void onReloadClick() {
        currentPage = 1;
        presenter.loadScore(this, true, currentPage, pageSize);
    }

    private void initListView() {
        rlHome.setLayoutManager(new LinearLayoutManager(this));
        rlHome.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new SocreAdapter();
        rlHome.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Before the page is reset and requested, the refresh waits 2000 ms, so the
                // refresh indicator stays visible at least that long.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        presenter.loadScore(ScoreActivity2.this, true, currentPage, pageSize);
                    }
                }, 2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage has already been advanced by the last non-null reply, so this asks
                // for the page after it.
                presenter.loadScore(ScoreActivity2.this, false, currentPage, pageSize);
            }
        });
    }

    private void showRulePopup() {
        // The view is inflated without a parent, because the popup builder sets its size to full
        // width and content height.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_jifen, null);
        ((TextView) contentView.findViewById(R.id.tv_pop_jifen)).setText(getResources().getString(R.string.jifen));
        ((TextView) contentView.findViewById(R.id.tv_pop_title)).setText("积分规则");
        // Each tap builds and shows a new popup with the background dimmed to 0.4 alpha. Being
        // focusable and touchable outside lets a tap outside the popup close it.
        com.example.zhouwei.library.CustomPopWindow popup = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)//设置背景灰色透明度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//宽高
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rlContainer, Gravity.BOTTOM, 0, 0);

        // The close icon dismisses the popup built in this same call, which the lambda captures.
        contentView.findViewById(R.id.iv_share_cancel).setOnClickListener(view -> popup.dissmiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_score;
    }

    @Override
    public void onScoreLoaded(ScoreBean scoreBean, boolean isRefresh) {
        Log.d("Hg", "获取积分数据成功");

        showContent();
        // A null list leaves the adapter and currentPage untouched and only ends the refresh or
        // load-more (as the last page), but the total below is still taken from scoreBean.
        if (scoreBean.getList() != null) {
            List<ScoreBean.ListBean> beanList = scoreBean.getList();
            if (isRefresh) {
                // The page also advances on a refresh, so the first load-more after it asks for
                // page 2.
                currentPage++;
                adapter.setNewData(beanList);
                refreshLayout.finishRefresh();
                // Clears any no-more-data state left by an earlier short page, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
            } else {
                currentPage++;
                adapter.addData(beanList);
                // For example, 4 items with pageSize 10 ends paging, while exactly 10 allows
                // another load-more.
                if (beanList.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        } else if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Only the first reply that reaches here adds the header, and every later reply goes to
        // the else branch.
        if (!headerAdded) {
            // rlHome is passed only for layout parameters; attachToRoot is false because the
            // adapter, not the list, holds the header.
            totalScoreView = LayoutInflater.from(this).inflate(R.layout.ac_score_total_score, rlHome, false);
            ((TextView) totalScoreView.findViewById(R.id.tv_score_total_score)).setText("" + scoreBean.getTotal());
            adapter.addHeaderView(totalScoreView);
            // The whole list is refreshed so that existing rows are redrawn below the newly added
            // header.
            adapter.notifyDataSetChanged();
            headerAdded = true;
        } else {
            ((TextView) totalScoreView.findViewById(R.id.tv_score_total_score)).setText("" + scoreBean.getTotal());
        }
    }

    @Override
    public void onScoreError(String message, boolean isRefresh) {
        // An error leaves the header and currentPage unchanged, so a retry asks for the same page.
        Log.d("Hg", "获取积分数据异常");
        if (isRefresh) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // This only delegates to the base class, so messages show exactly as they do there.
        super.showMessage(message);
    }
}
