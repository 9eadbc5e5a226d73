/*
 * Pairs a CarDetailView with the CarDetailActions contract and keeps an ApiRepository, but issues
 * no requests and adds no methods beyond its constructor.
 */
package com.daltano.ecar.presenter.choice;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.choice.CarDetailActions;
import com.daltano.ecar.contract.car.CarDetailView;
import com.daltano.ecar.core.http.ApiRepository;

public class FilterPresenter extends BasePresenter<CarDetailView> implements CarDetailActions {

    private ApiRepository apiService;

    public FilterPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }
}
