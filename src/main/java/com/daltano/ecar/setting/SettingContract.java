/*
 * Contract for fetching a score-mall token from settings, reported to the view through
 * onScoreMallTokenLoaded with the token or through onScoreMallTokenFailed.
 */
package com.daltano.ecar.setting;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

public interface SettingContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void fetchScoreMallToken(Context context);
    }

    interface View extends BaseView {

        void onScoreMallTokenLoaded(String token);

        void onScoreMallTokenFailed();
    }
}
