package com.daltano.ecar.mine;

import android.content.Context;
import android.widget.EditText;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface PasswordLoginContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View2> {

        void bindFocusUnderline(Context context, EditText editText);

        void register(Context context, String id, String password, String confirmPassword);
    }

    interface View2 extends BaseView {

        void onLoginSuccess(LoginBean bean);

        void onLoginFailed(String message);
    }
}
