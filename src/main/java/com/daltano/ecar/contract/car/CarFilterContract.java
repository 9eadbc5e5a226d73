/*
 * Pairs a presenter that loads brand and car list data for a filter with a view that receives it
 * as a String-to-Object map and can reset it through clearFilter.
 */
package com.daltano.ecar.contract.car;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

import java.util.HashMap;

public interface CarFilterContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadBrandAndCarList(Context context);
    }

    interface View extends BaseView {

        void showFilter(HashMap<String,Object> map);

        void clearFilter();
    }
}
