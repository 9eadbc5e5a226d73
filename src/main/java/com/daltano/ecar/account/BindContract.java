/*
 * Presenter and view pair for registering by phone: sendVerifyCode takes an image code and phone
 * and answers through onVerifyCodeSent with a ticket, which register then takes with the invite
 * code and SMS code; success arrives as onRegisterSuccess with the phone passed back.
 */
package com.daltano.ecar.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface BindContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void startCountdown(TextView textView);

        void sendVerifyCode(Context context, String imgCode, String phone);

        void bindFocusUnderline(Context context, EditText editText);

        void register(Context context, String inviteCode, String phone, String smsCode, String ticket);
    }

    interface View extends BaseView {

        void onVerifyCodeSent(String ticket);

        void onRegisterSuccess(LoginBean bean, String phone);
    }
}
