/*
 * Contract for a car wish: loadWishList supplies city names to onWishListLoaded, and submitWish
 * sends name, an int sex, city, car, phone and remark, answered by onWishSuccess.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.WishSuccessBean;

import java.util.List;

public interface WishContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void submitWish(Context context, String name, int sex, String city, String car, String phone, String remark);

        void loadWishList(Context context);
    }

    interface View extends BaseView {

        void onWishSuccess(WishSuccessBean bean);

        void onWishListLoaded(List<String> cities);
    }
}
