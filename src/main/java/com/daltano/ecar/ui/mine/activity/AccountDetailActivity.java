/*
 * Shows the stored card's account detail entries as a paged list with pull-to-refresh and
 * load-more. Every load goes through presenter.loadAccountDetails with a flag that says whether to
 * replace or append. The result comes back through onAccountLoaded or onAccountError with the same
 * flag. pageNum is shared by all of these paths: it is reset to 1 before a full reload and
 * advanced after each successful load.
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
import com.daltano.ecar.mine.AccountDetailContract;
import com.daltano.ecar.presenter.mine.AccountDetailPresenter;
import com.daltano.ecar.core.Model.Mine.AccountDetailBean;
import com.daltano.ecar.ui.mine.adapter.AccountAdapter;
import com.daltano.ecar.utils.UserLoginStore;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AccountDetailActivity extends AbstractRootActivity<AccountDetailPresenter>
    implements AccountDetailContract.View {

  private AccountAdapter adapter;
  private String cardId;
  /**
   * This is the number of entries requested per page. A page shorter than this ends load-more.
   */
  private static int pageSize = 10;
  /**
   * Holds the 1-based page number for the next request.
   */
  private int pageNum = 1;

  @BindView(R.id.normal_view) RecyclerView rlHome;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  @Override protected void injectDependencies() {
    getActivityComponent().visitAccountDetailActivity(this);
  }

  @Override protected void initViews() {
    super.initViews();
    setupTopbar("账户明细");
    getTopbarView().setRightTextListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    initRecyclerView();
    // The card id is read once here and reused by every later refresh, reload and load-more.
    cardId = UserLoginStore.getCardId(this);
    presenter.loadAccountDetails(this, true, pageNum, pageSize, cardId);
  }

  @Override protected void onReloadClick() {
    pageNum = 1;
    presenter.loadAccountDetails(this, true, pageNum, pageSize, cardId);
  }

  private void initRecyclerView() {
    rlHome.setLayoutManager(new LinearLayoutManager(this));
    rlHome.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    adapter = new AccountAdapter();
    rlHome.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The reload starts 2000 ms after the pull gesture, and only then is pageNum reset to 1.
        refreshlayout.getLayout().postDelayed(new Runnable() {
          @Override public void run() {
            pageNum = 1;
            presenter.loadAccountDetails(AccountDetailActivity.this, true, pageNum, pageSize, cardId);
          }
        }, 2000);
      }
    });
    refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Load-more asks for the current pageNum and leaves it unchanged; onAccountLoaded advances
        // it only after a success.
        presenter.loadAccountDetails(AccountDetailActivity.this, false, pageNum, pageSize, cardId);
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.ac_score;
  }

  /**
   * Example: the first load asks for page 1, receives 10 entries and sets pageNum to 2. A
   * load-more then asks for page 2, receives 4 entries, appends them, and since 4 < 10 it signals
   * that no more data exists.
   */
  @Override public void onAccountLoaded(List<AccountDetailBean> list, boolean mIsRefreshing) {
    Log.v("Hg", "获取积分数据成功----" + list.size());
    showContent();
    if (mIsRefreshing) {
      pageNum++;
      adapter.setNewData(list);
      refreshLayout.finishRefresh();
    } else {
      pageNum++;
      adapter.addData(list);
      if (list.size() < pageSize) {
        refreshLayout.finishLoadMoreWithNoMoreData();
      } else {
        refreshLayout.finishLoadMore();
      }
    }
  }

  /**
   * pageNum is left unchanged, so the next load-more asks for the same page again. Passing false
   * marks the refresh or load-more indicator as failed.
   */
  @Override public void onAccountError(String msg, boolean mIsRefreshing) {
    Log.v("Hg", "获取积分数据异常");
    if (mIsRefreshing) {
      refreshLayout.finishRefresh(false);
    } else {
      refreshLayout.finishLoadMore(false);
    }
  }
}
