/*
 * Shows the city-location layout with a top bar title set in initData; initViews does nothing.
 */
package com.daltano.ecar.ui.home.activity;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.AbstractSimpleActivity;

public class CityLocationActivity extends AbstractSimpleActivity{
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setupTopbar("提交成功");



    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_city_location;
    }
}
