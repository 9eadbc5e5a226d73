/*
 * Presenter and view pair with two requests: startAliAuth takes a dir and answers with an
 * AliAuthBean through onAliAuthLoaded, and submitFeedback takes content and images as one string,
 * answered by onSuggestionSubmitted.
 */
package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.SuggesSuccessData;

public interface AuthContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void submitFeedback(Context context, String content, String images);

        void startAliAuth(Context context, String dir);
    }

    interface View extends BaseView {

        void onAliAuthLoaded(AliAuthBean bean);

        void onSuggestionSubmitted(SuggesSuccessData data);
    }
}
