/*
 * View contract that adds nothing to BaseView; it is the view type of PresenterContract.
 */
package com.daltano.ecar.contract;

import com.daltano.ecar.base.view.BaseView;

public interface ViewContract extends BaseView {

}
