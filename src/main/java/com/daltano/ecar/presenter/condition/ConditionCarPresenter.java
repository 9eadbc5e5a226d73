/*
 * Loads pages of cars for the condition screens and hands them to a ConditionContract view through
 * either showConditions or showSelectedConditions. Cars come from three ApiRepository calls:
 * getConditionCars by type, searchCars by a brand or type string, and getCarsByFinancePlane from a
 * map of finance filter values. Every method pipes its request through the schedulers and then
 * unwrap transformers into an HttpObserver registered with addDisposable. In every method, offset
 * and amount are passed through untouched for paging.
 */
package com.daltano.ecar.presenter.condition;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.condition.ConditionContract;
import com.daltano.ecar.core.Model.condition.ConditionCarBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;
import java.util.Map;

public class ConditionCarPresenter extends BasePresenter<ConditionContract.View> implements ConditionContract.Presenter {

    private ApiRepository apiService;

    public ConditionCarPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadCarList(Context context, String type, int offset, int amount) {
        // type is sent as given, with no check for null or empty.
        addDisposable(apiService.getConditionCars(type, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view,context) {

                    @Override
                    public void onNext(Object response) {
                        // The cast is unchecked, so a list of other elements is only caught where
                        // the view reads them as ConditionCarBean.
                        showConditions((List<ConditionCarBean>)response);
                    }

                    public void showConditions(List<ConditionCarBean> conditions) {
                        view.showConditions(conditions);
                    }
                }));
    }

    @Override
    public void loadSortedCarList(Context context, String type, int offset, int amount) {
        // Same request as loadCarList; the only difference is that the result goes to
        // showSelectedConditions.
        addDisposable(apiService.getConditionCars(type, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showSortedCarList((List<ConditionCarBean>)response);
                    }

                    public void showSortedCarList(List<ConditionCarBean> conditions) {
                        view.showSelectedConditions(conditions);
                    }
                }));
    }

    @Override
    public void loadFilteredCarList(Context context, Map<String, String> filter, int offset, int amount) {
        // The six filter values are read by these exact keys, and an absent key yields null, which
        // is passed on as that argument. A null filter map throws NullPointerException here,
        // before any request is made.
        String downPaymentRate = filter.get("downPayment");
        String downPaymentMin = filter.get("downPaymentAmountFrom");
        String downPaymentMax = filter.get("downPaymentAmountTo");
        String paymentMode = filter.get("stageCount");
        String monthRateMin = filter.get("monthDevoteFrom");
        String monthRateMax = filter.get("monthDevoteTo");
        // The values are passed by position in this order, so swapping two of them would send each
        // as the other's argument without any compile error, since all six are Strings.
        addDisposable(apiService.getCarsByFinancePlane(downPaymentRate, downPaymentMin, downPaymentMax, paymentMode, monthRateMin, monthRateMax, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showSelectedConditions((List<ConditionCarBean>)response);
                    }

                    public void showSelectedConditions(List<ConditionCarBean> conditions) {
                        view.showSelectedConditions(conditions);
                    }
                }));
    }

    @Override
    public void loadBrandCarList(Context context, String brand, int offset, int amount) {
        // searchCars gets a brand string here and a type string in loadPriceCarList, in the same
        // argument position.
        addDisposable(apiService.searchCars(brand, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view,context) {

                    @Override
                    public void onNext(Object response) {
                        showConditions((List<ConditionCarBean>)response);
                    }

                    public void showConditions(List<ConditionCarBean> conditions) {
                        view.showConditions(conditions);
                    }
                }));
    }

    @Override
    public void loadPriceCarList(Context context, String type, int offset, int amount) {
        // Same request shape as loadBrandCarList, but the page goes to showSelectedConditions
        // instead of showConditions.
        addDisposable(apiService.searchCars(type, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showSelectedConditions((List<ConditionCarBean>)response);
                    }

                    public void showSelectedConditions(List<ConditionCarBean> conditions) {
                        view.showSelectedConditions(conditions);
                    }
                }));
    }

    @Override
    public void loadFilteredCarListByPrice(Context context, Map<String, String> filter, int offset, int amount) {
        // Reads the same six keys as loadFilteredCarList and sends the same request; the
        // difference is that the result is shown through showConditions.
        String downPaymentRate = filter.get("downPayment");
        String downPaymentMin = filter.get("downPaymentAmountFrom");
        String downPaymentMax = filter.get("downPaymentAmountTo");
        String paymentMode = filter.get("stageCount");
        String monthRateMin = filter.get("monthDevoteFrom");
        String monthRateMax = filter.get("monthDevoteTo");
        addDisposable(apiService.getCarsByFinancePlane(downPaymentRate, downPaymentMin, downPaymentMax, paymentMode, monthRateMin, monthRateMax, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showConditions((List<ConditionCarBean>)response);
                    }

                    public void showConditions(List<ConditionCarBean> conditions) {
                        view.showConditions(conditions);
                    }
                }));
    }
}
