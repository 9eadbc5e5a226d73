/*
 * Contract for setting a password by account id: setPassword takes the password and its
 * confirmation, and the view gets a LoginBean through onPasswordReset or a message through
 * onPasswordResetFailed; bindFocusUnderline works on an EditText.
 */
package com.daltano.ecar.mine;

import android.content.Context;
import android.widget.EditText;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface PasswordLoginContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void bindFocusUnderline(Context context, EditText editText);

        void setPassword(Context context, String id, String password, String confirmPassword);
    }

    interface View extends BaseView {

        void onPasswordReset(LoginBean bean);

        void onPasswordResetFailed(String message);
    }
}
