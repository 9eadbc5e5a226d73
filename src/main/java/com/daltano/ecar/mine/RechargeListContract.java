/*
 * Contract for a paged recharge list of one card: the refresh flag passed to loadRechargeList
 * comes back in both callbacks, so the view can tell a refresh from a further page.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.RechargeBean;

import java.util.List;

public interface RechargeListContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadRechargeList(Context context, boolean refresh, int page, int rows, String cardId);
    }

    interface View extends BaseView {

        void onRechargeLoaded(List<RechargeBean> list, boolean refresh);

        void onRechargeError(String message, boolean refresh);
    }
}
