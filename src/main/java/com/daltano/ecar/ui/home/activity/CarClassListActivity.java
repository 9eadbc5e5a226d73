/*
 * Shows a paged, pull-to-refresh list of cars for one category chosen by the "ClassType" intent
 * extra. initViews maps that extra to a title and a numeric class id, builds the list and asks the
 * presenter for page 1. Pull-to-refresh and load-more call the same presenter method with a flag
 * that says whether the answer replaces or extends the list. The presenter answers through
 * showCarDetails with data, or through showRefreshState otherwise. Both callbacks update the
 * shared pageIndex, the adapter, the no-data view and the refresh layout's finished state.
 */
package com.daltano.ecar.ui.home.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.home.CarDetailListContract;
import com.daltano.ecar.presenter2.CarDetailPresenter;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.ui.home.adapter.CarClassListAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 车分类的列表：热门SUV、普通家用、商务用车、超低优惠，
 * 按传入的 ClassType 分别对应 id 1 到 4。
 */
public class CarClassListActivity extends BaseActivity<CarDetailPresenter> implements CarDetailListContract.View {
    /**
     * Sent with every request, and also the threshold below which a load-more batch is taken as
     * the last page.
     */
    private static int pageSize = 10;
    private CarClassListAdapter adapter;
    @BindView(R.id.normal_view)
    RecyclerView rlHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the page to request next: reset to 1 for a refresh and raised by one after each
     * non-empty response.
     */
    private int pageIndex = 1;
    private View titleView;
    /**
     * Makes the category banner get added as a header only once, on the first non-empty response,
     * and not again on later refreshes or pages.
     */
    private boolean titleAdded = false;
    @BindView(R.id.rl_ac_socre)RelativeLayout rlContainer;
    @BindView(R.id.fl_ac_socre)FrameLayout flContainer;
    /**
     * 没有数据显示
     */
    @BindView(R.id.ac_collection_nodata)
    View viewNoData;
    @BindView(R.id.tv_notice_nodata)
    TextView tvNoData;
    @BindView(R.id.tv_back_ac_collection_nodata)
    TextView tvBack;


    private String classType;
    /**
     * Stays -1 when ClassType matches none of the four names; that value is still sent to the
     * presenter, and no title is set.
     */
    private int classId=-1;
    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCarClassListActivity(this);
    }

    @Override
    protected void initViews() {
        // The extra may be null; every comparison is written on the literal, so a null classType
        // simply matches no branch.
        classType = getIntent().getStringExtra("ClassType");
        tvNoData.setText("暂时没有车辆!");
        tvBack.setOnClickListener(view -> finish());


        if ("suv".equals(classType)) {
            setupTopbar("热门SUV");
            classId=1;
        } else if ("family".equals(classType)) {
            setupTopbar("普通家用");
            classId=2;
        } else if ("business".equals(classType)) {
            setupTopbar("商务用车");
            classId=3;
        } else if ("discount".equals(classType)) {
            setupTopbar("超低优惠");
            classId=4;
        }
        // The adapter and refresh listeners must exist before the first request, because
        // showCarDetails uses them when the answer arrives.
        initList();
        pageIndex = 1;
        presenter.loadCarDetails(this,true, pageIndex, pageSize,classId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_score;
    }
    private void initList() {
        rlHome.setLayoutManager(new LinearLayoutManager(this));
        rlHome.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new CarClassListAdapter();
        rlHome.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Waits 2000 ms before resetting to page 1 and reloading, so the refresh indicator
                // stays up for at least that long.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex=1;
                        presenter.loadCarDetails(CarClassListActivity.this,true, pageIndex, pageSize,classId);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Passes false so the answer is appended; pageIndex already names the next page,
                // e.g. after the first page it is 2, so this asks for page 2.
                presenter.loadCarDetails(CarClassListActivity.this,false, pageIndex, pageSize,classId);
            }
        });


    }
    @Override
    public void showCarDetails(List<CarDetailBean> carDetailBeanList, boolean isRefresh) {
        if (carDetailBeanList != null && carDetailBeanList.size() > 0) {
            viewNoData.setVisibility(View.GONE);
            rlHome.setVisibility(View.VISIBLE);
            // The container background follows the category: the first three share one colour,
            // discount has another, and an unknown type leaves it unchanged.
            if ("suv".equals(classType)) {
                flContainer.setBackgroundColor(Color.parseColor("#FC3122"));
            } else if ("family".equals(classType)) {
                flContainer.setBackgroundColor(Color.parseColor("#FC3122"));
            } else if ("business".equals(classType)) {
                flContainer.setBackgroundColor(Color.parseColor("#FC3122"));
            } else if ("discount".equals(classType)) {
                flContainer.setBackgroundColor(Color.parseColor("#5270F1"));
            }
            adapter.setCarType(classType);
            if (isRefresh) {
                // After a refresh pageIndex was 1, so this makes it 2 for the next load-more;
                // load-more is re-enabled because an earlier no-more-data state belonged to the
                // old list.
                pageIndex += 1;
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
                adapter.setNewData(carDetailBeanList);
                refreshLayout.finishRefresh();
            } else {
                pageIndex += 1;
                adapter.addData(carDetailBeanList);
                // A short batch is the last page: with pageSize 10, a batch of 7 ends loading with
                // no more data, while a batch of exactly 10 keeps load-more open.
                if (carDetailBeanList.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            // The banner image is picked by classType; for an unknown type the header is still
            // added but with no image set.
            if (!titleAdded) {
                titleView = LayoutInflater.from(this).inflate(R.layout.home_car_class_list_title, null);
                if ("suv".equals(classType)) {
                    ((ImageView) titleView.findViewById(R.id.iv_title_car_class)).setImageResource(R.mipmap.bg_suv);
                } else if ("family".equals(classType)) {
                    ((ImageView) titleView.findViewById(R.id.iv_title_car_class)).setImageResource(R.mipmap.bg_family);
                } else if ("business".equals(classType)) {
                    ((ImageView) titleView.findViewById(R.id.iv_title_car_class)).setImageResource(R.mipmap.bg_business);
                } else if ("discount".equals(classType)) {
                    ((ImageView) titleView.findViewById(R.id.iv_title_car_class)).setImageResource(R.mipmap.bg_discount);
                }
                adapter.addHeaderView(titleView);
                adapter.getHeaderLayoutCount();
                titleAdded = true;
                adapter.setCarType(classType);
            }
        } else {
            // Only an empty refresh switches to the no-data view; an empty load-more keeps the
            // rows already shown.
            if (isRefresh) {
                flContainer.setBackgroundColor(Color.parseColor("#f5f7fa"));
                viewNoData.setVisibility(View.VISIBLE);
                rlHome.setVisibility(View.GONE);
            }
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                // For load-more, a null or empty page ends loading in the no-more-data state.
                if (carDetailBeanList == null || carDetailBeanList.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    /**
     * A refresh that reaches this path shows the no-data view and finishes the refresh as
     * unsuccessful; a load-more only finishes loading as unsuccessful and keeps the list.
     */
    @Override
    public void showRefreshState(boolean isRefresh) {
        Log.e("Hg","1111111111");
        if (isRefresh) {
            flContainer.setBackgroundColor(Color.parseColor("#f5f7fa"));
            viewNoData.setVisibility(View.VISIBLE);
            rlHome.setVisibility(View.GONE);
            refreshLayout.finishRefresh(false);
        }
        else
            refreshLayout.finishLoadMore(false);
    }
}
