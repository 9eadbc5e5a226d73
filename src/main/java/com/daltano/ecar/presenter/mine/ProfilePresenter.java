/*
 * Serves the profile screen with five requests: a getAliAuth lookup, an avatar change, a user info
 * refresh, and the two-step points mall entry in which fetchScoreMallToken passes a token to
 * openScoreMall. Each request is an ApiRepository Observable composed with two HttpTransformers,
 * subscribed with an HttpObserver and registered through addDisposable. The refresh is the only
 * request that writes to UserLoginStore. The mall path matches the one in LoginPresenter,
 * including how it handles an empty token and a failure.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.util.Log;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.ProfileContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.ChangePhotoBean;
import com.daltano.ecar.core.Model.home.ScoreMallUrlBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.utils.UserLoginStore;

public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {
    /**
     * Set once in the constructor. Every method here sends its request through it.
     */
    private ApiRepository apiService;

    public ProfilePresenter(ApiRepository repository) {
        apiService = repository;
    }


    @Override
    public void loadAliAuth(final Context mContext, String dir) {
        // There is no onError override here, so a failure gets only HttpObserver's handling and
        // onAliAuthLoaded is not called.
        addDisposable(apiService.getAliAuth(dir)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // A result of another type throws ClassCastException at this cast.
                        handleAliAuth((AliAuthBean) o);
                    }

                    public void handleAliAuth(AliAuthBean data) {
                        // The bean is passed on unchanged and nothing is stored.
                        view.onAliAuthLoaded(data);
                    }
                })
        );
    }

    @Override
    public void changePhoto(final Context mContext, String url) {
        // url goes to changeAvatar unchanged, and the returned ChangePhotoBean goes to
        // onAvatarChanged. With no onError override, a failure gets only HttpObserver's handling.
        addDisposable(apiService.changeAvatar(url)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        handleChangePhoto((ChangePhotoBean) o);
                    }

                    public void handleChangePhoto(ChangePhotoBean data) {
                        view.onAvatarChanged(data);
                    }
                })
        );
    }

    @Override
    public void refreshProfile(final Context mContext) {
        Log.v("Hg", "个人中心刷新");
        // Takes no input beyond the context. The server's user info replaces the stored login
        // info, which LoginPresenter's password login also writes through saveLoginInfo.
        addDisposable(apiService.getUserInfo()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // A result that is not a LoginBean throws ClassCastException at this cast,
                        // before the store or the view is touched.
                        handleProfile((LoginBean) o);
                    }

                    public void handleProfile(LoginBean data) {
                        // The store is updated only for a non-null bean, but onProfileRefreshed is
                        // called either way, so the view can receive null.
                        if (data != null) {
                            Log.v("Hg", "个人中心刷新,更新本地用户信息");
                            UserLoginStore.saveLoginInfo(mContext, data);
                        }
                        view.onProfileRefreshed(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the error path calls onProfileRefreshFailed here. The success path
                        // reports through onProfileRefreshed alone.
                        view.onProfileRefreshFailed();
                    }
                })
        );
    }

    @Override
    public void fetchScoreMallToken(final Context mContext) {
        // This HttpObserver takes the context first plus a message string, and openScoreMall
        // builds its observer the same way.
        addDisposable(apiService.getScoreMallToken()
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(mContext, view, "正在前往积分商城") {
                    @Override
                    public void onNext(Object o) {
                        // The token result is expected to be a String. Any other type throws
                        // ClassCastException at this cast.
                        handleToken((String) o);
                    }

                    public void handleToken(String data) {
                        // A null or empty token ends the chain with no view callback. Only a
                        // non-empty one starts the second request, so a full run registers two
                        // disposables.
                        if (data != null && !"".equals(data)) {
                            openScoreMall(mContext, data);
                        }
                    }
                })
        );
    }

    @Override
    public void openScoreMall(Context mContext, String token) {
        // A non-empty value goes to openWebWithToken together with the URL. An empty or null value
        // and a failed request both go to openMallWithToken. A null bean calls nothing.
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
                        // HttpObserver's handling runs before openMallWithToken, giving the same view
                        // callback as the empty-value branch.
                        super.onError(e);
                        view.openMallWithToken(token);
                    }
                })
        );
    }
}
