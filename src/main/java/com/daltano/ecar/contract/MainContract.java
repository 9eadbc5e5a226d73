/*
 * Declares the presenter and view pair for the main screen; the view side lets callers switch back
 * to the home tab and open the web mall with a token.
 */
package com.daltano.ecar.contract;

import com.daltano.ecar.base.view.BaseView;

public interface MainContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

    }

    interface View extends BaseView {

        void returnToHome(int position);

        void openWebWithToken(String url,String token);

        void openMallWithToken(String token);
    }
}
