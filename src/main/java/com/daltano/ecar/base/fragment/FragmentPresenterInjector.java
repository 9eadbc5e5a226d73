/*
 * Static helper that assigns a presenter to a BaseFragment's protected field from within this
 * package.
 */
package com.daltano.ecar.base.fragment;

import com.daltano.ecar.base.presenter.Presenter;

public final class FragmentPresenterInjector <T extends Presenter> {

    public static <T extends Presenter> void injectPresenter(BaseFragment<T> fragment, T presenter){
        fragment.presenter = presenter;
    }
}
