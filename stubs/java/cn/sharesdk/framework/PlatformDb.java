// Stand-in for ShareSDK cn.sharesdk.framework.PlatformDb: the stored sign-in data of a platform's user
// (keys as ShareSDK stores them: unionid, nickname, icon, gender "m"/"f", userID).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    /**
     * Held only in this in-memory map, so sign-in data is lost with the process, unlike ShareSDK,
     * which stores it on the device.
     */
    private final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String getUserId() {
        return data.get("userID");
    }

    public void putUserId(String userId) {
        data.put("userID", userId);
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    HashMap<String, String> data() {
        return data;
    }
}
