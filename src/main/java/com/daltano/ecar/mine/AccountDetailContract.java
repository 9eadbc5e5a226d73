/*
 * Paged load of account records for one cardId: page and rows go in, and the refresh flag comes
 * back with either onAccountLoaded or onAccountError, so the view can tell which load answered.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.AccountDetailBean;

import java.util.List;

public interface AccountDetailContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadAccountDetails(Context context, boolean refresh, int page, int rows, String cardId);
    }

    interface View extends BaseView {

        void onAccountLoaded(List<AccountDetailBean> list, boolean refresh);

        void onAccountError(String message, boolean refresh);
    }
}
