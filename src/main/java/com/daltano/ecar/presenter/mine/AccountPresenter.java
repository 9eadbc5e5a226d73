/*
 * Holds an ApiRepository for a presenter bound to a SettingsView, and declares no methods of its
 * own, so it sends no requests.
 */
package com.daltano.ecar.presenter.mine;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.core.http.ApiRepository;
import com.daltano.ecar.mine.SettingsPresenter;
import com.daltano.ecar.mine.SettingsView;

public class AccountPresenter extends BasePresenter<SettingsView> implements SettingsPresenter {
    private ApiRepository api;

    public AccountPresenter(ApiRepository api) {
        this.api = api;
    }
}
