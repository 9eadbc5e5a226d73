/*
 * Fetches a score mall token for a settings view. A usable token is reported through
 * onScoreMallTokenLoaded, and a failed request through onScoreMallTokenFailed.
 */
package com.daltano.ecar.presenter.info;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.setting.SettingContract;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

public class InfoPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    private ApiRepository apiService;

    public InfoPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void fetchScoreMallToken(Context context) {
        addDisposable(apiService.getScoreMallToken()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // A payload that is not a String throws ClassCastException at this cast.
                        updateSetting((String)response);
                    }

                    public void updateSetting(String data) {
                        // A null or empty token is dropped: neither onScoreMallTokenLoaded nor
                        // onScoreMallTokenFailed is called, so the view sees no outcome for that
                        // response.
                        if(data != null && !"".equals(data)) {
                            Log.v("Hg", data);
                            view.onScoreMallTokenLoaded(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base HttpObserver error handling and gives the view its
                        // own failure callback.
                        view.onScoreMallTokenFailed();
                    }
                }));
    }
}
