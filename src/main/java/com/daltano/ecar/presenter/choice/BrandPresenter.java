/*
 * Fetches the brand list from ApiRepository and hands it to the brand view. The request is piped
 * through the schedulers transformer and then the unwrap transformer. It is subscribed with an
 * HttpObserver built from the view and context, and the subscription is registered with
 * addDisposable.
 */
package com.daltano.ecar.presenter.choice;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.BrandContract;
import com.daltano.ecar.core.Model.choice.BrandListBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class BrandPresenter extends BasePresenter<BrandContract.View> implements BrandContract.Presenter {

    private ApiRepository apiService;

    public BrandPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadBrands(Context context) {
        addDisposable(apiService.getBrandList()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // The unwrapped payload is cast to a list of BrandListBean without
                        // checking the element type, so a list of other elements fails only where
                        // the view reads them as BrandListBean.
                        showBrands((List<BrandListBean>)response);
                    }

                    public void showBrands(List<BrandListBean> brands) {
                        view.showBrands(brands);
                    }
                }));
    }
}
