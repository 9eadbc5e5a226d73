/*
 * Serves the car condition screen: it loads the list of condition groups and, for a JSON set of
 * chosen conditions, the number of matching cars. Both requests go through the schedulers and
 * unwrap transformers. Each result is cast and passed to the CarConditionContract view.
 */
package com.daltano.ecar.presenter.choice;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.car.CarConditionContract;
import com.daltano.ecar.core.Model.condition.CarConditionGroup;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class ConditionGroupPresenter extends BasePresenter<CarConditionContract.View> implements CarConditionContract.Presenter {

    private ApiRepository apiService;

    public ConditionGroupPresenter(ApiRepository apiService) {
        super();
        this.apiService = apiService;
    }

    @Override
    public void loadConditionGroups(Context context) {
        // getCarConditions takes no parameters, so repeated calls send the same request, and each
        // response goes to showConditionGroups.
        addDisposable(apiService.getCarConditions()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        showConditionGroups((List<CarConditionGroup>)response);
                    }

                    public void showConditionGroups(List<CarConditionGroup> data) {
                        view.showConditionGroups(data);
                    }
                }));
    }

    @Override
    public void loadConditionCount(Context context, String json) {
        // json is sent unchanged. The Integer result is delivered through showCarCount, and
        // a null payload passes the cast as null.
        addDisposable(apiService.getCarCountByParams(json)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {

                    @Override
                    public void onNext(Object response) {
                        // A payload of another numeric type, such as a Long, throws
                        // ClassCastException at this cast instead of reaching the view.
                        showConditionCount((Integer)response);
                    }

                    public void showConditionCount(Integer data) {
                        // The view method is showCarCount; this wrapper only forwards the value
                        // under a different name.
                        view.showCarCount(data);
                    }
                }));
    }
}
