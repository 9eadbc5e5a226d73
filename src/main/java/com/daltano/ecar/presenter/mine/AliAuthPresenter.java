/*
 * Sends two unrelated requests: a feedback submission with content and images, and a getAliAuth
 * lookup for a dir value. Both use the shared pattern of an ApiRepository Observable, two
 * HttpTransformers and an HttpObserver over the view, registered with addDisposable. Each success
 * calls one view method with the unwrapped bean. A failure gets only HttpObserver's handling,
 * since both onError overrides just call super.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.AuthContract;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.SuggesSuccessData;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

public class AliAuthPresenter extends BasePresenter<AuthContract.View> implements AuthContract.Presenter {
    private ApiRepository apiService;

    public AliAuthPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void submitFeedback(final Context mContext, String content, String images) {
        // content and images go to submitSuggestion as given. The returned SuggesSuccessData is
        // handed to the view unchanged.
        addDisposable(apiService.submitSuggestion(content, images)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // A result that is not SuggesSuccessData throws ClassCastException at this
                        // cast.
                        handleFeedback((SuggesSuccessData) o);
                    }

                    public void handleFeedback(SuggesSuccessData data) {
                        view.onSuggestionSubmitted(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void startAliAuth(final Context mContext, String dir) {
        // The log holds a fixed tag and text; dir itself is not logged.
        Log.v("Hg", "阿里认证----");
        // The resulting AliAuthBean goes to onAliAuthLoaded.
        addDisposable(apiService.getAliAuth(dir)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // This is the same request and handling as ProfilePresenter.loadAliAuth,
                        // except that this class overrides onError, with only a call to super.
                        handleAliAuth((AliAuthBean) o);
                    }

                    public void handleAliAuth(AliAuthBean data) {
                        view.onAliAuthLoaded(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

}
