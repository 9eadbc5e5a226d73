/*
 * Turns a finance filter map into a count of matching cars and passes it to a CountContract view.
 * The six filter strings are read from the map and sent to getFinancePlaneCarCount. The Integer
 * result is forwarded to showCount.
 */
package com.daltano.ecar.presenter.condition;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.condition.CountContract;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.Map;

public class LoanPresenter extends BasePresenter<CountContract.View> implements CountContract.Presenter {

    private ApiRepository apiService;

    public LoanPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadLoanQuote(Context context, Map<String, String> filter) {
        // Keys are read by these exact names; a missing or renamed key arrives as null and is sent
        // on to getFinancePlaneCarCount unchanged.
        String downPaymentRate = filter.get("downPayment");
        String downPaymentMin = filter.get("downPaymentAmountFrom");
        String downPaymentMax = filter.get("downPaymentAmountTo");
        String paymentMode = filter.get("stageCount");
        String monthRateMin = filter.get("monthDevoteFrom");
        String monthRateMax = filter.get("monthDevoteTo");
        // No offset or amount is sent here, only the six Strings, in the same positional order as
        // the car-list finance queries in ConditionCarPresenter.
        addDisposable(apiService.getFinancePlaneCarCount(downPaymentRate, downPaymentMin, downPaymentMax, paymentMode, monthRateMin, monthRateMax)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // A null payload passes this cast and reaches showCount as null; a
                        // non-Integer payload throws ClassCastException.
                        showCount((Integer)response);
                    }

                    public void showCount(Integer number) {
                        view.showCount(number);
                    }
                }));
    }
}
