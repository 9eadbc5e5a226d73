/*
 * Backs a BindContract registration screen: it requests an SMS code, runs a 60-second resend
 * countdown on a button, and registers with invite code, phone, SMS code and ticket. A successful
 * register call only forwards the result and the phone to onRegisterSuccess, so storing a session
 * or logging in is up to the view. Each Rx subscription goes to addDisposable from BasePresenter,
 * and the countdown's label updates are moved to the main thread with observeOn.
 */
package com.daltano.ecar.presenter.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.R;
import com.daltano.ecar.account.BindContract;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SmsRegisterPresenter extends BasePresenter<BindContract.View>
        implements BindContract.Presenter {

    /**
     * Set once by the constructor; sendVerifyCode and register both use it.
     */
    private ApiRepository apiService;

    public SmsRegisterPresenter(ApiRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    public void startCountdown(TextView btn) {
        // interval emits 0, 1, 2… once a second, starting at once. take(61) with 60 - aLong yields
        // 60 down to 0, so completion comes about 60 s after subscribing.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> btn.setClickable(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Each value is a Long from 60 down to 0; the raw DisposableObserver means
                        // the cast is needed to reach showCountdown.
                        showCountdown((Long) o);
                    }

                    public void showCountdown(Long count) {
                        // Label is the count followed by s, e.g. 45s fifteen seconds after
                        // subscribing.
                        btn.setText(count + "s");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the button that was disabled in doOnSubscribe. That step ran
                        // on the subscribing thread, before observeOn, while this one runs on the
                        // main thread. If the subscription is disposed before the last tick, this
                        // is skipped and the button stays unclickable.
                        btn.setClickable(true);
                        btn.setText("获取");
                    }
                }));
    }

    @Override
    public void sendVerifyCode(Context context, String imgCode, String phone) {
        addDisposable(apiService.getVerifyCode(imgCode, phone)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {
                    @Override
                    public void onNext(Object s) {
                        // The unwrapped payload must be a String, or this cast throws
                        // ClassCastException. Its text is passed to the view through onVerifyCodeSent.
                        handleMessage((String) s);
                    }

                    public void handleMessage(String s) {
                        SmsRegisterPresenter.this.view.onVerifyCodeSent(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void bindFocusUnderline(Context context, EditText editText) {
        // Focus swaps in the selected underline, blur the unselected one; each is given bounds
        // first so setCompoundDrawables has a size to draw.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.et_line_selected_color);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                editText.setCompoundDrawables(null, null, null, drawable);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.et_line_unselect_color);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                editText.setCompoundDrawables(null, null, null, drawable);
            }
        });
    }

    @Override
    public void register(Context context, String inviteCode, String phone, String smsCode, String ticket) {
        addDisposable(apiService.register(inviteCode, phone, smsCode, ticket)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {
                    @Override
                    public void onNext(Object loginBean) {
                        // A payload that is not a LoginBean makes this cast throw
                        // ClassCastException.
                        handleBean((LoginBean) loginBean);
                    }

                    // There is no null check here: a null bean still reaches onRegisterSuccess
                    // together with the phone.
                    public void handleBean(LoginBean loginBean) {
                        // The phone is handed to the view along with the bean; nothing
                        // is stored locally here.
                        SmsRegisterPresenter.this.view.onRegisterSuccess(loginBean, phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left to HttpObserver; onRegisterSuccess is not called for
                        // them.
                        super.onError(e);
                    }
                }));
    }

}
