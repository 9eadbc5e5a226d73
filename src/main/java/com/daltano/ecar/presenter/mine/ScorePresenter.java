/*
 * Loads a page of score data and passes the result or the failure to the view. loadScore sends
 * page and rows to api.getScore unchanged and applies the two HttpTransformers steps. An
 * HttpObserver delivers the ScoreBean to onScoreLoaded or, on failure, calls onScoreError after
 * HttpObserver's own handling. isRefresh is not sent and is only echoed back in both callbacks.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.ScoreBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.ScoreContract;

public class ScorePresenter extends BasePresenter<ScoreContract.View> implements ScoreContract.Presenter {
    private ApiRepository api;

    public ScorePresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void loadScore(Context context, boolean isRefresh, int page, int rows) {
        addDisposable(api.getScore(page, rows)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<ScoreBean>(view, context) {
                    @Override
                    public void onNext(ScoreBean bean) {
                        handleBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage returns null when the Throwable has no message, so the view
                        // may receive null here.
                        view.onScoreError(e.getMessage(), isRefresh);
                    }

                    public void handleBean(ScoreBean bean) {
                        view.onScoreLoaded(bean, isRefresh);
                    }
                })
        );
    }


}
