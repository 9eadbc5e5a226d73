/*
 * Presenter type bound to ViewContract, with no methods beyond the base Presenter.
 */
package com.daltano.ecar.contract;

import com.daltano.ecar.base.presenter.Presenter;

public interface PresenterContract extends Presenter<ViewContract> {

}
