/*
 * Presenter and view pair for phone and password sign-in, sign-in by unionId, and a token step:
 * fetchScoreMallToken obtains a token that openScoreMall then takes.
 */
package com.daltano.ecar.contract.login;

import android.content.Context;
import android.widget.EditText;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.WxLoginBean;

public interface WxLoginContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void bindFocusUnderline(Context context, EditText editText);

        void login(Context context, String phone, String password);

        /**
         * The view has two answers that carry a wxCode: onWxLoginSuccess with a bean, and
         * onWxNotBound without one.
         */
        void wxLogin(Context context, String unionId);

        void fetchScoreMallToken(Context context);

        void openScoreMall(Context context, String token);
    }

    interface View extends BaseView {

        void onLoginSuccess(LoginBean bean);

        void onWxLoginSuccess(WxLoginBean bean, String wxCode);

        void onWxNotBound(String wxCode);

        void openWebWithToken(String url, String token);

        void openMallWithToken(String token);
    }
}
