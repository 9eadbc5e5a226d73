/*
 * Loads one page of account detail records for a card and hands the list or the error message to
 * the view. The caller's refresh flag goes through both paths unchanged.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.AccountDetailContract;
import com.daltano.ecar.core.Model.Mine.AccountDetailBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class AccountDetailPresenter extends BasePresenter<AccountDetailContract.View> implements AccountDetailContract.Presenter {
    private ApiRepository apiService;

    public AccountDetailPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void loadAccountDetails(final Context mContext, final boolean refresh, int page, int rows, String cardId) {
        // page, rows and cardId go to getAccountDetails as given, with no range check here.
        addDisposable(apiService.getAccountDetails(page, rows, cardId)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // The generic cast is unchecked: only the List type is checked here, and a
                        // wrong element type fails only when an element is read.
                        handleAccounts((List<AccountDetailBean>) o);
                    }

                    public void handleAccounts(List<AccountDetailBean> data) {
                        view.onAccountLoaded(data, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The message passed here may be null.
                        view.onAccountError(e.getMessage(), refresh);
                    }
                })
        );
    }
}
