/*
 * Pairs a presenter that loads one car's settings, selected by a long carId, with a view that
 * shows them as a list of CarSettingGroup.
 */
package com.daltano.ecar.contract.car;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.carsetting.CarSettingGroup;

import java.util.List;

public interface CarSettingContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadCarSettings(Context context, long carId);
    }

    interface View extends BaseView {

        void showSettingGroups(List<CarSettingGroup> list);

    }
}
