/*
 * Pairs a home page presenter with a view that has one show method per home section: news,
 * banners, hot cars, discounts, city stores and history. There is also showEmpty, and the
 * presenter can also check the version.
 */
package com.daltano.ecar.contract.home;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.home.BannerBean;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.core.Model.home.HistoryBean;
import com.daltano.ecar.core.Model.home.HotCarBean;
import com.daltano.ecar.core.Model.news.NewsBean;

import java.util.List;

public interface HomeContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        /**
         * tag is a String here, unlike the int tag in CarDetailListContract.
         */
        void loadHomeData(Context context, int page, int pageSize, String tag);

        void checkVersion(Context context);
    }

    interface View extends BaseView {

        void showNews(List<NewsBean> lists);

        void showBanners(List<BannerBean> lists);

        void showHotCars(List<HotCarBean> lists);

        void showDiscounts(List<String> lists);

        void showCityStoreList(List<CityStoreBean> lists);

        void showHistoryList(List<HistoryBean> lists);

        void showEmpty();
    }
}
