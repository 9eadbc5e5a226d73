/*
 * Pairs a paged store presenter with a view that shows or appends CityStoreBean lists. Stores can
 * be looked up for one car by a long carId or near a position, and each lookup has a first-load
 * and a load-more method.
 */
package com.daltano.ecar.contract.home;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.home.CityStoreBean;

import java.util.List;

public interface CityStoreContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        /**
         * Arguments run page, pageSize, longitude, latitude, filter; the nearby variants are the
         * same without carId, and all four take longitude before latitude.
         */
        void loadStoresByCar(Context context, long carId, int page, int pageSize, double longitude, double latitude, String filter);

        void loadMoreStoresByCar(Context context, long carId, int page, int pageSize, double longitude, double latitude, String filter);

        void loadNearbyStores(Context context, int page, int pageSize, double longitude, double latitude, String filter);

        void loadMoreNearbyStores(Context context, int page, int pageSize, double longitude, double latitude, String filter);
    }

    interface View extends BaseView {

        void showCityStores(List<CityStoreBean> lists);

        void appendCityStores(List<CityStoreBean> lists);

    }
}
