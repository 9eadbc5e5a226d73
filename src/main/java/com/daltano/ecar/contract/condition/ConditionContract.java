/*
 * Pairs a presenter for condition-based car searches with a view that shows ConditionCarBean
 * lists, both full and selected. Every loader takes a page number and a page size, but the
 * criteria come as a JSON string, free text or a String map.
 */
package com.daltano.ecar.contract.condition;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.condition.ConditionCarBean;

import java.util.Map;
import java.util.List;

public interface ConditionContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        /**
         * json carries the conditions as one string; loadSortedCarList takes the same arguments.
         */
        void loadCarList(Context context, String json, int page, int rows);

        void loadSortedCarList(Context context, String json, int page, int rows);

        void loadBrandCarList(Context context, String text, int page, int rows);

        void loadPriceCarList(Context context, String text, int page, int rows);

        /**
         * Filters come as a String-to-String map; loadFilteredCarListByPrice takes the same map
         * and paging arguments.
         */
        void loadFilteredCarList(Context context, Map<String, String> filter, int page, int rows);

        void loadFilteredCarListByPrice(Context context, Map<String, String> filter, int page, int rows);
    }

    interface View extends BaseView {

        void showConditions(List<ConditionCarBean> lists);

        void showSelectedConditions(List<ConditionCarBean> lists);

    }
}
