/*
 * Handles logout, a version check with an update prompt, and binding or unbinding a Wx account.
 * Each method calls one ApiRepository endpoint, applies the two HttpTransformers steps and handles
 * the reply in an HttpObserver. Logout, bind and unbind write through UserLoginStore, and logout
 * also clears AppConfig.loggedIn, so this class changes login state that other code reads from
 * those static stores. checkVersion compares the server version with the installed one and hands
 * off to UpdateManager or AppUpdater, storing nothing.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.core.Model.Mine.VersionBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.mine.LogoutContract;
import com.daltano.ecar.utils.AppInfo;
import com.daltano.ecar.utils.AppUpdater;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UpdateManager;
import com.daltano.ecar.utils.UserLoginStore;

/**
 * 退出登录、版本检查、登录及刷新登录信息
 */
public class UserPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {
    /**
     * Set once by the constructor and used by all four request methods.
     */
    private ApiRepository api;

    public UserPresenter(ApiRepository api) {
        this.api = api;
    }

    @Override
    public void logout(final Context context) {
        addDisposable(api.logout()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<LogoutBean>(view, context) {
                    @Override
                    public void onNext(LogoutBean data) {
                        handleResult(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The view is told before local data is cleared. The login type is read before
                    // clearLoginInfo runs, so the check below uses the value stored at logout
                    // time. When that value equals 2 the Wx info is cleared as well; otherwise it
                    // is kept.
                    public void handleResult(LogoutBean result) {
                        view.onLogoutSuccess(result);
                        AppConfig.loggedIn = false;
                        int type = UserLoginStore.getLoginType(context);
                        UserLoginStore.clearLoginInfo(context);
                        if (type == 2) {
                            UserLoginStore.clearWxInfo(context);
                        }
                    }
                })
        );
    }


    @Override
    public void checkVersion(final Context context) {
        addDisposable(api.getVersion()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<VersionBean>(view, context) {
                    @Override
                    public void onNext(VersionBean data) {
                        handleVersion(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // If compareVersions returns 0 or more, only a toast is shown. If it returns
                    // less, forceDownload 1 picks UpdateManager.checkUpdate, and any other value,
                    // such as 0, picks AppUpdater.showUpdatePrompt. Both get the same versionDesc
                    // and URL.
                    public void handleVersion(VersionBean bean) {
                        // Compared part by part as numbers, so "1.3.0" is newer than "1.2.10".
                        String newVersion = bean.getVersion();
                        String oldVersion = AppInfo.getVersionName(context);
                        // The download address is built from the server's version string.
                        String url = AppConfig.serverUrl + "/common/apk/app_"+bean.getVersion()+".apk";
                        Log.v("Hg","最新版本---"+newVersion);
                        Log.v("Hg","本地版本---"+oldVersion);
                        Log.v("Hg","下载地址---"+url);

                        // compareVersions takes the installed version first and the server version
                        // second. A result of 0 or more means no update is offered.
                        if (AppInfo.compareVersions(oldVersion, newVersion) >= 0) {
                            ToastUtils.show( "已经是最新版本");
                        } else {
                            if (bean.getForceDownload() == 1) {
                                UpdateManager manager= new UpdateManager(context);
                                manager.setMessage(bean.getVersionDesc());
                                manager.setUrl(url);
                                manager.checkUpdate();
                            }else{
                                AppUpdater updater = new AppUpdater(context);
                                updater.setUpdateMessage(bean.getVersionDesc());
                                updater.setApkUrl(url);
                                updater.showUpdatePrompt();
                            }
                        }

                    }
                })
        );
    }

    @Override
    public void bindWx(final Context context, final String unionId, int sex, final String avatar, final String nickName) {
        addDisposable(api.wxLoginBindLogined(unionId, sex, avatar, nickName)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<LoginBean>(view, context) {
                    @Override
                    public void onNext(LoginBean data) {
                        handleLogin(data);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    public void handleLogin(LoginBean bean) {
                        // With a null bean nothing is stored and onWxBound is not called. On
                        // success, four things are saved before the view is told: the returned
                        // login info, unionId as the Wx code, a bind state of true, and the
                        // nickname with the avatar.
                        if (bean != null) {
                            Log.v("Hg",bean.toString());
                            UserLoginStore.saveLoginInfo(context, bean);
                            UserLoginStore.saveWxCode(context, unionId);
                            UserLoginStore.saveBindWxState(context, true);
                            UserLoginStore.saveWxNameAndPic(context, nickName,avatar);
                            view.onWxBound(bean);
                        }
                    }
                })
        );
    }

    @Override
    public void unbindWx(final Context context) {
        // Unlike the other methods, this observer overrides only onNext, so failures go straight
        // to HttpObserver's onError.
        addDisposable(api.unbindWx()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver<LoginBean>(view, context) {
                    @Override
                    public void onNext(LoginBean data) {
                        handleLogin(data);
                    }

                    public void handleLogin(LoginBean bean) {
                        // This undoes what bindWx stores. The Wx code is overwritten, the bind
                        // state is set to false and the Wx info is cleared; only then is the view
                        // told.
                        if (bean != null) {
                            UserLoginStore.saveWxCode(context, "");
                            UserLoginStore.saveLoginInfo(context, bean);
                            UserLoginStore.saveBindWxState(context, false);
                            UserLoginStore.clearWxInfo(context);
                            view.onWxUnbound();
                        }
                    }
                })
        );
    }


}
