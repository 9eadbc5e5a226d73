/*
 * Pairs a paged car list presenter with its view; both loaders take a brand id as a String plus a
 * page number and a page size.
 */
package com.daltano.ecar.contract.car;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.choice.CarListBean;

import java.util.List;

public interface CarListContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadCarListPage(Context context, String brandId, int page, int rows);

        /**
         * Same arguments as loadCarListPage; the view declares showCarList for one list and
         * appendCarList for adding more, both taking CarListBean lists.
         */
        void loadSortedCarListPage(Context context, String brandId, int page, int rows);
    }

    interface View extends BaseView {

        void showCarList(List<CarListBean> lists);

        void appendCarList(List<CarListBean> lists);

    }
}
