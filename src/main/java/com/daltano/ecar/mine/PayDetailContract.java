/*
 * Contract for one payment's details: loadPayDetail takes a trade id, and the view receives a
 * MinePayDetailBean through onPayDetailLoaded.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.MinePayDetailBean;

public interface PayDetailContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadPayDetail(Context context, String tradeId);
    }

    interface View extends BaseView {

        void onPayDetailLoaded(MinePayDetailBean bean);
    }
}
