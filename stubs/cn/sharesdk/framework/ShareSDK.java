// Stand-in for ShareSDK: hands out the sign-in platforms, which answer a local stand-in user.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    static String iconUrl = "";

    /** Takes the user icon address from the app's backend setting (string resource api_base_url). */
    public static void initSDK(Context context) {
        int id = context.getResources().getIdentifier("api_base_url", "string", context.getPackageName());
        if (id != 0) {
            iconUrl = context.getString(id) + "img/avatar.png";
        }
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
