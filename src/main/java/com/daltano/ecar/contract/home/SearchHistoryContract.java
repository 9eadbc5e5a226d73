package com.daltano.ecar.contract.home;

import com.daltano.ecar.base.view.BaseView;

import java.util.List;

public interface SearchHistoryContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showHistory(List<String> lists);

        void clearHistory();
    }
}
