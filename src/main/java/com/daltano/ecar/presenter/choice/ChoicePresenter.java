/*
 * Binds a CarSelectView to a presenter that only stores its ApiRepository; the class declares no
 * requests or other methods of its own.
 */
package com.daltano.ecar.presenter.choice;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.CarSelectPresenter;
import com.daltano.ecar.contract.car.CarSelectView;
import com.daltano.ecar.core.http.ApiRepository;

public class ChoicePresenter extends BasePresenter<CarSelectView> implements CarSelectPresenter {

    private ApiRepository apiService;

    public ChoicePresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }
}
