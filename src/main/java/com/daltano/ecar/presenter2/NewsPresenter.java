/*
 * Loads pages of news for the news view. loadNews hands a page to showNewsList, and loadMoreNews
 * hands the same request's result to appendNewsList. Both unwrap the response to a list of
 * NewsBean. Neither overrides onError, so a failed page is handled only by HttpObserver.
 */
package com.daltano.ecar.presenter2;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.home.NewsContract;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

  private ApiRepository apiService;

  public NewsPresenter(ApiRepository apiService){this.apiService = apiService;}

  @Override
  public void loadNews(Context ctx, int page, int pageSize) {
    // Page and page size go straight through; no page counter is kept here, so the caller decides
    // which page comes next.
    addDisposable(apiService.getNews(page, pageSize)
        .compose(HttpTransformers.schedulersTransformer())
        .compose(HttpTransformers.<List<NewsBean>>unwrapResponse())
        .subscribeWith(new HttpObserver<List<NewsBean>>(view, ctx) {
          @Override
          public void onNext(List<NewsBean> newsBeanList) {
            deliverNews(newsBeanList);
          }

          public void deliverNews(List<NewsBean> newsBeanList)
          {
            view.showNewsList(newsBeanList);
          }
        })
    );

  }

  @Override
  public void loadMoreNews(Context ctx, int page, int pageSize) {
    // Identical to loadNews up to the delivery step, so a change to the request must be made in
    // both.
    addDisposable(apiService.getNews(page, pageSize)
        .compose(HttpTransformers.schedulersTransformer())
        .compose(HttpTransformers.<List<NewsBean>>unwrapResponse())
        .subscribeWith(new HttpObserver<List<NewsBean>>(view, ctx) {
          @Override
          public void onNext(List<NewsBean> newsBeanList) {
            deliverNews(newsBeanList);
          }
          public void deliverNews(List<NewsBean> newsBeanList)
          {
            view.appendNewsList(newsBeanList);
          }
        })
    );
  }
}
