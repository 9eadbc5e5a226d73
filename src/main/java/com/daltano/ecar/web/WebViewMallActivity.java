/*
 * Shows the same page as its parent, with its own injection entry and an optional hidden header.
 */
package com.daltano.ecar.web;

import android.view.View;

import com.daltano.ecar.R;

/**
 * 积分商城网页：extra isShowTitle 为false时隐藏标题栏
 */
public class WebViewMallActivity extends WebViewLoadActivity {

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitWebViewMallActivity(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after super.initViews so the top bar already exists; a missing extra defaults to
        // true and keeps the bar.
        if (!getIntent().getBooleanExtra("isShowTitle", true)) {
            findViewById(R.id.headView).setVisibility(View.GONE);
        }
    }
}
