/*
 * Loads pages of CollectionBean entries and cancels entries by id. Page results and their errors
 * reach the view together with the caller's refresh flag. A cancel result goes to
 * onCollectionChanged and its error message goes to showMessage. Each request runs through the
 * shared HttpTransformers chain and an HttpObserver, registered with addDisposable.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.CollectionContract;
import com.daltano.ecar.core.Model.Mine.CollectionBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import java.util.List;

public class CollectionPresenter extends BasePresenter<CollectionContract.View> implements CollectionContract.Presenter {
    private ApiRepository apiService;

    public CollectionPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void loadCollections(final Context mContext, final boolean refresh, int page, int rows) {
        // page and rows are passed to getCollections as given.
        addDisposable(apiService.getCollections(page, rows)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // The generic cast is unchecked: only the List type is verified, not its
                        // elements.
                        handleCollections((List<CollectionBean>) o);
                    }

                    public void handleCollections(List<CollectionBean> data) {
                        view.onCollectionLoaded(data, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This runs after HttpObserver's handling. The message may be null, and
                        // refresh is the value this load was started with.
                        view.onCollectionError(e.getMessage(), refresh);
                    }
                })
        );
    }

    @Override
    public void cancelCollection(final Context mContext, String ids) {
        Log.d("Hg", "取消收藏!");
        // Cancelling goes through deleteCollect with the item ids. The resulting Boolean is passed on
        // as is, null included.
        addDisposable(apiService.deleteCollect(ids)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleCancel((Boolean) o);
                    }

                    public void handleCancel(Boolean data) {
                        view.onCollectionChanged(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // HttpObserver handles the error first, and then the message, possibly
                        // null, goes to showMessage. onCollectionChanged is not called.
                        view.showMessage(e.getMessage());
                    }
                })
        );
    }
}
