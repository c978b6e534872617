/*
 * Sends a plain-text huimai product link, built from the given id, to whatever app the user picks
 * in the system chooser started from the context.
 */
package com.zalbetor.huimai.util;

import android.content.Context;
import android.content.Intent;

/**
 * Shares the product link through the system share sheet.
 */
public class ShareUtils {
    public static void share(Context context, String productId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "huimai://product?productId=" + productId);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
