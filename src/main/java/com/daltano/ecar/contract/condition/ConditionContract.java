package com.daltano.ecar.contract.condition;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.condition.ConditionCarBean;

import java.util.List;

public interface ConditionContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter {

    }

    interface View extends BaseView {

        void showConditions(List<ConditionCarBean> lists);

        void showSelectedConditions(List<ConditionCarBean> lists);

    }
}
