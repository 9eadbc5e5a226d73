/*
 * Presenter marker for car selection, typed to CarSelectView, with no methods.
 */
package com.daltano.ecar.contract.car;

import com.daltano.ecar.base.presenter.Presenter;

public interface CarSelectPresenter extends Presenter<CarSelectView> {

}
