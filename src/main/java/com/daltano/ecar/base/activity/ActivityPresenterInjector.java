/*
 * Static helper that assigns a presenter to a BaseActivity's protected field from within this
 * package.
 */
package com.daltano.ecar.base.activity;

import com.daltano.ecar.base.presenter.Presenter;

public final class ActivityPresenterInjector <T extends Presenter> {

    public static <T extends Presenter> void injectPresenter(BaseActivity<T> activity, T presenter){
        activity.presenter = presenter;
    }
}
