/*
 * Runs the login screen's requests: password login, WeChat code login, and a two-step path into
 * the points mall in which fetchScoreMallToken gets a token and hands it to openScoreMall. Each
 * request is an RxJava chain built the same way: it goes through the same two HttpTransformers, is
 * subscribed with an HttpObserver over the shared view, and is registered through addDisposable.
 * Results reach the screen only through WxLoginContract.View callbacks. Password login is the only
 * request that writes to UserLoginStore.
 */
package com.daltano.ecar.presenter.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.daltano.ecar.R;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.login.WxLoginContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.WxLoginBean;
import com.daltano.ecar.core.Model.home.ScoreMallUrlBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

public class LoginPresenter extends BasePresenter<WxLoginContract.View> implements WxLoginContract.Presenter {
    private ApiRepository apiService;

    public LoginPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void bindFocusUnderline(final Context mContext, EditText edText) {
        // setOnFocusChangeListener holds a single listener, so this replaces any earlier one on
        // the field. Each focus change loads the selected or unselected underline drawable again.
        edText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.et_line_selected_color);
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the underline would have an empty rectangle and not show. The nulls clear any
                // left, top or right drawable on the field.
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
    public void login(Context mContext, String user, final String password) {
        // user and password are sent as given. The observer below captures password so it can
        // store it after a successful login.
        addDisposable(apiService.login(user, password)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // The cast expects the output of unwrapResponse to be a LoginBean. Any
                        // other type throws ClassCastException here.
                        handleLogin((LoginBean) o);
                    }

                    public void handleLogin(LoginBean data) {
                        // A null bean ends here with no store write and no callback. Otherwise the
                        // bean, the password as typed and the login type 1 are all saved before
                        // onLoginSuccess, so the view finds them already stored.
                        if (data != null) {
                            UserLoginStore.saveLoginInfo(mContext, data);
                            UserLoginStore.savePassword(mContext, password);
                            UserLoginStore.saveLoginType(mContext, 1);
                            view.onLoginSuccess(data);
                        }
                    }
                })
        );
    }

    @Override
    public void wxLogin(Context mContext, String code) {
        addDisposable(apiService.loginWeChat(code)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleWxLogin((WxLoginBean) o);
                    }

                    public void handleWxLogin(WxLoginBean data) {
                        // A bound account reaches onWxLoginSuccess with the bean and the code. An
                        // unbound one reaches onWxNotBound with the code only. Neither branch
                        // writes to UserLoginStore.
                        if (data.isIsBind()) {
                            view.onWxLoginSuccess(data, code);
                        } else {
                            view.onWxNotBound(code);
                        }
                    }
                })
        );
    }

    @Override
    public void fetchScoreMallToken(final Context mContext) {
        // This HttpObserver takes the context first, plus a message string, which is a different
        // constructor from the one the login requests use. openScoreMall uses the same one.
        addDisposable(apiService.getScoreMallToken()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(mContext, view, "正在前往积分商城") {
                    @Override
                    public void onNext(Object o) {
                        handleToken((String) o);
                    }

                    public void handleToken(String data) {
                        // A null or empty token stops here with no view callback. A non-empty one
                        // starts the second request, so a full run adds two disposables.
                        if (data != null && !"".equals(data)) {
                            openScoreMall(mContext, data);
                        }
                    }
                })
        );
    }

    @Override
    public void openScoreMall(Context mContext, String token) {
        // The token travels with every outcome. A non-empty value goes to openWebWithToken.
        // An empty or null value and a failed request both go to openMallWithToken. A null bean
        // calls nothing.
        addDisposable(apiService.getScoreMallUrl()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(mContext, view, "正在前往积分商城") {
                    @Override
                    public void onNext(Object o) {
                        handleMallUrl((ScoreMallUrlBean) o);
                    }

                    public void handleMallUrl(ScoreMallUrlBean data) {
                        if (data != null) {
                            if (data.getValue() != null && !"".equals(data.getValue())) {
                                view.openWebWithToken(data.getValue(), token);
                            } else {
                                view.openMallWithToken(token);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.openMallWithToken(token);
                    }
                })
        );
    }
}
