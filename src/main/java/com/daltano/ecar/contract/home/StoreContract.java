package com.daltano.ecar.contract.home;

import com.daltano.ecar.base.view.BaseView;

import java.util.HashMap;

public interface StoreContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showStores(HashMap<String,Object> map);

        void appendStores(HashMap<String,Object> map);

        void clearStores();
    }
}
