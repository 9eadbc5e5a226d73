/*
 * Shows a paged list of cars for the brand id passed in the intent, with pull to refresh and load
 * more. initViews builds the list and fires the first load, and the refresh and load-more
 * listeners change page before asking the presenter again. The presenter answers through
 * showCarList, appendCarList or showMessage. carList is the list object handed to the adapter, so
 * those methods change it in place and then notify the adapter.
 */
package com.daltano.ecar.ui.choice.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.car.CarListContract;
import com.daltano.ecar.presenter.choice.CarListPresenter;
import com.daltano.ecar.core.Model.choice.CarListBean;
import com.daltano.ecar.ui.choice.adapter.CarListAdapter;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表页面
 */

public class CarListActivity extends BaseActivity<CarListPresenter> implements CarListContract.View {

    @BindView(R.id.rlv_car_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view_carlist)
    LinearLayout empty_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Next page to request; refresh sets it back to 1 and load more raises it before asking.
     */
    private String brandId;
    private int page = 1;
    private int pageSize = 10;
    /**
     * The same list object goes to the adapter in initList; the view methods clear or extend it
     * rather than assigning a new list.
     */
    List<CarListBean> carList = new ArrayList<>();
    private CarListAdapter adapter;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCarListActivity(this);
    }

    @Override
    protected void initViews() {

        initList();

        // Read under the key tittle, so the caller must put the title under that exact key or the
        // top bar receives null.
        String tittle = getIntent().getStringExtra("tittle");
        setupTopbar(tittle);
        // The brand id is passed to every load. The first request asks for page 1 with 10
        // items.
        brandId = getIntent().getStringExtra("brand_id");

        presenter.loadCarListPage(this, brandId, page, pageSize);
    }

    private void initList() {

        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(lm);
        adapter = new CarListAdapter(this, carList);
        mRecyclerView.setAdapter(adapter);
        // Gives every item 3 pixels of space above it, which appears as a thin gap between rows.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 3;
            }
        });

        // This one resets to page 1 and reloads.
        mRefreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            presenter.loadCarListPage(CarListActivity.this, brandId, page, pageSize);
        });
        // page is raised before the request, so the first load more asks for page 2 and the next
        // one for page 3.
        mRefreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            presenter.loadSortedCarListPage(CarListActivity.this, brandId, page, pageSize);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_car_list;
    }

    /**
     * Replaces the whole list with a fresh first page. After a refresh it stops the spinner and
     * turns load more back on, because an earlier empty load more may have marked the list as
     * having no more data.
     */
    @Override
    public void showCarList(List<CarListBean> carListBeans) {

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        }

        // An empty result hides the list and shows the empty view in its place.
        if (carListBeans.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
        carList.clear();
        carList.addAll(carListBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a further page, but only while the layout is in the Loading state that a load-more
     * gesture starts. An empty page ends paging by marking no more data, and that mark stays until
     * showCarList clears it after a refresh.
     */
    @Override
    public void appendCarList(List<CarListBean> carListBeans) {

        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
            if (carListBeans.size() == 0) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                carList.addAll(carListBeans);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Besides showing the message, it stops whichever indicator is running, so a refresh or load
     * more does not stay stuck when a message arrives instead of data.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * A logged-in user goes to WishActivity and this screen closes. Otherwise LoginActivity opens
     * on top and this screen stays, so back returns to the list.
     */
    @OnClick(R.id.tv_search_empty_wish)
    public void goToWish() {

        if (AppConfig.loggedIn) {
            Intent intent = new Intent(this, WishActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }
}
