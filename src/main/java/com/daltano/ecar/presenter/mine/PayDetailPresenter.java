/*
 * Fetches the detail of one payment, keyed by an out-trade number, and passes it to the view.
 * loadPayDetail sends outTradeNo unchanged to api.getPayDetail and applies the two
 * HttpTransformers steps. An HttpObserver then forwards each MinePayDetailBean to
 * onPayDetailLoaded. Failures go only to HttpObserver's own onError, so this class makes no
 * separate error call to the view.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.MinePayDetailBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.PayDetailContract;

public class PayDetailPresenter extends BasePresenter<PayDetailContract.View> implements PayDetailContract.Presenter{
    private ApiRepository api;
    public PayDetailPresenter(ApiRepository api) {
        this.api = api;
    }
    @Override
    public void loadPayDetail(Context context, String outTradeNo) {
        addDisposable(api.getPayDetail(outTradeNo)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<MinePayDetailBean>(view,context) {
                    @Override
                    public void onNext(MinePayDetailBean bean) {
                        handleBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The bean is forwarded as received, with no null check, unlike
                    // PhonePresenter.changePhone.
                    public void handleBean(MinePayDetailBean bean) {
                        view.onPayDetailLoaded(bean);
                    }
                })
        );
    }

}
