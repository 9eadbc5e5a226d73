package com.daltano.ecar.mine;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.core.Model.Mine.AccountDetailBean;

import java.util.List;

public interface AccountDetailContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View2> {

        void loadAccountDetails(Context context, boolean refresh, int page, int rows, String cardId);
    }

    interface View2 extends BaseView {

        void onAccountLoaded(List<AccountDetailBean> list, boolean refresh);

        void onAccountError(String message, boolean refresh);
    }

    interface View extends View2 {
    }
}
