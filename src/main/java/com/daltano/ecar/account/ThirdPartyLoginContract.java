/*
 * Presenter and view pair with two independent requests: registerStepTwo sends id, password, its
 * confirmation and phone and answers with onRegisterSuccess, while login sends phone and password
 * and answers with onLoginSuccess; both deliver a LoginBean.
 */
package com.daltano.ecar.account;

import android.content.Context;
import android.widget.EditText;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface ThirdPartyLoginContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void bindFocusUnderline(Context context, EditText editText);

        void registerStepTwo(Context context, String id, String password, String confirmPassword, String phone);

        void login(Context context, String phone, String password);
    }

    interface View extends BaseView {

        void onRegisterSuccess(LoginBean bean);

        void onLoginSuccess(LoginBean bean);
    }
}
