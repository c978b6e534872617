package com.zalbetor.huimai.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class StatusBarHelper {
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * The notice dialog is handled once the notice switch of Settings is on.
     */
    public static boolean isNoticeHandled(Context context) {
        return Prefs.getBoolean(context, "notice");
    }
}
