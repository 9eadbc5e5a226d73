/*
 * Tests the third bottom tab, which opens the points mall in a web view. When logged out, the tab
 * sends the user to LoginActivity with from=1, and logging in there goes on to WebViewMallActivity
 * with a token in the URL. When logged in, the tab opens the mall directly with a new token and
 * leaves the current tab alone. page fetches that URL over HTTP to check the member's content. The
 * last part turns off the server's mall domain lookup to check the fallback address.
 */
package com.daltano.ecar.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.web.WebViewMallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void setUp() {
        Members.start();
    }

    @Test
    public void mallTabLogsInFirstThenOpensTheMall() throws Exception {
        Members.register("13600000011", "mall123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(2).performClick();
        Intent toLogin = Members.started(LoginActivity.class);
        // from=1 marks the mall tab as the origin, so the login continues to the mall instead of
        // only closing.
        assertEquals(1, toLogin.getIntExtra("from", -1));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        Members.type(login, R.id.clt_account, "13600000011");
        Members.type(login, R.id.clt_password, "mall123");
        login.findViewById(R.id.btn_login).performClick();
        Intent mall = Members.started(WebViewMallActivity.class);
        assertTrue(login.isFinishing());
        String url = mall.getStringExtra("web_url");
        // The dots in serverUrl are escaped so that they match literally, and \w+ requires a
        // non-empty token of word characters.
        assertTrue(url, url.matches(AppConfig.serverUrl.replace(".", "\\.") + "/html/index\\.html\\?token=\\w+"));
        assertFalse(mall.getBooleanExtra("isShowTitle", true));
        // The page must show this member's name and points, so the token has to identify the
        // logged-in member.
        assertTrue(page(url).contains("<p>车友0011 积分 100</p>"));

        // logged in now: the tab goes straight to the mall, with a fresh token
        ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(2).performClick();
        Intent again = Members.started(WebViewMallActivity.class);
        assertNotEquals(url, again.getStringExtra("web_url"));
        // currentIndex stays 0: the mall is a separate activity, and the selected tab does not
        // change.
        assertEquals(0, main.currentIndex);
        WebViewMallActivity page = Robolectric.buildActivity(WebViewMallActivity.class, again).setup().get();
        // The web view must load exactly the intent's URL, and the header is hidden as
        // isShowTitle=false asks.
        assertEquals(again.getStringExtra("web_url"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.headView).getVisibility());
        assertTrue(page(again.getStringExtra("web_url")).contains("<p>车友0011 积分 100</p>"));

        // a failed domain lookup still opens the mall page, at the app's own address
        try {
            // The finally block turns the lookup back on, so later tests find the mall domain
            // working.
            Members.server.mallDomainDown(true);
            ShadowToast.reset();
            ((ViewGroup) main.findViewById(R.id.view_bottom)).getChildAt(2).performClick();
            String fallback = Members.started(WebViewMallActivity.class).getStringExtra("web_url");
            assertEquals("积分商城暂不可用", ShadowToast.getTextOfLatestToast());
            // The fallback URL is built from AppConfig.serverUrl and still carries a token, so the
            // page still identifies the member.
            assertTrue(fallback.startsWith(AppConfig.serverUrl + "/html/index.html?token="));
            assertTrue(page(fallback).contains("<p>车友0011 积分 100</p>"));
        } finally {
            Members.server.mallDomainDown(false);
        }
    }

    /** The page at the URL the app opens, as the web view would load it. */
    private static String page(String url) throws Exception {
        // Any status other than 200 fails the test before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // The \A delimiter makes Scanner return the whole stream as one token.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
