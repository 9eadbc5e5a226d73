/*
 * Requests the city names as a plain list of strings, unwrapped from the response, and passes them
 * to showCities, with clearCities called instead when the request fails.
 */
package com.daltano.ecar.presenter2;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.home.SearchHistoryContract;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

/**
 * Fetches the city list and shows it in the view.
 */
public class SearchPresenter extends BasePresenter<SearchHistoryContract.View> implements
    SearchHistoryContract.Presenter{

  private ApiRepository apiService;
  public SearchPresenter(ApiRepository apiService){ this.apiService = apiService;}

  @Override
  public void loadCities(final Context ctx){
    // subscribeWith hands back the HttpObserver itself, and that is what addDisposable receives;
    // ctx reaches only the observer's constructor.
    addDisposable(apiService.getCities()
        .compose(HttpTransformers.schedulersTransformer())
        .compose(HttpTransformers.<List<String>>unwrapResponse())
        .subscribeWith(new HttpObserver<List<String>>(view, ctx) {
          @Override
          public void onNext(List<String> cities) { deliverCities(cities); }
          public void deliverCities(List<String> cities)
          {
            view.showCities(cities);
          }

          @Override
          public void onError(Throwable ex) {
            super.onError(ex);
            // On failure, after HttpObserver's handling, the view is told through clearCities.
            view.clearCities();
          }
        })
    );
  }

}
