/*
 * Shows a paged, pull-to-refresh list of stores, asked from the presenter either by car or by
 * location depending on carId. initViews reads the intent and asks for the first page, then builds
 * the list and attaches the refresh and load-more listeners. The presenter answers through
 * showCityStores, appendCityStores and showMessage. These share the page field: it is reset to 1
 * for a first page, raised before each load-more, and lowered again when a load-more fails. Each
 * request passes the longitude, latitude and city name held statically in MyApplication.
 */
package com.daltano.ecar.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.daltano.ecar.R;
import com.daltano.ecar.contract.home.CityStoreContract;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter2.CityStorePresenter;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.ui.home.adapter.CityStoreListAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

/**
 * Lists the stores selling one car (the "id" extra holds its car id) or nearby stores when no id
 * was passed (-1). Pages are 1-based, pageSize items each.
 */
public class CityStoreListActivity extends BaseActivity<CityStorePresenter> implements CityStoreContract.View {

    @BindView(R.id.rlv_query_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_result_label)
    TextView tvNum;
    @BindView(R.id.fl_all_city_store)
    FrameLayout frameLayout;

    private CityStoreListAdapter storeAdapter;
    private String title;
    /**
     * Set to -1 when the intent has no "id" extra; every request below branches on that value to
     * pick the by-car or the nearby call.
     */
    private long carId;

    private int page = 1;
    /**
     * Also the limit appendCityStores uses to spot the last page: a reply with fewer items than
     * this ends load-more.
     */
    private int pageSize = 10;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationClientOption = null;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCityStoreListActivity(this);
    }

    @Override
    protected void initViews() {
        // loadFromIntent sets title, which setupTopbar needs, so it must run before setupTopbar.
        loadFromIntent();
        initRecyclerView();
        initRefreshListeners();
        setupTopbar(title);
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy finish when no location client exists.
        super.onDestroy();
        // 销毁定位客户端，同时销毁本地定位服务。
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationClientOption = null;
        }
    }

    private void loadFromIntent() {
        title = getIntent().getStringExtra("title");
        carId = getIntent().getLongExtra("id",-1);
        // Only this title shows the count banner. The count comes from "StoreNum", so 12 shows as
        // 共12家门店, and a missing extra shows -1.
        if (title.equals("在售门店")){
            //得到列表总数 显示门店数量
            frameLayout.setVisibility(View.VISIBLE);
            tvNum.setText("共"+getIntent().getIntExtra("StoreNum",-1)+"家门店");
        }else {
            frameLayout.setVisibility(View.GONE);
        }

        // Both branches restart at page 1 and use the plain load methods, not the loadMore ones.
        if (carId!=-1){
            page = 1;
            presenter.loadStoresByCar(this, carId, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
        }else {
            page = 1;
            presenter.loadNearbyStores(this, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
        }
    }

    private void initRefreshListeners() {
        // Refresh reloads from page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (carId!=-1){
                page = 1;
                presenter.loadStoresByCar(this, carId, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
            }else {
                page = 1;
                presenter.loadNearbyStores(this, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
            }
        });

        // page is raised before the request and uses the loadMore... presenter variants.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (carId!=-1){
                // After the first page, page is 1, so the first load-more asks for page 2.
                page++;
                presenter.loadMoreStoresByCar(this, carId, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
            }else {
                page++;
                presenter.loadMoreNearbyStores(this, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        storeAdapter = new CityStoreListAdapter();
        mRecyclerView.setAdapter(storeAdapter);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_car_store_list;
    }

    @Override
    public void showCityStores(List<CityStoreBean> cityStoreBeans) {
        // When the reply ends a pull-to-refresh, the spinner is closed and the no-more-data mark
        // from an earlier exhausted load-more is cleared, so paging works again.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        }
        // setNewData replaces the whole list, so a refresh drops any pages loaded before it.
        storeAdapter.setNewData(cityStoreBeans);
    }

    @Override
    public void appendCityStores(List<CityStoreBean> cityStoreBeans) {
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }

        // A null list is handled the same way as a page shorter than pageSize; a short page is
        // still added before the list is marked as ended.
        if (cityStoreBeans == null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // With pageSize 10, a reply of 10 items is added and paging goes on, a reply of 4 is
            // added and ends the list, and an empty reply adds nothing and ends it.
            if (cityStoreBeans.size() > 0)
                storeAdapter.addData(cityStoreBeans);
            if (cityStoreBeans.size() < pageSize)
                mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Refreshing and Loading are checked separately, so an error in either gesture is handled
        // like a result. A failed load-more takes page back, so the next one asks again.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }

        if (mRefreshLayout.getState() == RefreshState.Loading) {
            // A failed request for page 3 leaves page at 2.
            page--;
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.v("location", location.getErrorCode()+"");
            // Only a fix with error code 0 is used. It stores the coordinates in MyApplication,
            // stops further updates and reloads page 1 at the new position.
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    Log.v("location", location.getLongitude()+"---"+location.getLatitude());
                    MyApplication.Longitude=location.getLongitude();
                    MyApplication.Latitude=location.getLatitude();
                    stopLocation();
                    // The same by-car or nearby choice as in loadFromIntent, now sent with the
                    // fresh coordinates.
                    if (carId!=-1){
                        page = 1;
                        presenter.loadStoresByCar(activity, carId, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
                    }else {
                        page = 1;
                        presenter.loadNearbyStores(activity, page, pageSize,MyApplication.Longitude,MyApplication.Latitude,MyApplication.CityName);
                    }
                }
            }
        }
    };
}
