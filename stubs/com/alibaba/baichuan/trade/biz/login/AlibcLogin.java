// Stand-in for the Baichuan Taobao login: signs a local stand-in Taobao user in and out, answering later on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    /**
     * In this stub, no login page is shown and it always succeeds with a fixed local user, unlike
     * the real Taobao login.
     */
    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Session user = new Session();
                user.openId = "local_taobao";
                user.nick = "淘宝用户";
                user.avatarUrl = "";
                session = user;
                callback.onSuccess(0);
            }
        });
    }

    public void logout(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                session = null;
                callback.onSuccess(0);
            }
        });
    }
}
