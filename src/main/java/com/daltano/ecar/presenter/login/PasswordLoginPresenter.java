/*
 * Drives password login and the second registration step for a ThirdPartyLoginContract view,
 * sending every request through the injected ApiRepository. registerStepTwo posts the password for
 * a registered id, reports success, then chains into login with the same password, so one call can
 * produce onRegisterSuccess followed by onLoginSuccess. login stores the returned bean, the
 * password and a login type in UserLoginStore and sets the global AppConfig.loggedIn flag before
 * telling the view. bindFocusUnderline stands apart and only swaps an EditText's bottom drawable
 * as focus changes.
 */
package com.daltano.ecar.presenter.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;

import com.daltano.ecar.R;
import com.daltano.ecar.account.ThirdPartyLoginContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

public class PasswordLoginPresenter extends BasePresenter<ThirdPartyLoginContract.View>
        implements ThirdPartyLoginContract.Presenter {

    /**
     * Set once by the constructor; both requests in this class go through it.
     */
    private ApiRepository apiService;

    public PasswordLoginPresenter(ApiRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    public void bindFocusUnderline(Context context, EditText editText) {
        // Each focus change loads a fresh drawable and puts it in the bottom slot of the EditText:
        // the selected one when focused, the unselected one otherwise.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.et_line_selected_color);
                // setCompoundDrawables draws using the drawable's own bounds, so without this call
                // the underline would have zero size and not show.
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
    public void registerStepTwo(Context context, String id, String password, String confirmPassword, String phone) {
        // id goes only to this log line and to setPassword; phone is not sent here and is used
        // only by the login chained after success.
        Log.v("Hg", "注册第2部步---" + id);
        // On success the view gets onRegisterSuccess first, and only then is a login request
        // started, so two view callbacks follow in that order.
        addDisposable(apiService.setPassword(id, password, confirmPassword)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {
                    @Override
                    public void onNext(Object loginBean) {
                        // The HttpObserver is raw, so onNext receives Object; a payload that is
                        // not a LoginBean makes this cast throw ClassCastException.
                        handleBean((LoginBean) loginBean);
                    }

                    public void handleBean(LoginBean loginBean) {
                        PasswordLoginPresenter.this.view.onRegisterSuccess(loginBean);
                        // Logs in with the same phone and password just set, so a successful
                        // registration ends with the user signed in and stored locally.
                        login(context, phone, password);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are left entirely to HttpObserver; neither view callback fires
                        // for them.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void login(Context context, String phone, String password) {
        addDisposable(apiService.login(phone, password)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, context) {
                    @Override
                    public void onNext(Object loginBean) {
                        handleBean((LoginBean) loginBean);
                    }

                    public void handleBean(LoginBean loginBean) {
                        // Storage is skipped for a null bean, but onLoginSuccess below is
                        // still called, with null.
                        if (loginBean != null) {
                            UserLoginStore.saveLoginInfo(context, loginBean);
                            // The login type stored is 1 here, against 2 in the code-plus-wx
                            // flows.
                            UserLoginStore.savePassword(context, password);
                            UserLoginStore.saveLoginType(context, 1);
                            // Set before onLoginSuccess so the view already sees the logged-in
                            // state.
                            AppConfig.loggedIn = true;
                        }
                        PasswordLoginPresenter.this.view.onLoginSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
