/*
 * Score-mall tab fragment with a fixed layout: it injects InfoPresenter during initData and
 * implements SettingContract.View with callbacks that do nothing.
 */
package com.daltano.ecar.ui.store;

import android.os.Bundle;

import com.daltano.ecar.R;
import com.daltano.ecar.base.fragment.BaseFragment;
import com.daltano.ecar.presenter.info.InfoPresenter;
import com.daltano.ecar.setting.SettingContract;

/**
 * 商城tab占位：MainActivity点商城时直接打开商城网页或登录页，不显示本页
 */
public class ScoreMallFragment extends BaseFragment<InfoPresenter> implements SettingContract.View {

    /**
     * Both values go into the arguments Bundle under their own names, which Android restores when
     * it recreates the fragment.
     */
    public static ScoreMallFragment newInstance(boolean param1, String param2) {
        ScoreMallFragment fragment = new ScoreMallFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The presenter is injected here rather than in the constructor, so it is set only once
        // initData has run.
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_score_mall;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onScoreMallTokenLoaded(String token) {
    }

    @Override
    public void onScoreMallTokenFailed() {
    }
}
