/*
 * Backs a password-setting step. It styles input underlines on focus and sends an id with a
 * password and its confirmation to setPassword. The resulting bean or the error message goes to
 * the view. Nothing is stored locally, and the subscription is registered with addDisposable.
 */
package com.daltano.ecar.presenter.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.EditText;

import com.daltano.ecar.R;
import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.PasswordLoginContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.core.http.callback.HttpTransformers;

public class RegisterPresenter extends BasePresenter<PasswordLoginContract.View> implements PasswordLoginContract.Presenter {
    /**
     * Set once in the constructor and used only by setPassword.
     */
    private ApiRepository apiService;

    public RegisterPresenter(ApiRepository repository) {
        apiService = repository;
    }

    @Override
    public void bindFocusUnderline(final Context mContext, EditText edText) {
        // This replaces any earlier focus listener on the field. Each focus change loads the
        // selected or unselected underline again.
        edText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.et_line_selected_color);
                // The bounds come from the drawable's minimum size because setCompoundDrawables
                // draws with the bounds already set. The nulls clear the other three compound
                // drawables.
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
    public void setPassword(Context mContext, String id, String password, String confirmPassword) {
        // The id is logged under a fixed tag before the request starts.
        Log.v("Hg", "注册第2部步---" + id);
        // setPassword takes id, password and confirmPassword in that order. The returned LoginBean goes to
        // onPasswordReset and is not stored locally.
        addDisposable(apiService.setPassword(id, password, confirmPassword)
                .compose(HttpTransformers.schedulersTransformer())
                .compose(HttpTransformers.unwrapResponse())
                .subscribeWith(new HttpObserver(view, mContext) {
                    @Override
                    public void onNext(Object o) {
                        // Any result that is not a LoginBean throws ClassCastException at this
                        // cast.
                        handleRegister((LoginBean) o);
                    }

                    public void handleRegister(LoginBean data) {
                        view.onPasswordReset(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpObserver handles the error first. Then onPasswordResetFailed receives the
                        // message, which may be null.
                        super.onError(e);
                        view.onPasswordResetFailed(e.getMessage());
                    }
                })
        );
    }
}
