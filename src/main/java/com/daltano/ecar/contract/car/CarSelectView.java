/*
 * View marker for car selection that adds nothing to BaseView.
 */
package com.daltano.ecar.contract.car;

import com.daltano.ecar.base.view.BaseView;

public interface CarSelectView extends BaseView {

}
