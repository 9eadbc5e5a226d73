/*
 * Connects an activity to its presenter. initData, which AbstractSimpleActivity calls from
 * onCreate, runs the subclass's injectDependencies and then attaches this activity as the
 * presenter's view; onDestroy detaches it before the rest of teardown. showErrorView and
 * showContent do nothing here and are overridden by AbstractRootActivity.
 */
package com.daltano.ecar.base.activity;

import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.presenter.Presenter;
import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.di.component.ActivityComponent;
import com.daltano.ecar.di.component.ActivityVisitor;
import com.daltano.ecar.di.module.ActivityModule;
import com.daltano.ecar.utils.ToastUtils;

public abstract class BaseActivity<T extends Presenter> extends AbstractSimpleActivity implements BaseView {

    private ActivityVisitor component;
    protected T presenter;

    /**
     * Built on first use from the application component plus a module for this activity, then
     * cached for later calls.
     */
    protected ActivityVisitor getActivityComponent() {
        if (component == null) {
            component = ActivityComponent.builder()
                .setAppComponent(MyApplication.getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .build();
        }
        return component;
    }

    abstract protected void injectDependencies();

    @Override
    protected void initData() {
        injectDependencies();
        // If injection left presenter null, nothing is attached.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }


    @Override
    public void showErrorView() {
    }

    public void showContent() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
