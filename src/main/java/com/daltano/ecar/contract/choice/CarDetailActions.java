/*
 * Presenter typed to CarDetailView, declaring no methods beyond the base Presenter.
 */
package com.daltano.ecar.contract.choice;

import com.daltano.ecar.base.presenter.Presenter;
import com.daltano.ecar.contract.car.CarDetailView;

public interface CarDetailActions extends Presenter<CarDetailView> {
}
