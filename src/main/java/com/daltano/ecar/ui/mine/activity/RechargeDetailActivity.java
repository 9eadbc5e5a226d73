/*
 * Shows a recharge-detail screen whose only setup is a dark status bar and a top bar titled 充值详情.
 * The top bar's left arrow finishes the activity. The injected presenter is not called anywhere in
 * this class.
 */
package com.daltano.ecar.ui.mine.activity;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.SettingsView;
import com.daltano.ecar.presenter.mine.AccountPresenter;
import com.daltano.ecar.utils.system.StatusBarUtil;

public class RechargeDetailActivity extends BaseActivity<AccountPresenter> implements SettingsView {
    @Override
    protected void injectDependencies() {
        getActivityComponent().visitRechargeDetailActivity(this);
    }

    @Override
    protected void initViews() {
        setupToolbar();
    }

    private void setupToolbar(){
        StatusBarUtil.setStatusBarDarkMode(true,this);
        getTopbarView().setTitle("充值详情");
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        // The back arrow simply finishes the activity and sets no result.
        getTopbarView().setLeftListener(view -> finish());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_recharge_detail;
    }
}
