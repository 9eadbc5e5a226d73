/*
 * Contract for the profile screen, where each presenter request answers through its own view
 * callback: loadAliAuth with an AliAuthBean, changePhoto with a ChangePhotoBean, refreshProfile
 * with a LoginBean or onProfileRefreshFailed. The score-mall pair follows the same order as in
 * MainPresenter: fetchScoreMallToken leads to openScoreMall, which ends in openWebWithToken or
 * openMallWithToken.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.ChangePhotoBean;

public interface ProfileContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadAliAuth(Context context, String dir);

        void changePhoto(Context context, String url);

        void refreshProfile(Context context);

        void fetchScoreMallToken(Context context);

        void openScoreMall(Context context, String token);
    }

    interface View extends BaseView {

        void onAliAuthLoaded(AliAuthBean bean);

        void onAvatarChanged(ChangePhotoBean bean);

        void onProfileRefreshed(LoginBean bean);

        void onProfileRefreshFailed();

        void openWebWithToken(String url, String token);

        void openMallWithToken(String token);
    }
}
