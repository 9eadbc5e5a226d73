/*
 * Pairs a store presenter with a view that receives stores as String-to-Object maps, through show,
 * append and clear methods. Both loaders take a long store id and paging arguments.
 */
package com.daltano.ecar.contract.home;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

import java.util.HashMap;

public interface StoreContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        /**
         * rows is a long here but an int in loadStoreCars, so callers must match each signature.
         */
        void loadTopStoreAndCars(Context context, long id, int page, long rows);

        void loadStoreCars(Context context, long id, int page, int rows);
    }

    interface View extends BaseView {

        void showStores(HashMap<String,Object> map);

        void appendStores(HashMap<String,Object> map);

        void clearStores();
    }
}
