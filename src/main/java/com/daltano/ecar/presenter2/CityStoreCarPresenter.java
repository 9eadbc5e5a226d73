/*
 * Loads a city's store header together with a page of its cars and hands both to the store view as
 * one map. Each loader zips getCityDetail, which takes its coordinates from MyApplication, with
 * getCityDetailCars, so the view gets both responses together or neither. loadTopStoreAndCars
 * passes the map to showStores and loadStoreCars passes it to appendStores. Both call clearStores
 * when the zipped stream fails.
 */
package com.daltano.ecar.presenter2;

import android.annotation.SuppressLint;
import android.content.Context;

import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.home.StoreContract;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import io.reactivex.Observable;

import java.util.HashMap;

public class CityStoreCarPresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {

    private ApiRepository apiService;

    public CityStoreCarPresenter(ApiRepository apiService){this.apiService = apiService;}

    @SuppressLint("CheckResult")
    @Override
    public void loadTopStoreAndCars(Context ctx, long id, int page, long rows) {
        // zip pairs the nth response of one request with the nth of the other. If either request
        // errors, the combined stream errors and onError runs, so the view never receives a map
        // holding only one part.
        addDisposable(Observable.zip(
            apiService.getCityDetail(id, MyApplication.Longitude, MyApplication.Latitude),
            apiService.getCityDetailCars(id, page, rows),
            (cityDetailResponse, cityDetailCarResponse) -> {
                // The map holds the responses as ApiRepository returns them, not unwrapped, under
                // the keys city_store_top and city_store_car. The view must read them back by
                // these exact keys and cast them itself.
                HashMap<String, Object> map = new HashMap<>(2);
                map.put("city_store_top", cityDetailResponse);
                map.put("city_store_car", cityDetailCarResponse);
                return map;
            })
            .compose(HttpTransformers.schedulersTransformer())
            .subscribeWith(new HttpObserver<HashMap<String, Object>>(view, ctx) {
                @Override
                public void onNext(HashMap<String, Object> stringObjectHashMap) {
                    deliverStoreMap(stringObjectHashMap);
                }

                public void deliverStoreMap(HashMap<String, Object> stringObjectHashMap) {
                    view.showStores(stringObjectHashMap);
                }

                @Override
                public void onError(Throwable ex) {
                    // HttpObserver's handling runs first, then the view drops its stores.
                    super.onError(ex);
                    view.clearStores();
                }
            }));
    }

    /**
     * Same pair of requests as loadTopStoreAndCars, but rows is an int here and the results go to
     * appendStores.
     */
    @Override
    public void loadStoreCars(Context ctx, long id, int page, int rows) {
        addDisposable(Observable.zip(
             apiService.getCityDetail(id, MyApplication.Longitude, MyApplication.Latitude),
            apiService.getCityDetailCars(id, page, rows),
            (cityDetailResponse, cityDetailCarResponse) -> {
                // Same keys as in loadTopStoreAndCars, so the view can read either map the same
                // way.
                HashMap<String, Object> map = new HashMap<>(2);
                map.put("city_store_top", cityDetailResponse);
                map.put("city_store_car", cityDetailCarResponse);
                return map;
            })
            .compose(HttpTransformers.schedulersTransformer())
            .subscribeWith(new HttpObserver<HashMap<String, Object>>(view, ctx) {
                @Override
                public void onNext(HashMap<String, Object> stringObjectHashMap) {
                    deliverStoreMap(stringObjectHashMap);
                }

                public void deliverStoreMap(HashMap<String, Object> stringObjectHashMap) {
                    view.appendStores(stringObjectHashMap);
                }

                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                    // A failed append also clears the stores, not just the page being added.
                    view.clearStores();
                }
            }));
    }
}
