/*
 * Presenter and view pair for tying a phone to a profile: sendVerifyCode yields a ticket through
 * onVerifyCodeSent, and registerWithCode sends that ticket with the SMS code plus unionId, sex,
 * avatar and nickName. The view learns the result through onPhoneBound, which also gets the phone.
 */
package com.daltano.ecar.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.LoginBean;

public interface PhoneBindContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void startCountdown(TextView textView);

        void sendVerifyCode(Context context, String imgCode, String phone);

        void bindFocusUnderline(Context context, EditText editText);

        void registerWithCode(Context context, String phone, String smsCode, String ticket, String unionId, int sex, String avatar, String nickName);
    }

    interface View extends BaseView {

        void onVerifyCodeSent(String ticket);

        void onPhoneBound(LoginBean bean, String phone);
    }
}
