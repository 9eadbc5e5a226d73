/*
 * Fetches pages of city stores, either for one car or with no car, and feeds them to the
 * city-store view. Every request passes the page, page size and filter through and takes
 * coordinates from MyApplication. It then switches threads and is unwrapped to a list of
 * CityStoreBean before the observer hands it on. None of the four observers overrides onError, so
 * failures are left to HttpObserver and the view gets no store callback.
 */
package com.daltano.ecar.presenter2;

import android.content.Context;

import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.home.CityStoreContract;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

/**
 * Four loaders over two endpoints, one by car id and one nearby. In each pair the plain variant
 * calls showCityStores and the loadMore variant calls appendCityStores; the requests are otherwise
 * identical.
 */
public class CityStorePresenter extends BasePresenter<CityStoreContract.View> implements
    CityStoreContract.Presenter {

    /**
     * Set once in the constructor; every loader builds its request from it.
     */
    private ApiRepository apiService;

    public CityStorePresenter(ApiRepository apiService) {
        this.apiService = apiService;
    }

  /**
   * Requests one page of stores for carId and passes it to showCityStores.
   */
  @Override
  public void loadStoresByCar(Context ctx, final long carId, int page, int pageSize,
      double longitude, double latitude, String filter) {
    // unwrapResponse must come before subscribeWith because the observer is typed for the bare
    // List<CityStoreBean>, not the wrapped response.
    addDisposable(apiService.getCityStoresByCarId("",carId, page, pageSize, MyApplication.Longitude, MyApplication.Latitude, filter)
        .compose(HttpTransformers.schedulersTransformer())
        .compose(HttpTransformers.<List<CityStoreBean>>unwrapResponse())
        .subscribeWith(new HttpObserver<List<CityStoreBean>>(view, ctx) {
          @Override
          public void onNext(List<CityStoreBean> cityStoreBeanList) {
            // onNext only forwards to deliverCityStores. That method belongs to the anonymous
            // observer, so nothing outside it can call it.
            deliverCityStores(cityStoreBeanList);
          }

          public void deliverCityStores(List<CityStoreBean> cityStoreBeans)
          {
            view.showCityStores(cityStoreBeans);
          }
        })
    );
  }

  /**
   * Same request as loadStoresByCar, but the results go to appendCityStores.
   */
  @Override
  public void loadMoreStoresByCar(Context ctx, final long carId, int page, int pageSize,
      double longitude, double latitude, String filter) {
    // Differs from loadStoresByCar only in the view method reached from deliverCityStores, so a
    // change to the request must be made in both.
    addDisposable(apiService.getCityStoresByCarId("",carId, page, pageSize, MyApplication.Longitude, MyApplication.Latitude, filter)
        .compose(HttpTransformers.schedulersTransformer())
        .compose(HttpTransformers.<List<CityStoreBean>>unwrapResponse())
        .subscribeWith(new HttpObserver<List<CityStoreBean>>(view, ctx) {
          @Override
          public void onNext(List<CityStoreBean> cityStoreBeanList) {
            deliverCityStores(cityStoreBeanList);
          }

          public void deliverCityStores(List<CityStoreBean> cityStoreBeans)
          {
            view.appendCityStores(cityStoreBeans);
          }
        })
    );
  }



    /**
     * Same as loadStoresByCar, but through getCityStores with no car id.
     */
    @Override
    public void loadNearbyStores(Context ctx, int page, int pageSize,
        double longitude, double latitude, String filter) {
        // getCityStores takes the same arguments as getCityStoresByCarId, minus the car id.
        addDisposable(apiService.getCityStores("", page, pageSize, MyApplication.Longitude, MyApplication.Latitude, filter)
            .compose(HttpTransformers.schedulersTransformer())
            .compose(HttpTransformers.<List<CityStoreBean>>unwrapResponse())
            .subscribeWith(new HttpObserver<List<CityStoreBean>>(view, ctx) {
                @Override
                public void onNext(List<CityStoreBean> cityStoreBeanList) {
                    deliverCityStores(cityStoreBeanList);
                }

                public void deliverCityStores(List<CityStoreBean> cityStoreBeans)
                {
                    view.showCityStores(cityStoreBeans);
                }
            })
        );
    }

    /**
     * No page number is tracked in this presenter; the caller must pass the next page itself.
     */
    @Override
    public void loadMoreNearbyStores(Context ctx, int page, int pageSize, double longitude,
        double latitude, String filter) {
        addDisposable(apiService.getCityStores("", page, pageSize, MyApplication.Longitude, MyApplication.Latitude, filter)
            .compose(HttpTransformers.schedulersTransformer())
            .compose(HttpTransformers.<List<CityStoreBean>>unwrapResponse())
            .subscribeWith(new HttpObserver<List<CityStoreBean>>(view, ctx) {
                @Override
                public void onNext(List<CityStoreBean> cityStoreBeanList) {
                    deliverCityStores(cityStoreBeanList);
                }

                public void deliverCityStores(List<CityStoreBean> cityStoreBeans)
                {
                    // An empty list still reaches appendCityStores; nothing here checks for an
                    // empty page.
                    view.appendCityStores(cityStoreBeans);
                }
            })
        );
    }
}
