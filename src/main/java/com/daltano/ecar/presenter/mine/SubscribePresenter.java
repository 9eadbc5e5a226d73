/*
 * Sends a subscribe form for a shop and loads the list of shops. subscribeShop logs five of its
 * arguments at verbose level under the tag Hg, then sends all six to api.submitSubscribe.
 * loadShops fetches the list from api.getSubscribeShops. Both apply the two HttpTransformers steps
 * and report through an HttpObserver whose onError defers to HttpObserver, so the view gets only
 * success callbacks from here. The two methods share no state besides the api field and can be
 * called in either order.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.SubscribeShopBean;
import com.daltano.ecar.core.Model.Mine.SubscribeSuccessBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.SubscribeContract;

import java.util.List;

public class SubscribePresenter extends BasePresenter<SubscribeContract.View> implements SubscribeContract.Presenter {
    private ApiRepository api;

    public SubscribePresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void subscribeShop(final Context context, String name, String sex, String shopId, String time, String phone, String remark) {
        // Adding "" turns a null argument into the text null, so Log.v never receives a null
        // message. remark is not logged.
        Log.v("Hg", sex + "");
        Log.v("Hg", name + "");
        Log.v("Hg", phone + "");
        Log.v("Hg", shopId + "");
        Log.v("Hg", time + "");

        // The arguments go in the order name, sex, shopId, time, phone, remark, the same order as
        // this method's parameters. Swapping two of the Strings would still compile but would send
        // the wrong fields.
        addDisposable(api.submitSubscribe(name, sex, shopId, time, phone, remark)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<SubscribeSuccessBean>(view, context) {
                    @Override
                    public void onNext(SubscribeSuccessBean bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void handleResult(SubscribeSuccessBean bean) {
                        view.onSubscribeSuccess(bean);
                    }
                })
        );
    }

    @Override
    public void loadShops(Context context) {
        addDisposable(api.getSubscribeShops()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<List<SubscribeShopBean>>(view, context) {
                    @Override
                    public void onNext(List<SubscribeShopBean> datas) {
                        handleShops(datas);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The list is forwarded as received, with no sorting or filtering here.
                    public void handleShops(List<SubscribeShopBean> shops) {
                        view.onShopsLoaded(shops);
                    }
                })
        );
    }


}
