/*
 * Shows cars grouped by brand in a RecyclerView, with an alphabet index bar, pull-to-refresh and a
 * floating group title over the list. The presenter loads brands and cars and hands them back
 * through showFilter. showFilter flattens the groups into mCarBases, feeds the index bar and
 * installs a new CarBrandAdapter; clearFilter only ends a running refresh. While the list scrolls,
 * a listener tracks the first visible position to update the floating title or push it up. Adapter
 * callbacks open the brand list, car list or car detail screens.
 */
package com.daltano.ecar.ui.choice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.contract.car.CarFilterContract;
import com.daltano.ecar.base.fragment.AbstractRootFragment;
import com.daltano.ecar.presenter.choice.ChoiceDataPresenter;
import com.daltano.ecar.core.Model.choice.BrandListBean;
import com.daltano.ecar.core.Model.choice.CarBaseBean;
import com.daltano.ecar.core.Model.choice.CarChildBean;
import com.daltano.ecar.core.Model.choice.CarGroupBean;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;
import com.daltano.ecar.ui.choice.activity.BrandMoreActivity;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarListActivity;
import com.daltano.ecar.ui.choice.adapter.CarBrandAdapter;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.utils.LogUtils;
import com.daltano.ecar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 品牌车型
 */

public class ChooseByBrandFragment extends AbstractRootFragment<ChoiceDataPresenter> implements
        CarFilterContract.View, CarBrandAdapter.OnBrandClickListener {

    /**
     * Argument keys written by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.refreshLayout)     SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_tongxunlu)     RecyclerView     mRecyclerView;
    @BindView(R.id.indexBar)     IndexBar     mIndexBar;
    @BindView(R.id.tvSideBarHint)     TextView     mTvSideBarHint;//HintTextView
    @BindView(R.id.tittle_top) LinearLayout tittle_top;
    @BindView(R.id.tv_main_tittle) TextView tv_main_tittle;
    /**
     * Shared by the list, the index bar and the scroll listener; it is created in updateViewState.
     */
    private LinearLayoutManager mLayoutManager;

    //头部标题栏的高度
    private int mTittleTopHeight;
    /**
     * Adapter position of the first visible item at the last scroll check, not an index into
     * mCarBases. It starts at 0, where the floating title is hidden.
     */
    private int mCurrentGroupPosition = 0;

    /**
     * Flattened group and car rows. showFilter replaces the whole list, so a reference taken
     * earlier goes stale.
     */
    List<CarBaseBean> mCarBases = new ArrayList<>();

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ChooseByBrandFragment.
     */
    public static ChooseByBrandFragment newInstance(boolean param1, String param2) {
        ChooseByBrandFragment fragment = new ChooseByBrandFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private CarBrandAdapter mAdapter;

    /**
     * Null until a brand response arrives; onBrandClick checks for that.
     */
    private List<BrandListBean> mBrands;

    @Override
    protected void initData() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_choice_brand;
    }

    @Override
    protected void initViews() {
        super.initViews();
        updateViewState();
        // A pull refresh repeats the initial load; showFilter or clearFilter then stops the
        // refresh indicator.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.loadBrandAndCarList(activity);
        });
    }

    @Override
    protected void onReloadClick() {
        presenter.loadBrandAndCarList(activity);
    }

    private void updateViewState() {
        // The layout manager must exist before initIndexBar hands it to the index bar and before
        // scroll callbacks use it, so the data load is started last.
        mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        initIndexBar();
        addScrollListener();
        presenter.loadBrandAndCarList(activity);
    }

    private void initIndexBar() {
        //indexBar初始化
        mIndexBar.setHintTextView(mTvSideBarHint).setNeedRealIndex(true)
                .setLayoutManager(this.mLayoutManager);
    }

    private void addScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The title height is read here, after layout, and stays 0 until the first
                // scroll-state change.
                mTittleTopHeight = tittle_top.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the row just after the first visible one; item type 1 marks a group row,
                // as set in buildCarList.
                int nextItemType = mAdapter.getItemViewType(mCurrentGroupPosition + 1);
                // 下一项是分组标题时，把悬浮标题向上推
                if (nextItemType == 1) {
                    View view = mLayoutManager.findViewByPosition(mCurrentGroupPosition + 1);
                    if (view != null) {
                        if (view.getTop() <= mTittleTopHeight) {
                            // Example: a title height of 40 and a next-group top of 25 give y =
                            // -15, so the floating title slides up by the overlap as the next
                            // group reaches it.
                            int y = -(mTittleTopHeight - view.getTop());
                            tittle_top.setY(y);
                        } else {
                            tittle_top.setY(0);
                        }
                    }
                }
                //刷新布局
                if (mCurrentGroupPosition != mLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentGroupPosition = mLayoutManager.findFirstVisibleItemPosition();
                    tittle_top.setY(0);
                    updateSuspensionBar();
                }
            }
        });
    }

    private void updateSuspensionBar() {
        LogUtils.debug("ChooseByBrandFragment", "updateSuspensionBar: " + mCurrentGroupPosition);
        if (mCurrentGroupPosition == 0) {
            tittle_top.setVisibility(View.GONE);
            return;
        }
        if (mCurrentGroupPosition >= 1) {
            tittle_top.setVisibility(View.VISIBLE);
        }

        // Adapter position p is read as mCarBases index p - 1, so one adapter row is assumed to
        // come before the flattened list. Group and car rows share their group's title, so the
        // right title shows whichever kind is on top.
        tv_main_tittle.setText(mCarBases.get(mCurrentGroupPosition - 1).getIndexTittle());
    }

    /**
     * Flattens the groups into one list: each group row (type 1) is followed by its cars (type 2).
     * Every row carries the title head char + space + brand name. Example: a group with head char
     * "A", name "Ab" and two cars yields three rows titled "A Ab". Only group rows get an index
     * tag, and the beans passed in are modified in place.
     */
    public List<CarBaseBean> buildCarList(List<CarGroupBean> brands) {
        List<CarBaseBean> beanList = new ArrayList<>();
        beanList.clear();
        for (CarGroupBean carGroupBean : brands) {
            String tittle = carGroupBean.getBrandHeadChar() + " " + carGroupBean.getBrandName();
            carGroupBean.setIndexTittle(tittle);
            carGroupBean.setIndexTag(carGroupBean.getBrandHeadChar());
            carGroupBean.setItemType(1);
            beanList.add(carGroupBean);
            for (CarChildBean carChildBean : carGroupBean.getCarInfos()) {
                carChildBean.setIndexTittle(tittle);
                carChildBean.setItemType(2);
                beanList.add(carChildBean);
            }
        }
        return beanList;
    }

    @Override
    public void onHeadMoreClick(int position) {
        startActivity(new Intent(activity, BrandMoreActivity.class));
    }

    @Override
    public void onBrandClick(int position) {
        if (mBrands != null && mBrands.size() > 0) {
            // The position indexes mBrands directly, so the adapter must report positions within
            // that list.
            long brandId = mBrands.get(position).getId();
            String value = mBrands.get(position).getValue();
            Intent intent = new Intent(activity, CarListActivity.class);
            intent.putExtra("tittle", value);
            // The brand id is passed on as a string extra.
            intent.putExtra("brand_id", "" + brandId);
            startActivity(intent);
        }
    }

    @Override
    public void onCarClick(CarChildBean carBean) {
        Intent intent = new Intent(activity, CarDetailActivity.class);
        intent.putExtra("car_id", carBean.getId());
        startActivity(intent);
    }

    @Override
    public void clearFilter() {
        // Only stops a running refresh; the list and index bar keep their current data.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showFilter(HashMap<String, Object> maps) {
        showContent();
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        // When this cast yields null, mCarBases keeps its previous contents and the index bar is
        // not updated.
        BaseDataResponse<List<CarGroupBean>> carsResponse = AppUtils.
                cast(maps.get("choose_car_list"));
        if (carsResponse != null) {
            // 创建带标签和Item的集合
            mCarBases = buildCarList(carsResponse.getData());
            mIndexBar.setSourceDatas(mCarBases).invalidate();
        }
        BaseDataResponse<List<BrandListBean>> brandsResponse = AppUtils.
                cast(maps.get("choose_brand"));
        // When this cast yields null, mBrands keeps its previous value, which may still be null.
        if (brandsResponse != null) {
            mBrands = brandsResponse.getData();
        }

        // A new adapter is built on every call, even when neither response was present, using
        // whichever lists are current at that point.
        mAdapter = new CarBrandAdapter(activity, mCarBases, mBrands, this);
        mRecyclerView.setAdapter(mAdapter);
    }
}
