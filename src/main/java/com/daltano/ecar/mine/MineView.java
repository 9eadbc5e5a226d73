/*
 * Empty view contract for the mine screen, adding nothing to BaseView.
 */
package com.daltano.ecar.mine;

import com.daltano.ecar.base.view.BaseView;

public interface MineView extends BaseView {
}
