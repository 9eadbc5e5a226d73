/*
 * Presenter for the home contracts that takes an ApiRepository through its constructor and
 * inherits attach, detach and subscription handling from BasePresenter.
 */
package com.daltano.ecar.presenter;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.PresenterContract;
import com.daltano.ecar.contract.ViewContract;
import com.daltano.ecar.core.http.ApiRepository;

public class HomePresenter extends BasePresenter<ViewContract> implements PresenterContract {

    private ApiRepository apiService;
    public HomePresenter(ApiRepository apiService){
        this.apiService = apiService;
    }


}
