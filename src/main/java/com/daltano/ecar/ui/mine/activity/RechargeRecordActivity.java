/*
 * Lists the current card's recharge records, with pull-to-refresh and load-more. initViews builds
 * the list, reads the card id from UserLoginStore and requests page 1. The presenter replies
 * through onRechargeLoaded or onRechargeError and passes back the isRefresh flag it was given.
 * currentPage holds the next page to request: refresh and reload reset it to 1, and each
 * successful reply adds one. A refresh replaces the adapter's data, while load-more appends to it.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractRootActivity;
import com.daltano.ecar.mine.RechargeListContract;
import com.daltano.ecar.core.Model.Mine.RechargeBean;
import com.daltano.ecar.presenter.mine.RechargeListPresenter;
import com.daltano.ecar.ui.mine.adapter.RechargeAdapter;
import com.daltano.ecar.utils.UserLoginStore;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordActivity extends AbstractRootActivity<RechargeListPresenter> implements RechargeListContract.View {

    /**
     * The list's id is normal_view, inside the ac_score layout that this screen shares with the
     * points screen.
     */
    @BindView(R.id.normal_view)
    RecyclerView rlHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RechargeAdapter adapter;
    private String cardId;
    /**
     * The next page to request. For example, it starts at 1, the first successful load makes it 2,
     * and a load-more then asks for page 2 and leaves it at 3.
     */
    private int currentPage = 1;
    /**
     * Sets both the request size and the threshold below which a page counts as the last one.
     */
    private static int pageSize = 10;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitRechargeRecordActivity(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupTopbar("充值记录");
        // The right-text click goes to onRightTextClick, and this class sets no right text of its
        // own.
        getTopbarView().setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightTextClick();
            }
        });
        initListView();
        // The card id is read once here and reused by every later refresh and load-more.
        cardId=UserLoginStore.getCardId(this);
        presenter.loadRechargeList(this,true,currentPage,pageSize, cardId);
    }

    @Override
    protected void onReloadClick() {
        // Resetting to 1 before the request makes the reply count as a fresh first page.
        currentPage = 1;
        presenter.loadRechargeList(this,true,currentPage,pageSize, cardId);
    }

    private void onRightTextClick() {

    }

    private void initListView() {
        rlHome.setLayoutManager(new LinearLayoutManager(this));
        rlHome.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new RechargeAdapter();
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
                        presenter.loadRechargeList(RechargeRecordActivity.this,true,currentPage,pageSize, cardId);
                    }
                }, 2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This uses currentPage as it is, because the previous successful reply has
                // already moved it to the next unrequested page.
                presenter.loadRechargeList(RechargeRecordActivity.this,false,currentPage,pageSize, cardId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The shared ac_score layout has to contain both normal_view and refreshLayout for the
        // binding to succeed.
        return R.layout.ac_score;
    }


    @Override
    public void onRechargeLoaded(List<RechargeBean> beanList, boolean isRefresh) {
        Log.d("Hg", "获取积分数据成功");
        Log.d("Hg", beanList.size() + "");
        showContent();
        if (isRefresh) {
            // The page also advances on a refresh, so the first load-more after it asks for page
            // 2.
            currentPage++;
            adapter.setNewData(beanList);
            refreshLayout.finishRefresh();
        } else {
            currentPage++;
            adapter.addData(beanList);
            // A short page ends paging. For example, 7 items with pageSize 10 marks no more data,
            // while exactly 10 allows one more load-more, which may come back empty.
            if (beanList.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }


    @Override
    public void onRechargeError(String message, boolean isRefresh) {
        Log.d("Hg", "获取积分数据异常");
        if (isRefresh) {
            // Passing false marks the refresh as failed, and currentPage is left as it was, so the
            // same page is requested next time.
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

}
