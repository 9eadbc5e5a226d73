/*
 * Presenter and view pair with one request, reportShare, whose answer arrives as onShareReported
 * with a LogoutBean.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.LogoutBean;

public interface LogoutConfirmContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void reportShare(Context context);
    }

    interface View extends BaseView {

        void onShareReported(LogoutBean bean);
    }
}
