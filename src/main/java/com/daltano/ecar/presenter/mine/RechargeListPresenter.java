/*
 * Loads one page of recharge records for a card and reports the list or the failure to the view.
 * loadRechargeList calls api.getRechargeRecords, applies the two HttpTransformers steps and
 * subscribes an HttpObserver. isRefresh is never sent to the server. It stays with the request
 * only so that both the success and the error callback can hand it back to the view.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.RechargeBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.RechargeListContract;

import java.util.List;

public class RechargeListPresenter extends BasePresenter<RechargeListContract.View> implements RechargeListContract.Presenter {
    private ApiRepository api;

    public RechargeListPresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void loadRechargeList(Context context, boolean isRefresh, int pageNum, int pageSize, String cardId) {
        // pageNum, pageSize and cardId are sent unchanged, so the caller decides the paging.
        addDisposable(api.getRechargeRecords(pageNum, pageSize, cardId)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<List<RechargeBean>>(view, context) {
                    @Override
                    public void onNext(List<RechargeBean> data) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after HttpObserver's own onError. The message comes from
                        // getMessage, so it is null when the Throwable carries none.
                        view.onRechargeError(e.getMessage(), isRefresh);

                    }

                    public void handleResult(List<RechargeBean> result) {
                        view.onRechargeLoaded(result, isRefresh);
                    }
                })
        );
    }


}
