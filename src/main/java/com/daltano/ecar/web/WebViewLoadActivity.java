/*
 * Shows a web page whose title and address come from the starting intent, with JavaScript and DOM
 * storage on. When the cookie extra is set, it first copies the saved session id from shared
 * preferences into the WebView cookie store for that address.
 */
package com.daltano.ecar.web;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.ViewContract;
import com.daltano.ecar.core.http.cookies.PersistentCookieStore;
import com.daltano.ecar.presenter.HomePresenter;

/**
 * 网页：extras tittle_name 标题，web_url 地址，cookie 为true时带上登录会话
 */
public class WebViewLoadActivity extends BaseActivity<HomePresenter> implements ViewContract {

    protected WebView webView;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitWebViewLoadActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_webview;
    }

    @Override
    protected void initViews() {
        setupTopbar(getIntent().getStringExtra("tittle_name"));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without its own client, links would go to an outside browser instead of loading in this
        // view.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        if (getIntent().getBooleanExtra("cookie", false)) {
            String session = getSharedPreferences("Cookies_Prefs", MODE_PRIVATE)
                    .getString(PersistentCookieStore.COOKIE_FOR_WEB, "");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The cookie must be set before loadUrl so that the first request already carries the
            // session.
            cookieManager.setCookie(url, "eSales-JSESSIONID=" + session);
        }
        webView.loadUrl(url);
    }
}
