/*
 * Sends the old password, the new password and the confirmation to modifyPassword. On success it
 * records the new password locally and clears the loggedIn flag before the view is told.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.ModifyPasswordContract;
import com.daltano.ecar.core.Model.Mine.ModifyPassBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.utils.UserLoginStore;

public class ChangePasswordPresenter extends BasePresenter<ModifyPasswordContract.View> implements ModifyPasswordContract.Presenter {
    private ApiRepository apiService;

    public ChangePasswordPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void changePassword(final Context mContext, String oldPassword, final String password, String confirmPassword) {
        // The local store and the loggedIn flag are both updated before onPasswordModified, so the
        // view sees them when it runs. On failure nothing is stored, and only HttpObserver's
        // handling runs.
        addDisposable(apiService.modifyPassword(oldPassword, password, confirmPassword)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // A result that is not a ModifyPassBean throws ClassCastException at this
                        // cast, before anything is stored.
                        handleModified((ModifyPassBean) o);
                    }

                    public void handleModified(ModifyPassBean data) {
                        // Only the new password is stored. oldPassword and confirmPassword are
                        // used only by the request.
                        UserLoginStore.savePassword(mContext, password);
                        // loggedIn is a static field of AppConfig, so this change is seen by every
                        // other reader in the process.
                        AppConfig.loggedIn = false;
                        view.onPasswordModified(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }
}
