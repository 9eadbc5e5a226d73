/*
 * Presenter and view pair for logout, version check and linking or unlinking an account by
 * unionId; checkVersion has no matching view call here, bindWx answers with a LoginBean and
 * unbindWx with no data.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;

public interface LogoutContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void logout(Context context);

        void checkVersion(Context context);

        void bindWx(Context context, String unionId, int sex, String avatar, String nickName);

        void unbindWx(Context context);
    }

    interface View extends BaseView {

        void onLogoutSuccess(LogoutBean bean);

        void onWxBound(LoginBean bean);

        void onWxUnbound();
    }
}
