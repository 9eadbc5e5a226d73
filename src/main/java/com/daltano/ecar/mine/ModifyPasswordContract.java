/*
 * Pairs the password-change presenter with its view: changePassword takes the old password and the
 * new one twice, and the view receives a ModifyPassBean through onPasswordModified.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.ModifyPassBean;

public interface ModifyPasswordContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void changePassword(Context context, String oldPassword, String password, String confirmPassword);
    }

    interface View extends BaseView {

        void onPasswordModified(ModifyPassBean bean);
    }
}
