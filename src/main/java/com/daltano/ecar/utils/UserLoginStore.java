/*
 * Keeps login state in one SharedPreferences file: login type, phone and password, profile fields,
 * WeChat details and the first-launch flag. Every write uses commit, so it is stored before the
 * method returns. Phone and WeChat login fill the same profile keys through saveLoginInfo and
 * saveWxMemberInfo, and clearLoginInfo removes the PROFILE_KEYS set but leaves the login type, the
 * WeChat keys and the first-launch flag. Getters return an empty string, 0 or false for keys never
 * written.
 */
package com.daltano.ecar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.MemberInfo;

/**
 * 登录状态存储（登录方式、账号密码、会员信息、微信信息、首次启动）
 */
public class UserLoginStore {

    /**
     * Every profile key the save methods write, including password and id_card; a key added to a
     * save method but not listed here would survive clearLoginInfo.
     */
    private static final String[] PROFILE_KEYS = {"phone", "password", "name", "nick_name", "avatar", "invite_code",
            "card_id", "card_no", "amount", "active_status", "bind", "authenticated", "id_card"};

    private static SharedPreferences getPrefs(Context context) {
        // A private file named e_car; Android caches the instance per name, so every call sees the
        // same state.
        return context.getSharedPreferences("e_car", Context.MODE_PRIVATE);
    }

    public static boolean isNotEmpty(String s) {
        // Null and the empty string both count as empty; a string of spaces does not.
        return s != null && !"".equals(s);
    }

    public static boolean isFirstLaunch(Context context) {
        // Defaults to true, so a fresh install reports a first launch until setFirstLaunch(false)
        // is called.
        return getPrefs(context).getBoolean("first_launch", true);
    }

    public static void setFirstLaunch(Context context, boolean first) {
        getPrefs(context).edit().putBoolean("first_launch", first).commit();
    }

    public static void saveLoginInfo(Context context, LoginBean bean) {
        // Writes the profile but not password, login_type or WeChat keys. A null string other than
        // the name removes its key, since putString with null acts as remove, so its getter
        // returns the empty default. bind and authenticated are true only when the server field is
        // 1.
        getPrefs(context).edit()
                .putString("phone", bean.getPhone())
                .putString("name", bean.getRealName() == null ? "" : bean.getRealName())
                .putString("nick_name", bean.getNickName())
                .putString("avatar", bean.getAvatar())
                .putString("invite_code", bean.getInviteCode())
                .putString("card_id", bean.getCardId())
                .putString("card_no", bean.getCardNo())
                .putLong("amount", bean.getAmount())
                .putInt("active_status", bean.getActiveStatus())
                .putBoolean("bind", bean.getBindCard() == 1)
                .putBoolean("authenticated", bean.getIdentification() == 1)
                .commit();
    }

    public static void saveWxMemberInfo(Context context, MemberInfo member) {
        // A null member writes nothing and leaves earlier profile values in place.
        if (member == null) {
            return;
        }
        // Writes fewer keys than saveLoginInfo: card_id, active_status and bind keep their earlier
        // values, and a missing member account stores amount 0.
        getPrefs(context).edit()
                .putString("phone", member.getPhone())
                .putString("name", member.getRealName() == null ? "" : member.getRealName())
                .putString("nick_name", member.getNickName())
                .putString("avatar", member.getAvatar())
                .putString("invite_code", member.getInviteCode())
                .putString("card_no", member.getCardNo())
                .putLong("amount", member.getMemberAccount() == null ? 0 : member.getMemberAccount().getAmount())
                .putBoolean("authenticated", member.getIdentification() == 1)
                .commit();
    }

