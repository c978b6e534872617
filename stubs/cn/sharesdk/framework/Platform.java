// Stand-in for ShareSDK's Platform: signs in a local stand-in user and answers later on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        db = new PlatformDb(name, "local_" + name, name + "用户", ShareSDK.iconUrl);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    /** The stand-in user is authorised at once; showUser gives the answer. */
    public void authorize() {
    }

    /** Answers the stand-in user's details later on the main thread, as the real app does after the user acts. */
    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    HashMap<String, Object> user = new HashMap<>();
                    user.put("nickname", db.nickname);
                    user.put("icon", db.icon);
                    listener.onComplete(Platform.this, 8, user); // 8: the user-info action
                }
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
