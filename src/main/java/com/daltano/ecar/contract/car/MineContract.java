/*
 * Pairs a car detail presenter with its view, covering detail loading, financing options,
 * favourites and sharing. Favourite results come back as CollectSuccBean, sharing as LogoutBean,
 * and a separate Boolean flag has its own showFlag.
 */
package com.daltano.ecar.contract.car;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.CollectSuccBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.core.Model.home.CarFinancalConfig;

import java.util.List;

public interface MineContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        /**
         * Takes longitude before latitude; swapping the two doubles would still compile.
         */
        void loadCarDetail(Context context, long carId, double lng, double lat);

        void loadFinancingConfig(Context context);

        /**
         * carId is a String here but a long in addFavorite and loadCarDetail, so callers convert
         * between the two.
         */
        void removeFavorite(Context context, String carId);

        void addFavorite(Context context, long carId);

        void shareCar(Context context);
    }

    interface View extends BaseView {

        void showCollectResult(CollectSuccBean bean);//收藏/取消

        void showCarDetail(CarDetailBean bean);

        void showShareCarResult(LogoutBean bean);

        void showFlag(Boolean flag);

        void showFinancialConfigs(List<CarFinancalConfig> list);
    }
}
