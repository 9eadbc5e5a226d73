/*
 * Contract for binding a presenter to a view and releasing it.
 */
package com.daltano.ecar.base.presenter;

import com.daltano.ecar.base.view.BaseView;

public interface Presenter<T extends BaseView> {

    void attachView(T view);
    void detachView();

}
