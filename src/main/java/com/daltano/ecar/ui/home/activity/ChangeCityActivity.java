/*
 * Lets the user pick a city and returns it to the caller. The caller's current city arrives as the
 * "city" extra and is shown at the top. The presenter loads the city list on start and on
 * pull-to-refresh, and answers through showCities or clearCities. The back arrow, the two header
 * entries and a city picked in the adapter all end in finishWithCity, which returns the city as
 * both the activity result and MyApplication.CityName.
 */
package com.daltano.ecar.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.home.SearchHistoryContract;
import com.daltano.ecar.presenter2.SearchPresenter;
import com.daltano.ecar.ui.home.adapter.ChangeCityAdapter;
import com.daltano.ecar.ui.mine.callback.ResultCallback;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

public class ChangeCityActivity extends BaseActivity<SearchPresenter> implements SearchHistoryContract.View, ResultCallback {
    ChangeCityAdapter adapter;
    /**
     * 我当前地区
     */
    private String currentCity = "";
    /**
     * Holds the last list from showCities. It stays null until the first response.
     */
    List<String> cityList = null;

    @BindView(R.id.normal_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_city_location;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitChangeCityActivity(this);
    }

    @BindView(R.id.tv_city_location_name)
    TextView tvCurrentCity;


    @Override
    protected void initViews() {
        setupTopbar("选择地区");

        currentCity = getIntent().getStringExtra("city");
        tvCurrentCity.setText("当前地区:" + currentCity);
        presenter.loadCities(activity);
        // Replaces the top bar's left action, so leaving by the arrow still returns the current
        // city instead of finishing with no result.
        getTopbarView().setLeftListener(view -> finishWithCity());
        setupRefresh();
        setupRecyclerView();
    }

    /**
     * 返回时候调用
     */
    private void finishWithCity() {
        Intent data = new Intent();
        // The caller gets the city under the "city" extra with result code 10001, and the same
        // value is also written to MyApplication.CityName.
        data.putExtra("city", currentCity);
        MyApplication.CityName = currentCity;
        setResult(10001, data);
        finish();
    }

    /**
     * 设置刷新操作
     */
    private void setupRefresh() {
        // Pull-to-refresh repeats the initial load. showCities and clearCities end the refresh.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> presenter.loadCities(activity));
    }

    /**
     * 列表
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ChangeCityAdapter();
        // The adapter reports a tapped city through this activity's onResult.
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onResult(int resultCode, String data) {
        currentCity = data;
        finishWithCity();
    }

    @Override
    public void showCities(List<String> list) {
        // showCities also answers the first load, so it acts on the refresh layout only while a
        // refresh is running.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        cityList = list;
        adapter.setNewData(cityList);
    }

    @Override
    public void clearCities() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }

    @OnClick({R.id.tv_city_location_name, R.id.tv_city_location_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city_location_name:
                finishWithCity();
                break;
            case R.id.tv_city_location_all:
                // Choosing the whole country returns the literal "全国" as the city.
                currentCity = "全国";
                finishWithCity();
                break;
        }
    }
}
