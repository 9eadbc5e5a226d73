/*
 * Runs the phone-binding screen of a PhoneBindContract view: it sends an SMS verification code,
 * runs the resend countdown on a button, and submits phone, code, ticket and the wx details
 * through bindWxUnionId. A successful bind stores the session and wx data in UserLoginStore, marks
 * AppConfig.loggedIn, then calls onPhoneBound. sendVerifyCode and startCountdown are separate
 * calls, so the view decides their order; the countdown does not wait for the code request. Each
 * subscription is handed to addDisposable from BasePresenter.
 */
package com.daltano.ecar.presenter.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ecar.R;
import com.daltano.ecar.account.PhoneBindContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class RegisterPresenter extends BasePresenter<PhoneBindContract.View>
        implements PhoneBindContract.Presenter {

    /**
     * Set once by the constructor; both network calls here use it.
     */
    private ApiRepository apiService;

    public RegisterPresenter(ApiRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    public void startCountdown(TextView btn) {
        // Ticks start at once and repeat each second. aLong 0..60 maps to 60..0, so the button
        // stays disabled for about 60 s.
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> btn.setClickable(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Values are Long because interval emits longs and 60 - aLong stays long;
                        // the raw DisposableObserver makes this cast necessary.
                        showCountdown((Long) o);
                    }

                    public void showCountdown(Long count) {
                        // Shows the remaining seconds, e.g. 60s on the first tick and 0s on the
                        // last.
                        btn.setText(count + "s");
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {
                        // Runs once after the 0s tick, undoing the setClickable(false) done at
                        // subscription and restoring the fixed label. If the subscription is
                        // disposed first, this never runs and the button stays unclickable.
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
                        // A payload that is not a String makes this cast throw ClassCastException.
                        handleMessage((String) s);
                    }

                    public void handleMessage(String s) {
                        // The returned message reaches the view through onVerifyCodeSent.
                        RegisterPresenter.this.view.onVerifyCodeSent(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void bindFocusUnderline(Context context, EditText editText) {
        // On focus the selected drawable goes in the bottom slot, on blur the unselected one; each
        // is sized to its minimum width and height, because setCompoundDrawables draws with the
        // drawable's own bounds.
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
    public void registerWithCode(Context context, String phone, String smsCode, String ticket, String wxCode, int sex, String wxUrl, String wxName) {
        // ticket is only sent to the server. Locally only the bean, wxCode, type 2, the bind state
        // and the wx name and picture are saved.
        addDisposable(apiService.bindWxUnionId(phone, smsCode, ticket, wxCode, sex, wxUrl, wxName)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {
                    @Override
                    public void onNext(Object loginBean) {
                        handleBean((LoginBean) loginBean);
                    }

                    public void handleBean(LoginBean loginBean) {
                        // A null bean is ignored: nothing is stored and onPhoneBound is not
                        // called, so the view gets no success signal.
                        if (loginBean != null) {
                            Log.v("Hg", loginBean.toString());
                            UserLoginStore.saveLoginInfo(context, loginBean);
                            UserLoginStore.saveWxCode(context, wxCode);
                            UserLoginStore.saveLoginType(context, 2);
                            UserLoginStore.saveBindWxState(context, true);
                            UserLoginStore.saveWxNameAndPic(context, wxName, wxUrl);
                            // Set before onPhoneBound so the view already sees the logged-in
                            // state.
                            AppConfig.loggedIn = true;
                            // phone comes from the method arguments, not from the returned bean.
                            RegisterPresenter.this.view.onPhoneBound(loginBean, phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left to HttpObserver; onPhoneBound never fires for them.
                        super.onError(e);
                    }
                }));
    }

}
