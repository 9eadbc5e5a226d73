/*
 * Fragment holding a picture pager and a count label; its view setup fills the label from the
 * "param2" argument string.
 */
package com.daltano.ecar.ui.choice.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.daltano.ecar.R;
import com.daltano.ecar.contract.car.CarSelectView;
import com.daltano.ecar.base.fragment.BaseFragment;
import com.daltano.ecar.presenter.choice.ChoicePresenter;

public class CarPicktureFragment extends BaseFragment<ChoicePresenter> implements CarSelectView {

    @BindView(R.id.vp_car_pic) ViewPager vp_car_pic;
    @BindView(R.id.tv_pic_number) TextView tv_pic_number;

    @Override
    protected void initData() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_car_pic;
    }

    @Override
    protected void initViews() {
        // Arguments must have been set, or this throws. If the "param2" key is absent, getString
        // returns null and the label shows nothing.
        String picNumber = getArguments().getString("param2");
        tv_pic_number.setText(picNumber);
    }
}
