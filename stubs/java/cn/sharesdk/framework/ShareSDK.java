// Stand-in for ShareSDK cn.sharesdk.framework.ShareSDK, a sign-in and share service. What the service
// answers is set by a run or a test through the stand-in-only members wechatUser and shareSucceeds.
package cn.sharesdk.framework;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /**
     * Stand-in only: the WeChat account a sign-in answers with (put unionid, nickname, icon, gender and
     * putUserId); null: the user cancels. A platform whose db holds a userID is already authorised:
     * put one into getPlatform(Wechat.NAME).getDb() to start signed in.
     */
    public static PlatformDb wechatUser;

    /** Stand-in only: whether a share succeeds (onComplete) or fails (onError). */
    public static boolean shareSucceeds = true;

    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            // Only these four names give a platform in this stub, and any other name gives null,
            // while ShareSDK knows many more platforms.
            Platform platform = Wechat.NAME.equals(name) ? new Wechat() : WechatMoments.NAME.equals(name) ? new WechatMoments()
                    : QQ.NAME.equals(name) ? new QQ() : QZone.NAME.equals(name) ? new QZone() : null;
            if (platform == null) {
                return null;
            }
            platforms.put(name, platform);
        }
        return platforms.get(name);
    }
}
