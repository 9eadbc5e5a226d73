/*
 * View type paired with CommonPresenter; it adds nothing to BaseView.
 */
package com.daltano.ecar.common;

import com.daltano.ecar.base.view.BaseView;

public interface CommonView extends BaseView {
}
