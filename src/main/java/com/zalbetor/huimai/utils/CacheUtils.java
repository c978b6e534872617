/*
 * Removes everything inside the internal and external cache folders but leaves the two folders
 * themselves.
 */
package com.zalbetor.huimai.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's caches.
 */
public class CacheUtils {
    public static void clear(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static void delete(File dir) {
        // A null folder, such as an absent external cache, or a plain file gives no listing and
        // ends the recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
                // Children go first because a folder with entries cannot be deleted.
                file.delete();
            }
        }
    }
}
