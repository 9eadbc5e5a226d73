/*
 * Tests phone and password login on LoginActivity, and the back key on the loading dialog. login()
 * is shared with other tests: it builds a fresh screen, types both fields and taps login, then
 * waits for a toast or for the screen to close. Callers read the outcome from isFinishing and the
 * latest toast. A successful login sets AppConfig.loggedIn and stores the phone, password and
 * login type through UserLoginStore.
 */
package com.daltano.ecar.login;


import android.view.KeyEvent;

import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.core.http.callback.HttpObserver;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.widget.LoadingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Members.start();
    }

    static LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Members.type(login, R.id.clt_account, phone);
        Members.type(login, R.id.clt_password, password);
        Members.tap(login, R.id.btn_login);
        return login;
    }

    @Test
    public void passwordLogin() throws Exception {
        Members.register("13600000001", "pass123");
        LoginActivity login = login("13600000001", "pass123");
        assertTrue(login.isFinishing());
        assertTrue(AppConfig.loggedIn);
        assertEquals("13600000001", UserLoginStore.getPhone(login));
        assertEquals("pass123", UserLoginStore.getPassword(login));
        assertEquals(1, UserLoginStore.getLoginType(login));
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        Members.register("13600000002", "pass123");
        // Blank input is refused like empty input: two spaces for the phone and one for the
        // password each bring the missing-field toast.
        assertFalse(login("  ", "pass123").isFinishing());
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login("13600000002", " ").isFinishing());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity wrong = login("13600000002", "pass124");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertFalse(AppConfig.loggedIn);
        // A refused login leaves the stored login type at 0.
        assertEquals(0, UserLoginStore.getLoginType(wrong));
    }

    @Test
    public void backWhileLoadingWithNoViewCancelsTheRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Dismissing any dialog left by setup makes the observer's own loading dialog the latest
        // one.
        LoadingHelper.dismissLoading();
        // Observable.never() keeps the request pending, so the dialog stays up; the null first
        // argument is the no-view case named in the test.
        HttpObserver<Object> observer = Observable.never().subscribeWith(new HttpObserver<Object>(null, login) {
            @Override
            public void onNext(Object o) {
            }
        });
        // Pressing back on the pending dialog must dispose the subscription.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(observer.isDisposed());
    }
}
