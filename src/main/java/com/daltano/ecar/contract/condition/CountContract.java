/*
 * Pairs a presenter that requests a loan quote from a String filter map with a view that receives
 * an Integer through showCount.
 */
package com.daltano.ecar.contract.condition;

import android.content.Context;

import com.daltano.ecar.base.view.BaseView;

import java.util.Map;

public interface CountContract {

    interface Presenter extends com.daltano.ecar.base.presenter.Presenter<View> {

        void loadLoanQuote(Context context, Map<String, String> filter);
    }

    interface View extends BaseView {

        void showCount(Integer i);

    }
}
