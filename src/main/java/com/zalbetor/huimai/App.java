package com.zalbetor.huimai;

import android.app.Application;

import cn.sharesdk.framework.ShareSDK;

import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.util.Prefs;

/**
 * The application: keeps the instance for helpers that need a context and restores the saved login.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void initOnMainStart() {
        UserSession.token = Prefs.getString(this, "token");
        UserSession.userId = Prefs.getString(this, "userId");
        UserSession.telephone = Prefs.getString(this, "telephone");
    }

    public void initAfterSplash() {
        ShareSDK.initSDK(this);
    }
}
