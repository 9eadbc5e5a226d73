/*
 * Presenter for a CommonView whose own code is only a constructor storing the given ApiRepository;
 * anything more comes from BasePresenter and CommonPresenter.
 */
package com.daltano.ecar.presenter.settings;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.common.CommonView;
import com.daltano.ecar.common.CommonPresenter;
import com.daltano.ecar.core.http.ApiRepository;

public class SettingsPresenter extends BasePresenter<CommonView>
        implements CommonPresenter {

    private ApiRepository apiService;

    public SettingsPresenter(ApiRepository apiService) {
        this.apiService = apiService;
    }

}
