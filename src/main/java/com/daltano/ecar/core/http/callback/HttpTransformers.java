package com.daltano.ecar.core.http.callback;

import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;
import com.daltano.ecar.core.http.exception.AutoLoginException;
import com.daltano.ecar.core.http.exception.NoHttpException;
import com.daltano.ecar.core.http.exception.ServerException;
import com.daltano.ecar.utils.AppUtils;

import io.reactivex.k;
import io.reactivex.p;

public class HttpTransformers {

    public static <T>p<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.d.a.b())
                .observeOn(io.reactivex.android.b.a.a());
    }

    public static <T> p<BaseDataResponse<T>, T> unwrapResponse() {
        return upstream -> upstream.flatMap(response -> {
            k<T> observable;
            // Checked first, so even a 200 response becomes NoHttpException when the device
            // reports no network.
            if (!AppUtils.isNetworkAvailable()) {
                observable = k.error(new NoHttpException(response.getMsg()));
            } else if (response.getHttpCode() == 200 && response.getData() != null) {
                observable = emitValue(response.getData());
            } else if (response.getHttpCode() == 401) {
                // Reset before the error is raised. HttpObserver shows no message for
                // AutoLoginException.
                AppConfig.exiting = false;
                observable = k.error(new AutoLoginException(response.getMsg()));
            } else {
                observable = k.error(new ServerException(response.getMsg()));
            }
            return observable;
        });
    }

    private static <T> k<T> emitValue(T data) {
        // An exception thrown from onNext is passed on to onError instead of escaping the emitter.
        return k.create(emitter -> {
            try {
                emitter.onNext(data);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
