/*
 * Presenter marker for car detail with no methods, extending Presenter with no type argument.
 */
package com.daltano.ecar.contract.car;

import com.daltano.ecar.base.presenter.Presenter;

public interface CarDetailPresenter extends Presenter {

}
