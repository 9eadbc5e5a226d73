/*
 * Shows the news list with pull-to-refresh and paging. initRecyclerView creates the adapter over
 * newsList and asks for page 1. The presenter's replies arrive in showNewsList, appendNewsList or
 * showMessage. newsList is handed to the adapter and afterwards only changed in place, each change
 * followed by notifyDataSetChanged. The page field is shared by all of these: reset to 1 on
 * refresh, raised before a load-more, and lowered when that load-more fails.
 */
package com.daltano.ecar.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.contract.home.NewsContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter2.NewsPresenter;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.ui.home.adapter.NewsListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity<NewsPresenter> implements NewsContract.View {

    @BindView(R.id.rlv_news_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Passed to the adapter at creation, so a refresh clears and refills it instead of assigning a
     * new list.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private NewsListAdapter newsAdapter;

    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitNewsListActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("资讯中心");
        initRecyclerView();
        initRefreshListeners();
    }

    private void initRefreshListeners() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            presenter.loadNews(this,page,pageSize);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request. If page 2 fails, showMessage takes page back to 1.
            page++;
            presenter.loadMoreNews(this,page,pageSize);
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        newsAdapter = new NewsListAdapter(this, newsList);
        mRecyclerView.setAdapter(newsAdapter);

        presenter.loadNews(this,page,pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_news_list;
    }

    @Override
    public void showNewsList(List<NewsBean> news) {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        }

        // Clear then addAll keeps the same list object the adapter was given.
        newsList.clear();
        newsList.addAll(news);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendNewsList(List<NewsBean> news) {
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
            // Only an empty page marks the end, so a short page still allows one more load-more,
            // which then comes back empty. Items are added only while the layout is in Loading
            // state; a reply that arrives in another state is dropped.
            if (news.size() == 0) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                newsList.addAll(news);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.getState() == RefreshState.Loading) {
            // The failed page is asked again by the next load-more.
            page--;
            mRefreshLayout.finishLoadMore();
        }
    }

}
