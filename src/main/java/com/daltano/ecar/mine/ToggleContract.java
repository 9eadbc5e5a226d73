/*
 * Contract for identity authentication: authenticate sends a name and an id card number, and the
 * view gets a Boolean through onAuthResult.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

public interface ToggleContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void authenticate(Context context, String name, String idCard);
    }

    interface View extends BaseView {

        void onAuthResult(Boolean result);
    }
}
