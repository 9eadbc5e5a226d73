/*
 * Checks a name and ID card number with the server. When the answer is true it stores both
 * locally, and then tells the view the result.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.ToggleContract;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

public class BindAccountPresenter extends BasePresenter<ToggleContract.View> implements ToggleContract.Presenter {
    private ApiRepository apiService;

    public BindAccountPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void authenticate(final Context mContext, String name, String idCard) {
        // name and idCard go to checkAuthentication unchanged. The observer captures them for the
        // store call.
        addDisposable(apiService.checkAuthentication(name, idCard)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean data) {
                        // The Boolean is unboxed here, so a null result throws
                        // NullPointerException. On false, the store is not touched and the view
                        // is told of the failure.
                        if (data) {
                            // Storing happens before onAuthResult, so a view reacting to true
                            // already finds the name and ID card in UserLoginStore.
                            UserLoginStore.saveNameAndIdCard(mContext, name, idCard);
                        }
                        view.onAuthResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This only defers to HttpObserver, so onAuthResult is not called when the
                        // request fails.
                        super.onError(e);
                    }
                })
        );
    }
}
