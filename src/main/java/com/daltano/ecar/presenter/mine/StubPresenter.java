/*
 * Holds an ApiRepository for MineView and MinePresenter, but has no requests and no methods beyond
 * its constructor.
 */
package com.daltano.ecar.presenter.mine;

import com.daltano.ecar.base.presenter.BasePresenter;
import com.daltano.ecar.mine.MinePresenter;
import com.daltano.ecar.mine.MineView;
import com.daltano.ecar.core.http.ApiRepository;

public class StubPresenter extends BasePresenter<MineView> implements MinePresenter {
    private ApiRepository apiService;

    public StubPresenter(ApiRepository repository) {
        apiService = repository;
    }
}
