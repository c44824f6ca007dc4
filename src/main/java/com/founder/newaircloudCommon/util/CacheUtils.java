/*
 * Both entry points read the application context set in ReaderApplication.onCreate, do nothing
 * before it exists, and hand one cache dir to deleteContents, which empties it depth-first.
 */
package com.founder.newaircloudCommon.util;

import android.content.Context;

import com.quatevio.product.ReaderApplication;

import java.io.File;

/**
 * Clears the app's cache folders: clearCache the internal cache dir, clearTempCache the external
 * cache dir. The folders themselves stay.
 */
public class CacheUtils {

    public static void clearCache() {
        Context context = ReaderApplication.applicationContext;
        if (context != null) {
            deleteContents(context.getCacheDir());
        }
    }

    public static void clearTempCache() {
        Context context = ReaderApplication.applicationContext;
        if (context != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A null dir (getExternalCacheDir gives null without shared storage) or one that cannot be
        // listed yields null files, so nothing is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because delete() removes a directory only once it is empty;
                // failed deletes are ignored.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
