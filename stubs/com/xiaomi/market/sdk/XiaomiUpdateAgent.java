// Stand-in for the Xiaomi app-store update check: there is never an update.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.util.Log;

public class XiaomiUpdateAgent {
    public static void update(Context context, boolean flag) {
        Log.i("MarketUpdate", "no update for " + context.getPackageName());
    }
}
