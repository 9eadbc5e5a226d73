/*
 * Pairs a paged car detail presenter with a view that receives CarDetailBean lists together with a
 * boolean flag, plus a separate refresh state.
 */
package com.daltano.ecar.contract.home;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.car.CarDetailBean;

import java.util.List;

public interface CarDetailListContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        /**
         * Besides page and rows, takes a refresh flag and an int tag; showRefreshState is the view
         * side that receives a refresh boolean.
         */
        void loadCarDetails(Context context, boolean refresh, int page, int rows, int tag);
    }

    interface View extends BaseView {

        void showCarDetails(List<CarDetailBean> lists,boolean isShow);

        void showRefreshState(boolean isRefresh);

    }
}
