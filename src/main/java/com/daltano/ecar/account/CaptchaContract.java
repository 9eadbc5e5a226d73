/*
 * Presenter and view pair for signing in by phone and password while carrying profile data
 * (unionId, sex, avatar, nickName); loginWithCode is its one request and onLoginSuccess its one
 * answer, with the phone passed back.
 */
package com.daltano.ecar.account;

import android.content.Context;
import android.widget.EditText;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface CaptchaContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void bindFocusUnderline(Context context, EditText editText);

        void loginWithCode(Context context, String phone, String password, String unionId, int sex, String avatar, String nickName);
    }

    interface View extends BaseView {

        void onLoginSuccess(LoginBean bean, String phone);
    }
}
