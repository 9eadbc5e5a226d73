package com.daltano.ecar.contract.car;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.condition.CarConditionGroup;

import java.util.List;

public interface CarConditionContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showSelectedIndex(Integer index);

        void showConditionGroups(List<CarConditionGroup> groups);

    }
}
