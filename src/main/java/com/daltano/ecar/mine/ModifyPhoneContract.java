/*
 * Contract for changing the bound phone number in two steps: sendVerifyCode hands the view a
 * ticket through onVerifyCodeSent, and changePhone takes a ticket beside the phone and code;
 * startCountdown drives a TextView while the user waits.
 */
package com.daltano.ecar.mine;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.ModifyPhoneBean;

public interface ModifyPhoneContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void startCountdown(TextView textView);

        void sendVerifyCode(Context context, String imgCode, String phone);

        void changePhone(Context context, String phone, String code, String ticket);
    }

    interface View extends BaseView {

        void onVerifyCodeSent(String ticket);

        void onPhoneModified(ModifyPhoneBean bean);
    }
}
