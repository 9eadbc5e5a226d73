/*
 * Runs the main screen's login and score-mall requests against ApiRepository and reports to
 * MainContract.View. Each request uses the same chain: schedulersTransformer, then unwrapResponse,
 * then an HttpObserver whose onNext casts the payload to the expected type, and each subscription
 * is handed to addDisposable. Successful logins write through UserLoginStore and set the global
 * AppConfig.loggedIn. The score mall takes two requests in order, token then URL, with the token
 * carried into the second, and attachView adds a GoBackHome subscription on EventBus that forwards
 * the event type to the view.
 */
package com.daltano.ecar.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.app.EventBus;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.contract.MainContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.RxBus.GoBackHome;
import com.daltano.ecar.core.Model.WxLoginBean;
import com.daltano.ecar.core.Model.home.ScoreMallUrlBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

/**
 * Drives login with stored phone credentials or a WeChat code, and opening the score mall.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Set once in the constructor; every request in this class goes through it.
     */
    private ApiRepository apiService;

    public MainPresenter(ApiRepository apiService){
        this.apiService = apiService;
    }

    @Override
    public void attachView(MainContract.View view) {
        // Each attach registers another GoBackHome subscription through addDisposable.
        super.attachView(view);
        // Subscribed after super.attachView; the handler reads view at each event, so it reaches
        // the view attached here.
        subscribeGoBackHome();
    }

    @SuppressLint("CheckResult")
    private void subscribeGoBackHome() {
        addDisposable(
                EventBus.getInstance().toObservable(GoBackHome.class)
                .subscribe(home -> {
                    // Only the event's type reaches the view; the GoBackHome object is not kept.
                    view.returnToHome(home.getType());
                })
        );
    }

    /**
     * Sends the phone and password left by earlier logins; success only updates stored state and
     * the global flag, with no view callback.
     */
    public void autoLogin(Context context) {
        Log.d("Hg", "自动登录--手机号");
        // UserLoginStore returns an empty string, not null, for keys never written.
        String phone = UserLoginStore.getPhone(context);
        String password = UserLoginStore.getPassword(context);
        // If either stored value is empty, no request is made and nothing is reported to the view.
        if (UserLoginStore.isNotEmpty(phone)&& UserLoginStore.isNotEmpty(password)) {
            addDisposable(
                    apiService.login(phone,password)
                            .compose(HttpTransformers.schedulersTransformer())
                            .compose(HttpTransformers.unwrapResponse())
                            .subscribeWith(new HttpObserver(view,context) {
                                @Override
                                public void onNext(Object o) {
                                    // unwrapResponse has already run, so o is the payload; a
                                    // payload that is not a LoginBean throws ClassCastException
                                    // here.
                                    onLoginSuccess((LoginBean) o);
                                }

                                public void onLoginSuccess(LoginBean bean) {
                                    if (bean != null) {
                                        // saveLoginInfo leaves the password key alone, so the
                                        // stored password stays for the next autoLogin.
                                        UserLoginStore.saveLoginInfo(context,bean);
                                        // Login type 1 marks phone login; wxLogin stores 2.
                                        UserLoginStore.saveLoginType(context,1);
                                        // Set only on success and never cleared in this class;
                                        // wxLogin sets the same flag.
                                        AppConfig.loggedIn = true;
                                        Log.v("Hg", "登录信息---" + bean.toString());
                                    }
                                }
                            })
            );
        }
    }

    /**
     * The WeChat code and member info are stored only once the server returns a result.
     */
    public void wxLogin(Context context, String wxCode) {
        Log.d("Hg", "自动登录---微信登录");
        // Unlike autoLogin, nothing stored is checked first: the code is sent as given.
        addDisposable(apiService.loginWeChat(wxCode)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view,context) {
                    @Override
                    public void onNext(Object o) {
                        onWxLoginSuccess((WxLoginBean) o);
                    }

                    public void onWxLoginSuccess(WxLoginBean bean) {
                        if (bean != null) {
                            Log.v("Hg", "登录信息---" + bean.toString());
                            UserLoginStore.saveLoginType(context, 2);
                            UserLoginStore.saveWxCode(context, wxCode);
                            // saveWxMemberInfo returns early on a null member, so such a bean
                            // still marks a logged-in WeChat session while the profile keys stay
                            // as they were.
                            UserLoginStore.saveWxMemberInfo(context, bean.getMember());
                            // bind_wx and wx_code are among the keys clearWxInfo removes together.
                            UserLoginStore.saveBindWxState(context, true);
                            AppConfig.loggedIn = true;
                        }
                    }
                })
        );
    }

    /**
     * Two steps: fetch a token from getScoreMallToken, then resolve the mall URL in
     * openScoreMall.
     */
    public void fetchScoreMallToken(Context context) {
        addDisposable(apiService.getScoreMallToken()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(context, view, "正在前往积分商城") {
                    @Override
                    public void onNext(Object o) {
                        // The unwrapped payload is the token string itself.
                        onTokenReceived((String) o);
                    }

                    public void onTokenReceived(String token) {
                        // A null or empty token ends the flow without notifying the view.
                        if (token != null && !"".equals(token)) {
                            // Starts the second request; the token is captured for both its
                            // success and its error path.
                            MainPresenter.this.openScoreMall(context, token);
                            Log.v("Hg", "请求token");
                        }
                    }
                })
        );
    }

    /**
     * Fetches the mall URL and, unless a null bean arrives, ends in exactly one of
     * openWebWithToken or openMallWithToken.
     */
    public void openScoreMall(Context context, String token) {
        // This request takes no token; the token only travels on to the view.
        addDisposable(apiService.getScoreMallUrl()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(context, view, "正在前往积分商城") {
                    @Override
                    public void onNext(Object o) {
                        onScoreMallUrlReceived((ScoreMallUrlBean) o);
                    }

                    public void onScoreMallUrlReceived(ScoreMallUrlBean bean) {
                        // A null bean opens nothing, while an error still opens the mall.
                        if (bean != null) {
                            // A missing or empty URL falls back to openMallWithToken.
                            if (bean.getValue() == null || "".equals(bean.getValue())) {
                                MainPresenter.this.view.openMallWithToken(token);
                            } else {
                                // The view gets the URL from this request together with the token
                                // from the first one.
                                MainPresenter.this.view.openWebWithToken(bean.getValue(), token);
                                Log.v("Hg", "请求Url");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed URL lookup still opens the mall with the token, after the base
                        // observer handles the error.
                        super.onError(e);
                        MainPresenter.this.view.openMallWithToken(token);
                        Log.v("Hg", "请求Url失败");
                    }
                })
        );
    }
}
