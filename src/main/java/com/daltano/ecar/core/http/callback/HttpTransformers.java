/*
 * RxJava transformers for Retrofit calls. One subscribes on the IO scheduler and delivers on the
 * Android main thread. The other unwraps a BaseDataResponse into its data or into a typed
 * exception that HttpObserver later maps to a message. The 401 branch also clears the global
 * logged-in flag.
 */
package com.daltano.ecar.core.http.callback;

import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;
import com.daltano.ecar.core.http.exception.AutoLoginException;
import com.daltano.ecar.core.http.exception.NoHttpException;
import com.daltano.ecar.core.http.exception.ServerException;
import com.daltano.ecar.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class HttpTransformers {

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseDataResponse<T>, T> unwrapResponse() {
        return upstream -> upstream.flatMap(response -> {
            Observable<T> observable;
            // Network availability is checked first, so even a 200 response becomes
            // NoHttpException when the device reports no network at that moment.
            if (!AppUtils.isNetworkAvailable()) {
                observable = Observable.error(new NoHttpException(response.getMsg()));
            } else if (response.getHttpCode() == 200 && response.getData() != null) {
                observable = emitValue(response.getData());
            } else if (response.getHttpCode() == 401) {
                AppConfig.loggedIn = false;
                observable = Observable.error(new AutoLoginException(response.getMsg()));
            } else {
                observable = Observable.error(new ServerException(response.getMsg()));
            }
            return observable;
        });
    }

    private static <T> Observable<T> emitValue(T data) {
        // Emits the single value and then completes; an exception thrown while emitting is passed
        // to onError instead of escaping create.
        return Observable.create(emitter -> {
            try {
                emitter.onNext(data);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
