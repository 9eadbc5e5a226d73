// Stand-in for ShareSDK cn.sharesdk.framework.Platform. Signing in answers with the account set in
// ShareSDK.wechatUser (only WeChat signs in here) and keeps it as this platform's stored authorisation;
// the listener is called on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * Ignores its argument in this stub; in ShareSDK, SSOSetting(true) turns off sign-in through
     * the platform's client app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Authorises if needed and reports the user's profile (account null: this user's own). */
    public void showUser(String account) {
        // Ignores account, and every platform answers with ShareSDK.wechatUser, read at call time
        // and never with onError; ShareSDK fetches the profile from the platform itself.
        final PlatformDb user = ShareSDK.wechatUser;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (user == null) {
                if (listener != null) {
                    listener.onCancel(this, ACTION_USER_INFOR);
                }
                return;
            }
            db.data().clear();
            db.data().putAll(user.data());
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>(user.data()));
            }
        });
    }

    public void removeAccount(boolean removeCookie) {
        db.data().clear();
    }
}