    /**
     * Keeps the login type, which logout reads right after.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        // Removing an absent key does nothing, so this can run when nobody is logged in.
        for (String key : PROFILE_KEYS) {
            editor.remove(key);
        }
        editor.commit();
    }

    public static void saveLoginType(Context context, int type) {
        getPrefs(context).edit().putInt("login_type", type).commit();
    }

    public static int getLoginType(Context context) {
        // 0 when nothing was saved; MainPresenter writes 1 for phone login and 2 for WeChat.
        return getPrefs(context).getInt("login_type", 0);
    }

    public static void savePassword(Context context, String password) {
        // The only writer of the password key here; neither login save touches it.
        getPrefs(context).edit().putString("password", password).commit();
    }

    public static String getPassword(Context context) {
        return getPrefs(context).getString("password", "");
    }

    public static void savePhone(Context context, String phone) {
        // Both login saves also write phone, so whichever save runs last wins.
        getPrefs(context).edit().putString("phone", phone).commit();
    }

    public static String getPhone(Context context) {
        return getPrefs(context).getString("phone", "");
    }

    public static void saveNameAndIdCard(Context context, String name, String idCard) {
        // Each later login save rewrites name, from the real name or an empty string, but leaves
        // id_card.
        getPrefs(context).edit().putString("name", name).putString("id_card", idCard).commit();
    }

    public static String getName(Context context) {
        return getPrefs(context).getString("name", "");
    }

    public static String getNickName(Context context) {
        return getPrefs(context).getString("nick_name", "");
    }

    public static void saveAvatar(Context context, String avatar) {
        getPrefs(context).edit().putString("avatar", avatar).commit();
    }

    public static String getAvatar(Context context) {
        return getPrefs(context).getString("avatar", "");
    }

    public static String getInviteCode(Context context) {
        return getPrefs(context).getString("invite_code", "");
    }

    public static String getCardId(Context context) {
        return getPrefs(context).getString("card_id", "");
    }

    public static String getCardNo(Context context) {
        return getPrefs(context).getString("card_no", "");
    }

    public static long getAmount(Context context) {
        // Stored with putLong by the login saves; reading it with getInt would throw
        // ClassCastException.
        return getPrefs(context).getLong("amount", 0);
    }

    public static int getActiveStatus(Context context) {
        return getPrefs(context).getInt("active_status", 0);
    }

    public static boolean isBind(Context context) {
        return getPrefs(context).getBoolean("bind", false);
    }

    public static void saveAuthenState(Context context, boolean authenticated) {
        // Replaces the flag the login saves derive from the identification field.
        getPrefs(context).edit().putBoolean("authenticated", authenticated).commit();
    }

    public static boolean isAuthenticated(Context context) {
        return getPrefs(context).getBoolean("authenticated", false);
    }

    public static void saveWxCode(Context context, String wxCode) {
        getPrefs(context).edit().putString("wx_code", wxCode).commit();
    }

    public static String getWxCode(Context context) {
        return getPrefs(context).getString("wx_code", "");
    }

    public static void saveBindWxState(Context context, boolean bind) {
        getPrefs(context).edit().putBoolean("bind_wx", bind).commit();
    }

    public static boolean isBindWx(Context context) {
        return getPrefs(context).getBoolean("bind_wx", false);
    }

    public static void saveWxAuthState(Context context, boolean auth) {
        // Kept apart from bind_wx; clearWxInfo drops both.
        getPrefs(context).edit().putBoolean("wx_auth", auth).commit();
    }

    public static boolean isWxAuth(Context context) {
        return getPrefs(context).getBoolean("wx_auth", false);
    }

    public static void saveWxNameAndPic(Context context, String name, String picUrl) {
        getPrefs(context).edit().putString("wx_name", name).putString("wx_pic", picUrl).commit();
    }

    public static String getWxName(Context context) {
        return getPrefs(context).getString("wx_name", "");
    }

    /**
     * Also drops the code and the auth and bind states, so the WeChat auto-login stops.
     */
    public static void clearWxInfo(Context context) {
        // Only WeChat keys go; the login type and profile keys need clearLoginInfo.
        getPrefs(context).edit().remove("wx_name").remove("wx_pic").remove("wx_code")
                .remove("bind_wx").remove("wx_auth").commit();
    }
}
