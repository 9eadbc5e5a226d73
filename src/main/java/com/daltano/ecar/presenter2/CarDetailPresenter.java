/*
 * Loads one page of recommended cars for the car-detail view. The request carries page, rows and
 * tag, switches threads via schedulersTransformer and is unwrapped to a list. The list goes to
 * showCarDetails with the refresh flag; on failure showRefreshState gets the same flag.
 */
package com.daltano.ecar.presenter2;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.home.CarDetailListContract;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class CarDetailPresenter extends BasePresenter<CarDetailListContract.View> implements
    CarDetailListContract.Presenter{

  private ApiRepository apiService;
  public CarDetailPresenter(ApiRepository apiService){ this.apiService = apiService;}

  @Override
  public void loadCarDetails(Context ctx, final boolean refresh, int page, int rows, int tag){
    // refresh is captured by the anonymous observer and passed unchanged to whichever view
    // callback runs. subscribeWith hands back the HttpObserver itself, and that is what
    // addDisposable receives.
    addDisposable(apiService.getRecommendedCars(page, rows, tag)
        .compose(HttpTransformers.schedulersTransformer())
        .compose(HttpTransformers.<List<CarDetailBean>>unwrapResponse())
        .subscribeWith(new HttpObserver<List<CarDetailBean>>(view, ctx) {
          @Override
          public void onNext(List<CarDetailBean> carDetailBeanList) {
            deliverCarDetails(carDetailBeanList);
          }

          public void deliverCarDetails(List<CarDetailBean> carDetailBeans)
          {
           view.showCarDetails(carDetailBeans, refresh);
          }

          @Override
          public void onError(Throwable ex) {
            // HttpObserver's own error handling runs first, then the view is told which kind of
            // load failed.
            super.onError(ex);
            view.showRefreshState(refresh);
          }
        })
    );
  }
}
