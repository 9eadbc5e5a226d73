/*
 * Sends one share report request and hands the returned LogoutBean to the view. reportShare builds
 * an Rx chain from api.shareToFriend, applies the two HttpTransformers steps and subscribes an
 * HttpObserver. That observer's onNext forwards the bean, and its onError defers to HttpObserver.
 * The subscription is registered with the base presenter through addDisposable.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.LogoutConfirmContract;

public class LogoutPresenter extends BasePresenter<LogoutConfirmContract.View> implements LogoutConfirmContract.Presenter {
    /**
     * Set once by the constructor and used for the single request in this class.
     */
    private ApiRepository api;

    public LogoutPresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void reportShare(Context context) {
        // Calls shareToFriend and passes the result straight to the view. Unlike
        // UserPresenter.logout, no stored login data is cleared here.
        addDisposable(api.shareToFriend()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<LogoutBean>(view, context) {
                    @Override
                    public void onNext(LogoutBean bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Runs only from onNext, so the view gets no call from here when the request
                    // fails.
                    public void handleResult(LogoutBean bean) {
                        view.onShareReported(bean);
                    }
                })
        );
    }


}
