/*
 * Shows a car's configuration as one vertical list and offers a button that opens the dialer.
 * initViews sets the title, builds the RecyclerView around settingList, and asks the presenter to
 * load settings for the car_id passed in the intent. The presenter answers through
 * showSettingGroups. That method flattens the groups into header and child rows, replaces the
 * contents of settingList in place, and tells the adapter to redraw. The in-place replacement
 * matters because the adapter holds the very same list object.
 */
package com.daltano.ecar.ui.choice.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.contract.car.CarSettingContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.choice.CarSettingPresenter;
import com.daltano.ecar.core.Model.carsetting.BaseCarSetting;
import com.daltano.ecar.core.Model.carsetting.CarSettingChild;
import com.daltano.ecar.core.Model.carsetting.CarSettingGroup;
import com.daltano.ecar.ui.choice.adapter.CarSettingMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSettingMoreActivity extends BaseActivity<CarSettingPresenter> implements CarSettingContract.View {
    @BindView(R.id.rlv_setting_more)
    RecyclerView mRecyclerView;

    private CarSettingMoreAdapter adapter;
    /**
     * This exact instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<BaseCarSetting> settingList = new ArrayList<>();

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCarSettingMoreActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("配置详情");
        // The adapter is created here before loading is requested, since showSettingGroups calls
        // notifyDataSetChanged on it.
        initRecyclerView();
        // Defaults to -1 when the intent carries no car_id; that value is passed to the presenter
        // unchanged.
        long carId = getIntent().getLongExtra("car_id",-1);
        presenter.loadCarSettings(this,carId);
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CarSettingMoreAdapter(this,settingList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_car_setting_more;
    }

    @Override
    public void showSettingGroups(List<CarSettingGroup> settingGroups) {
        List<BaseCarSetting> settings = buildItemList(settingGroups);
        // Clear plus addAll keeps the list identity the adapter shares.
        settingList.clear();
        settingList.addAll(settings);
        adapter.notifyDataSetChanged();
    }

    // Flattens groups and their children into one list; type 1 marks a group, type 2 a child
    public List<BaseCarSetting> buildItemList(List<CarSettingGroup> settingGroups) {
        List<BaseCarSetting> settings = new ArrayList<>();
        settings.clear();
        // Example: group A with children a1 and a2, then group B with no children, gives the list
        // [A(1), a1(2), a2(2), B(1)].
        for (CarSettingGroup sg : settingGroups) {
            sg.setSettingType(1);
            settings.add(sg);
            for (CarSettingChild sc : sg.getChilds()) {
                sc.setSettingType(2);
                settings.add(sc);
            }
        }
        return settings;
    }

    @OnClick(R.id.tv_car_setting_call_phone)
    public void callPhone(){
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone)));
        startActivity(intent);
    }
}
