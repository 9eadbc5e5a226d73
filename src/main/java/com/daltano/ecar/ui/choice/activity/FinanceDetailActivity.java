/*
 * Shows a scheme explanation screen: a vertical list of finance items and a button that opens the
 * dialer. Unlike the settings screen, it loads nothing through its presenter. The list comes
 * ready-made from the launching intent under "finance_list" and is handed straight to the adapter
 * once, in initRecyclerView. After that the activity never replaces or refreshes the data.
 */
package com.daltano.ecar.ui.choice.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.contract.car.CarDetailView;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.choice.FilterPresenter;
import com.daltano.ecar.ui.choice.adapter.FinanceDetailAdapter;

import java.util.List;

public class FinanceDetailActivity extends BaseActivity<FilterPresenter> implements CarDetailView {

    @BindView(R.id.rlv_finance_detail)
    RecyclerView mRecyclerView;

    private FinanceDetailAdapter adapter;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitFinanceDetailActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("方案说明");
        initRecyclerView();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The extra is read as a raw List without element checks; if the intent lacks it, null is
        // what reaches the adapter.
        List list = (List) getIntent().getSerializableExtra("finance_list");
        adapter = new FinanceDetailAdapter(this,list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_car_finance_detail;
    }

    @OnClick(R.id.tv_finance_call_phone)
    public void financeCallPhone(){
        // Opens the dialer with the configured phone number already entered; the user still starts
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone)));
        startActivity(intent);
    }
}
