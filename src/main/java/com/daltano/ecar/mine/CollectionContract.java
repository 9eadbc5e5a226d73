/*
 * Paged load and removal of saved cars: loadCollections echoes refresh to onCollectionLoaded or
 * onCollectionError, and cancelCollection takes all ids in one string, reported through
 * onCollectionChanged.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.CollectionBean;

import java.util.List;

public interface CollectionContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadCollections(Context context, boolean refresh, int page, int rows);

        void cancelCollection(Context context, String ids);
    }

    interface View extends BaseView {

        void onCollectionLoaded(List<CollectionBean> list, boolean refresh);

        void onCollectionError(String message, boolean refresh);

        /**
         * Boxed Boolean, so it can be null.
         */
        void onCollectionChanged(Boolean changed);
    }
}
