/*
 * Backs the verification-code and password-reset screen. It styles input underlines on focus, runs
 * a 60-second countdown on the get-code button, requests a code ticket for a phone number, and
 * resets the password with phone, code and ticket. Every network call follows one pattern: an
 * ApiRepository Observable composed with two HttpTransformers and subscribed with an HttpObserver
 * over the view. Every subscription, the countdown included, goes to addDisposable. Results go out
 * only through LoginContract.View, and nothing is written to local storage.
 */
package com.daltano.ecar.presenter.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.R;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.login.LoginContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class VerifyCodePresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private ApiRepository apiService;

    public VerifyCodePresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void bindFocusUnderline(final Context mContext, EditText edText) {
        // Only one focus listener is kept per view, so this replaces an earlier one. Gaining focus
        // loads the selected underline and losing it loads the unselected one.
        edText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.et_line_selected_color);
                // setCompoundDrawables uses the bounds already set on the drawable, so they are
                // taken from its minimum size first; otherwise the underline would be zero-sized.
                // The nulls clear the other three sides.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                edText.setCompoundDrawables(null, null, null, drawable);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.et_line_unselect_color);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                edText.setCompoundDrawables(null, null, null, drawable);
            }
        });
    }

    @Override
    public void startCountdown(final TextView getCodeText) {
        // interval emits 0 at once and then once a second, and map turns n into 60 - n, so the
        // button shows 60s, 59s, 58s and so on. take(61) completes the stream after the 61st
        // value, about 60 seconds in. interval emits on RxJava's computation scheduler, hence
        // observeOn(mainThread) before setText. doOnSubscribe runs at subscription, so the button
        // is unclickable before the first tick.
        addDisposable(
                Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map(aLong -> 60 - aLong)
                        .doOnSubscribe(subscription -> {
                            // 倒计时期间禁止点击按钮
                            getCodeText.setClickable(false);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                updateCountdown(aLong);
                            }

                            public void updateCountdown(Long second) {
                                // The values arrive as 60, 59 and so on down to 0, so the last
                                // text is 0s. onComplete replaces it right after the 61st value.
                                getCodeText.setText(second + "s");
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                // 结束后恢复可点击
                                // 规定时间到后恢复初始状态
                                getCodeText.setClickable(true);
                                getCodeText.setText("获取");
                            }
                        })
        );
    }

    @Override
    public void sendVerifyCode(Context mContext, String imgCode, final String phone) {
        // imgCode and phone are sent in that order, and the reply is unwrapped to a plain String.
        addDisposable(apiService.getPasswordCode(imgCode, phone)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleTicket((String) o);
                    }

                    public void handleTicket(String ticket) {
                        // The ticket goes to the view unchanged. resetPassword below takes a
                        // ticket as its third argument, together with the phone and code.
                        view.onVerifyCodeSent(ticket);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The override only calls super, so a failure behaves as HttpObserver
                        // defines and the view gets no call from this class.
                        super.onError(e);
                    }
                })
        );
    }

    @Override
    public void resetPassword(Context mContext, String phone, String code, String ticket) {
        Log.v("Hg", "忘记密码---" + phone);
        // Reset goes through resetPassword. The returned LoginBean goes straight to onResetCodeVerified
        // and is not saved to UserLoginStore, unlike in LoginPresenter.login.
        addDisposable(apiService.resetPassword(phone, code, ticket)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // A result that is not a LoginBean throws ClassCastException at this cast.
                        // The bean otherwise reaches onResetCodeVerified unchanged.
                        handleReset((LoginBean) o);
                    }

                    public void handleReset(LoginBean data) {
                        view.onResetCodeVerified(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }
}
