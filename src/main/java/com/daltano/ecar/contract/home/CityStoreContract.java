package com.daltano.ecar.contract.home;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.home.CityStoreBean;

import java.util.List;

public interface CityStoreContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showCityStores(List<CityStoreBean> lists);

        void appendCityStores(List<CityStoreBean> lists);

    }
}
