/*
 * Loads brand data and car group data together for a filter view and shows them as one map, or
 * clears the filter when the load fails.
 */
package com.daltano.ecar.presenter.choice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.CarFilterContract;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import io.reactivex.Observable;

import java.util.HashMap;

public class ChoiceDataPresenter extends BasePresenter<CarFilterContract.View> implements CarFilterContract.Presenter {

    private ApiRepository apiService;

    public ChoiceDataPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadBrandAndCarList(Context context) {
        // both raw responses are combined into one map for the filter view
        addDisposable(Observable.zip(apiService.getBrandList(), apiService.getCarGroups(),
                (brandResponse, carResponse) -> {
                    // Observable.zip pairs the first emission of each source, so the map is built
                    // only once both requests have responded; an error from either source ends the
                    // stream without a map.
                    HashMap<String, Object> data = new HashMap<>(2);
                    // The view reads the data under these two keys. The values are the raw
                    // responses, because no unwrap transformer is applied in this chain.
                    data.put("choose_brand", brandResponse);
                    data.put("choose_car_list", carResponse);
                    return data;
                })
                .compose(HttpTransformers.schedulersTransformer())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showFilter((HashMap<String, Object>)response);
                    }

                    public void showFilter(HashMap<String, Object> data) {
                        view.showFilter(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the view's clearFilter is called, so a
                        // failed load also reaches the view directly.
                        super.onError(e);
                        view.clearFilter();
                    }
                }));
    }
}
