/*
 * Loads a car's detail and financing configs, adds or removes the car as a favorite, and sends a
 * share request, reporting each result to a MineContract view. Every method follows one pattern:
 * an ApiRepository call, the schedulers and then unwrap transformers, and an HttpObserver whose
 * onNext casts the payload to the expected type and forwards it. The only chained call is that a
 * detail response triggers loadFinancingConfig, so one loadCarDetail produces two requests;
 * loadFinancingConfig can also be called on its own.
 */
package com.daltano.ecar.presenter.choice;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.MineContract;
import com.daltano.ecar.core.Model.Mine.CollectSuccBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.core.Model.home.CarFinancalConfig;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

/**
 * Drives the car detail screen. Detail, financing configs, favorites and the share report each run as a
 * separate request passed to addDisposable.
 */
public class CarDetailPresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    private ApiRepository apiService;

    public CarDetailPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadCarDetail(Context context, long carId, double longitude, double latitude) {
        // carId, longitude and latitude are passed straight to getCarDetail; no range or null
        // check is made here.
        addDisposable(apiService.getCarDetail(carId, longitude, latitude)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // A payload that is not a CarDetailBean throws ClassCastException here,
                        // before the view is updated or the financing request is sent.
                        showCarDetail((CarDetailBean)response);
                    }

                    public void showCarDetail(CarDetailBean carDetail) {
                        view.showCarDetail(carDetail);
                        // the financing options are fetched once the detail has arrived
                        loadFinancingConfig(context);
                    }
                }));
    }

    @Override
    public void loadFinancingConfig(Context context) {
        addDisposable(apiService.getFinancialConfigs()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // The config list goes to showFinancialConfigs; every further
                        // loadCarDetail sends this request again, so the view may receive the list
                        // more than once.
                        showFinancingConfig((List<CarFinancalConfig>)response);
                    }

                    public void showFinancingConfig(List<CarFinancalConfig> configs) {
                        view.showFinancialConfigs(configs);
                    }
                }));
    }

    @Override
    public void removeFavorite(Context context, String carId) {
        // Debug log only; it has no effect on the request.
        Log.d("Hg", "取消收藏!");
        addDisposable(apiService.deleteCollect(carId)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // The unwrapped result is taken as a Boolean and passed to showFlag
                        // unchanged, null included.
                        showFlag((Boolean)response);
                    }

                    public void showFlag(Boolean data) {
                        view.showFlag(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base HttpObserver error handling first, then also shows the
                        // exception message on the view; getMessage can return null for an
                        // exception built without a message.
                        super.onError(e);
                        view.showMessage(e.getMessage());
                    }
                }));
    }

    @Override
    public void addFavorite(Context context, long carId) {
        Log.d("Hg", "收藏!");
        addDisposable(apiService.addCollect(carId)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showCollectResult((CollectSuccBean)response);
                    }

                    public void showCollectResult(CollectSuccBean data) {
                        view.showCollectResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs, so a failed add gets no view call of its
                        // own, unlike removeFavorite, which also shows the message.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void shareCar(Context context) {
        addDisposable(apiService.shareCar()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showShareCarResult((LogoutBean)response);
                    }

                    public void showShareCarResult(LogoutBean data) {
                        view.showShareCarResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in addFavorite, a failed share request is left entirely to the base
                        // HttpObserver handling.
                        super.onError(e);
                    }
                }));
    }
}
