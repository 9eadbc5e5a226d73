/*
 * Fetches the setting groups for one car by id and passes them to a CarSettingContract view. It
 * uses the same pipeline as the other presenters: schedulers transformer, unwrap transformer, an
 * HttpObserver, and addDisposable.
 */
package com.daltano.ecar.presenter.choice;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.CarSettingContract;
import com.daltano.ecar.core.Model.carsetting.CarSettingGroup;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class CarSettingPresenter extends BasePresenter<CarSettingContract.View> implements CarSettingContract.Presenter {

    private ApiRepository apiService;

    public CarSettingPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadCarSettings(Context context, long carId) {
        addDisposable(apiService.getCarSettings(carId)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // The payload is cast, unchecked, to a list of CarSettingGroup; a failed
                        // request is left to the base HttpObserver, as no onError override is
                        // given.
                        showSettingGroups((List<CarSettingGroup>)response);
                    }

                    public void showSettingGroups(List<CarSettingGroup> data) {
                        view.showSettingGroups(data);
                    }
                }));
    }
}
