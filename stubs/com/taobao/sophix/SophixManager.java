// Stand-in for the Sophix hot-patch manager: there are never patches to load.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "no new patch");
    }
}
