/*
 * Pairs a paged news presenter with its view: loadNews and loadMoreNews take the same page and
 * pageSize, and the view has showNewsList and appendNewsList for NewsBean lists.
 */
package com.daltano.ecar.contract.home;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.news.NewsBean;

import java.util.List;

public interface NewsContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadNews(Context context, int page, int pageSize);

        void loadMoreNews(Context context, int page, int pageSize);
    }

    interface View extends BaseView {

        void showNewsList(List<NewsBean> lists);

        void appendNewsList(List<NewsBean> lists);

    }
}
