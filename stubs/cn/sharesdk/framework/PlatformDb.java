// Stand-in for ShareSDK's PlatformDb: the signed-in user's details.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDb {

    final String platform;
    final String userId;
    final String nickname;
    final String icon;

    PlatformDb(String platform, String userId, String nickname, String icon) {
        this.platform = platform;
        this.userId = userId;
        this.nickname = nickname;
        this.icon = icon;
    }

    public String getUserIcon() {
        return icon;
    }

    /** The user as JSON: platform, userID, nickname, icon. */
    public String exportData() {
        try {
            return new JSONObject().put("platform", platform).put("userID", userId)
                    .put("nickname", nickname).put("icon", icon).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
