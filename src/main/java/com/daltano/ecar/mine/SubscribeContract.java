/*
 * Contract for booking a shop visit: loadShops fills the view through onShopsLoaded, and
 * subscribeShop sends name, sex, shop id, time, phone and remark, answered by onSubscribeSuccess.
 * Sex is a String here, unlike the int in WishContract.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.SubscribeShopBean;
import com.daltano.ecar.core.Model.Mine.SubscribeSuccessBean;

import java.util.List;

public interface SubscribeContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void subscribeShop(Context context, String name, String sex, String shopId, String time, String phone, String remark);

        void loadShops(Context context);
    }

    interface View extends BaseView {

        void onSubscribeSuccess(SubscribeSuccessBean bean);

        void onShopsLoaded(List<SubscribeShopBean> shops);
    }
}
