/*
 * Presenter bound to CommonView that adds no methods of its own.
 */
package com.daltano.ecar.common;

import com.daltano.ecar.base.presenter.Presenter;

public interface CommonPresenter extends Presenter<CommonView> {
}
