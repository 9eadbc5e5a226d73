// Stand-in for ShareSDK cn.sharesdk.onekeyshare.OnekeyShare: shares to the set platform (or to the one
// picked from a list when none is set); the callback hears, on the main thread, onComplete or onError as
// ShareSDK.shareSucceeds says.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    /**
     * Only recorded in this stub; nothing reads the flag, and likewise the title, text, image, url
     * and site values are stored but never sent.
     */
    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        String name = (String) params.get("platform");
        if (name != null) {
            share(ShareSDK.getPlatform(name));
            return;
        }
        final String[] names = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> share(ShareSDK.getPlatform(names[which]))).show();
    }

    private void share(final Platform platform) {
        // The outcome is fixed by shareSucceeds as it stands when share is called, not when the
        // callback runs, and nothing is posted anywhere, unlike ShareSDK, which sends the content
        // to the platform.
        final boolean succeeds = ShareSDK.shareSucceeds;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (succeeds) {
                callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
            } else {
                callback.onError(platform, Platform.ACTION_SHARE, new Throwable("share failed"));
            }
        });
    }
}
