/*
 * Pairs a car brand presenter with its view: loadBrands is the request side, taking a Context, and
 * showBrands is the side that receives a list of BrandListBean.
 */
package com.daltano.ecar.contract.car;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.choice.BrandListBean;

import java.util.List;

public interface BrandContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadBrands(Context context);
    }

    interface View extends BaseView {

        void showBrands(List<BrandListBean> lists);

    }
}
