/*
 * Shows every car brand in a three-column grid. The presenter is injected through the activity
 * component, and initViews sets up the grid and adapter before asking the presenter for brands.
 * The presenter returns them through showBrands, which refills the list and refreshes the grid.
 */
package com.daltano.ecar.ui.choice.activity;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.car.BrandContract;
import com.daltano.ecar.presenter.choice.BrandPresenter;
import com.daltano.ecar.core.Model.choice.BrandListBean;
import com.daltano.ecar.ui.choice.adapter.BrandMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description:全部品牌
 */

public class BrandMoreActivity extends BaseActivity<BrandPresenter> implements BrandContract.View {

    @BindView(R.id.rlv_brand_more)
    RecyclerView mRecyclerView;
    private List<BrandListBean> brandList = new ArrayList<>();
    private BrandMoreAdapter    adapter;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitBrandMoreActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("全部品牌");
        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager gm = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gm);
        adapter = new BrandMoreAdapter(this, brandList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 3 pixels of space on its left and bottom; outRect values are
                // pixels, not dp.
                outRect.left = 3;
                outRect.bottom = 3;
            }
        });
        // The adapter is created before this call because showBrands calls
        // adapter.notifyDataSetChanged.
        presenter.loadBrands(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_brand_more;
    }

    @Override
    public void showBrands(List<BrandListBean> brandBeans) {
        // Clearing and refilling keeps the same list object that was passed to the adapter, and
        // the new data replaces the old instead of adding to it.
        brandList.clear();
        brandList.addAll(brandBeans);
        adapter.notifyDataSetChanged();

    }
}
