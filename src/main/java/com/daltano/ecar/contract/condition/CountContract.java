package com.daltano.ecar.contract.condition;

import com.daltano.ecar.base.view.BaseView;

public interface CountContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showCount(Integer i);

    }
}
