/*
 * Ties a fragment to its presenter for the life of its view: onViewCreated runs initData and then,
 * if a presenter is set by then, attaches this fragment as its view, and onDestroyView detaches it
 * first. Subscriptions a presenter collects are therefore released each time the view is torn
 * down.
 */
package com.daltano.ecar.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.presenter.Presenter;
import com.daltano.ecar.base.view.BaseView;
import com.daltano.ecar.di.component.DaggerFragmentComponent;
import com.daltano.ecar.di.component.FragmentComponent;
import com.daltano.ecar.di.module.FragmentModule;
import com.daltano.ecar.utils.ToastUtils;

public abstract class BaseFragment<T extends Presenter> extends AbstractSimpleFragment implements BaseView {

    protected T presenter;

    protected abstract void initData();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData runs before the attach so a presenter assigned inside it is attached at once.
        initData();
        if (presenter != null){
            presenter.attachView(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null){
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * Builds a new component on every call, unlike BaseActivity, which caches one.
     */
    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .setAppComponent(MyApplication.getAppComponent())
                .setFragmentModule(new FragmentModule(this))
                .build();
    }


    @Override
    public void showErrorView() {

    }

    public void showContent() {

    }

    @Override
    public void showMessage(String message) {
        // Skips the toast when the fragment is no longer added to an activity, such as for a late
        // callback.
        if (isAdded()) {
            ToastUtils.show(message);
        }
    }
}
