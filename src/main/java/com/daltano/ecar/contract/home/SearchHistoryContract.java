/*
 * Pairs a presenter that loads city names with a view that shows them as a String list and can
 * clear them.
 */
package com.daltano.ecar.contract.home;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

import java.util.List;

public interface SearchHistoryContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadCities(Context context);
    }

    interface View extends BaseView {

        void showCities(List<String> lists);

        void clearCities();
    }
}
