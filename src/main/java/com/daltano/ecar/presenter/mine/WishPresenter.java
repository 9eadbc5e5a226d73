/*
 * Submits a wish form and loads a list of city strings. submitWish logs all six fields on one
 * verbose line under the tag Hg, then sends them to api.submitWish. loadWishList fetches strings
 * from api.getCities. Both methods apply the two HttpTransformers steps and report only success to
 * the view, leaving failures to HttpObserver's onError.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.WishSuccessBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.WishContract;

import java.util.List;

public class WishPresenter extends BasePresenter<WishContract.View> implements WishContract.Presenter {
    /**
     * Set once in the constructor and shared by both requests.
     */
    private ApiRepository api;

    public WishPresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void submitWish(final Context context, String name, int sex, String city, String car, String phone, String remark) {
        // The fields are joined with ---, and a null String shows as the text null. remark is
        // logged too, unlike in SubscribePresenter.subscribeShop.
        Log.v("Hg", name + "---" + sex + "---" + city + "---" + car + "---" + phone + "---" + remark);
        // sex is sent as an int, and the string fields are sent as given.
        addDisposable(api.submitWish(name, sex, city, car, phone, remark)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<WishSuccessBean>(view, context) {
                    @Override
                    public void onNext(WishSuccessBean bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The bean is forwarded as received, and no local state changes on a
                    // successful submit.
                    public void handleResult(WishSuccessBean bean) {
                        view.onWishSuccess(bean);
                    }
                })
        );
    }

    @Override
    public void loadWishList(Context context) {
        // The list comes from getCities, and its strings go to onWishListLoaded unchanged.
        addDisposable(api.getCities()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<List<String>>(view, context) {
                    @Override
                    public void onNext(List<String> data) {
                        handleList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The view receives the same list object that onNext got.
                    public void handleList(List<String> list) {
                        view.onWishListLoaded(list);
                    }
                })
        );
    }
}
