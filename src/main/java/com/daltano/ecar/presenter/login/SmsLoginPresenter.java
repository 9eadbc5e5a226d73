/*
 * Logs in for a CaptchaContract view through bindWxUnlogged, sending phone, password and the wx
 * details in one request. On a non-null result it stores the session, wxCode, login type, bind
 * flag and wx name and picture in UserLoginStore, sets AppConfig.loggedIn, then calls
 * onLoginSuccess with the bean and the phone. bindFocusUnderline only swaps the bottom drawable of
 * an EditText as focus changes.
 */
package com.daltano.ecar.presenter.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;

import com.daltano.ecar.R;
import com.daltano.ecar.account.CaptchaContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

public class SmsLoginPresenter extends BasePresenter<CaptchaContract.View>
        implements CaptchaContract.Presenter {

    /**
     * Set once by the constructor and used only by loginWithCode.
     */
    private ApiRepository apiService;

    public SmsLoginPresenter(ApiRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    public void bindFocusUnderline(Context context, EditText editText) {
        // Selected underline on focus, unselected on blur; setBounds is needed because
        // setCompoundDrawables draws with the drawable's own bounds.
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
    public void loginWithCode(Context context, String phone, String password, String wxCode, int sex, String wxUrl, String wxName) {
        // The login type stored locally on success is always 2.
        addDisposable(apiService.bindWxUnlogged(phone, password, wxCode, sex, wxUrl, wxName)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {
                    @Override
                    public void onNext(Object loginBean) {
                        // A payload that is not a LoginBean makes this cast throw
                        // ClassCastException.
                        handleBean((LoginBean) loginBean);
                    }

                    public void handleBean(LoginBean loginBean) {
                        // A null bean is dropped: nothing is stored and onLoginSuccess is never
                        // called.
                        if (loginBean != null) {
                            Log.v("Hg", loginBean.toString());
                            // All store writes and AppConfig.loggedIn happen before
                            // onLoginSuccess, so the view already sees the new login state.
                            UserLoginStore.saveLoginInfo(context, loginBean);
                            // The wxCode passed in is what gets stored, not a value from the
                            // response; the password is sent but never stored locally here.
                            UserLoginStore.saveWxCode(context, wxCode);
                            UserLoginStore.saveLoginType(context, 2);
                            UserLoginStore.saveBindWxState(context, true);
                            UserLoginStore.saveWxNameAndPic(context, wxName, wxUrl);
                            AppConfig.loggedIn = true;
                            // phone is the argument given to loginWithCode, not a field of the
                            // bean.
                            SmsLoginPresenter.this.view.onLoginSuccess(loginBean, phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to HttpObserver only; onLoginSuccess is not called for them.
                        super.onError(e);
                    }
                }));
    }

}
