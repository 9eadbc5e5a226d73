package com.daltano.ecar.contract.car;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.choice.CarListBean;

import java.util.List;

public interface CarListContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showCarList(List<CarListBean> lists);

        void appendCarList(List<CarListBean> lists);

    }
}
