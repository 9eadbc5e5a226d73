/*
 * Holds the attached view and collects subscriptions; detachView clears the view and disposes
 * every collected subscription, so work added through addDisposable stops with the view.
 */
package com.daltano.ecar.base.presenter;

import com.daltano.ecar.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter <T extends BaseView> implements Presenter<T> {

	protected T view;
	private CompositeDisposable disposables;

	protected void addDisposable(Disposable disposable) {
		// Created on first use, so a presenter that never subscribes allocates no container.
		if (disposables == null) {
			disposables = new CompositeDisposable();
		}
		disposables.add(disposable);
	}

	@Override
	public void attachView(T view) {
		this.view = view;
	}

	@Override
	public void detachView() {
		view = null;
		if (disposables != null) {
			disposables.clear();
		}
	}
}
