/*
 * Contract for paged score records: loadScore takes a page, a row count and a refresh flag, which
 * both onScoreLoaded and onScoreError hand back to the view.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.ScoreBean;

public interface ScoreContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadScore(Context context, boolean refresh, int page, int rows);
    }

    interface View extends BaseView {

        void onScoreLoaded(ScoreBean bean, boolean refresh);

        void onScoreError(String message, boolean refresh);
    }
}
