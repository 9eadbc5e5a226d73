/*
 * Presenter and view pair for password reset by SMS: sendVerifyCode answers with a ticket through
 * onVerifyCodeSent, resetPassword sends phone, code and that ticket, and onResetCodeVerified
 * receives the resulting LoginBean; startCountdown works on a TextView.
 */
package com.daltano.ecar.contract.login;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface LoginContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void bindFocusUnderline(Context context, EditText editText);

        void startCountdown(TextView textView);

        void sendVerifyCode(Context context, String imgCode, String phone);

        void resetPassword(Context context, String phone, String code, String ticket);
    }

    interface View extends BaseView {

        void onVerifyCodeSent(String ticket);

        void onResetCodeVerified(LoginBean bean);
    }
}
