// Stand-in for the Xiaomi app-store update check (shortened name j): there is never an update.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.util.Log;

public class j {
    public static void a(Context context, boolean flag) {
        Log.i("MarketUpdate", "no update for " + context.getPackageName());
    }
}
