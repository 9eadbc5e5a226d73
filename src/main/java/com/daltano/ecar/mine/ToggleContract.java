package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

public interface ToggleContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View2> {

        void authenticate(Context context, String name, String idCard);
    }

    interface View2 extends BaseView {

        void onAuthResult(Boolean result);
    }

    interface View extends View2 {
    }
}
