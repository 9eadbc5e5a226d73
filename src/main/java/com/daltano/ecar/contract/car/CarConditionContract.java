/*
 * Pairs a presenter for car search conditions with its view: condition groups are requested and
 * shown as CarConditionGroup lists, and a matching-car count is requested and shown as an Integer.
 */
package com.daltano.ecar.contract.car;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.condition.CarConditionGroup;

import java.util.List;

public interface CarConditionContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadConditionGroups(Context context);

        /**
         * The chosen conditions travel as a single JSON string, not as a map; the count side of
         * the view is showCarCount.
         */
        void loadConditionCount(Context context, String json);
    }

    interface View extends BaseView {

        void showCarCount(Integer count);

        void showConditionGroups(List<CarConditionGroup> groups);

    }
}
