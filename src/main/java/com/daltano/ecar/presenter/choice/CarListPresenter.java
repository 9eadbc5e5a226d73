/*
 * Loads pages of cars for a brand and shows them on a CarListContract view, either replacing the
 * shown list or appending to it. Both methods send the identical getCarList request with the given
 * offset and amount. They differ only in the view method that receives the result.
 */
package com.daltano.ecar.presenter.choice;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.CarListContract;
import com.daltano.ecar.core.Model.choice.CarListBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class CarListPresenter extends BasePresenter<CarListContract.View> implements CarListContract.Presenter {

    private ApiRepository apiService;

    public CarListPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadCarListPage(Context context, String brand, int offset, int amount) {
        // offset and amount are passed through unchanged; working out the next page's offset is
        // left to the caller.
        addDisposable(apiService.getCarList(brand, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showCarList((List<CarListBean>)response);
                    }

                    public void showCarList(List<CarListBean> cars) {
                        view.showCarList(cars);
                    }
                }));
    }

    @Override
    public void loadSortedCarListPage(Context context, String car, int offset, int amount) {
        addDisposable(apiService.getCarList(car, offset, amount)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showSortedCarListPage((List<CarListBean>)response);
                    }

                    public void showSortedCarListPage(List<CarListBean> cars) {
                        // Adds the page through appendCarList instead of showCarList; the car
                        // argument fills the same getCarList slot as brand does in
                        // loadCarListPage.
                        view.appendCarList(cars);
                    }
                }));
    }
}
