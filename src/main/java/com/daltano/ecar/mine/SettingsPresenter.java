/*
 * Empty presenter contract that ties the settings presenter to SettingsView.
 */
package com.daltano.ecar.mine;

import com.daltano.ecar.base.presenter.Presenter;

public interface SettingsPresenter extends Presenter<SettingsView> {
}
