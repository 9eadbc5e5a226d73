/*
 * Backs the change-phone screen with a resend countdown, a verify-code request and the phone
 * change itself. startCountdown is a local timer that touches only the given TextView.
 * sendVerifyCode and changePhone each call ApiRepository, apply the two HttpTransformers steps and
 * report success through an HttpObserver. The class keeps no values between calls, so the caller
 * passes the image code, phone, code and ticket each time.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.Mine.ModifyPhoneBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.ModifyPhoneContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.utils.UserLoginStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class PhonePresenter extends BasePresenter<ModifyPhoneContract.View> implements ModifyPhoneContract.Presenter {
    private ApiRepository api;

    public PhonePresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void startCountdown(final TextView textView) {
        // Emits at once, then once a second. take bounds the stream, so onComplete runs after 61
        // ticks unless an error ends it first.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60 + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        textView.setClickable(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        updateCountdownText(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        textView.setClickable(true);
                        textView.setText("获取");


                    }


                    public void updateCountdownText(Long s) {
                        textView.setText(s + "s");
                    }

                }));
    }

    @Override
    public void sendVerifyCode(final Context context, String imgCode, String phone) {
        addDisposable(api.getPhoneCode(imgCode, phone)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<String>(view, context) {
                    @Override
                    public void onNext(String result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The server's String reply is forwarded unchanged.
                    public void handleResult(String result) {
                        view.onVerifyCodeSent(result);
                    }
                })
        );
    }

    @Override
    public void changePhone(final Context context, String phone, String code, String ticket) {
        addDisposable(api.modifyPhone(phone, code, ticket)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<ModifyPhoneBean>(view, context) {
                    @Override
                    public void onNext(ModifyPhoneBean bean) {
                        handleBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    public void handleBean(ModifyPhoneBean bean) {
                        // A null bean skips both the store update and the view callback. The phone
                        // is saved and loggedIn cleared before onPhoneModified runs, so the view
                        // already sees the new state.
                        if (bean != null) {
                            UserLoginStore.savePhone(context, bean.getPhone());
                            AppConfig.loggedIn = false;
                            view.onPhoneModified(bean);
                        }

                    }
                })
        );
    }


}
