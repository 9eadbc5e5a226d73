/*
 * Empty presenter contract that ties the mine screen presenter to MineView.
 */
package com.daltano.ecar.mine;

import com.daltano.ecar.base.presenter.Presenter;

public interface MinePresenter extends Presenter<MineView> {
}
