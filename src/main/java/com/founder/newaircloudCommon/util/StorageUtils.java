package com.founder.newaircloudCommon.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Storage locations. External storage is used while it is mounted, else the app's internal
 * directories.
 */
public class StorageUtils {

    /** Android 10 (Q) and later: scoped storage, no direct paths on shared storage. */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** True when external storage is mounted and writable. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app storage directory: its external files dir, else its internal files dir. */
    public static String getStorageDir(Context context) {
        File dir = isAvailable() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The storage root: shared external storage before Android Q, else the app storage dir. */
    public static String getStorageRoot(Context context) {
        if (isAvailable() && !isAndroidQ()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return getStorageDir(context);
    }

    /** The app cache directory: its external cache dir, else its internal cache dir. */
    public static String getCachePath(Context context) {
        File dir = isAvailable() ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheDirPath(Context context) {
        return getCachePath(context);
    }
}
