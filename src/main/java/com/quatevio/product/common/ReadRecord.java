package com.quatevio.product.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The articles the reader has opened, by fileID, kept in the app's preferences so lists can grey
 * their titles.
 */
public class ReadRecord {

    private static final String PREFS = "read_record";
    private static final String KEY_IDS = "ids";
    private static final String KEY_ENABLED = "enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isRead(Context context, int fileId) {
        return prefs(context).getStringSet(KEY_IDS, new HashSet<String>()).contains(String.valueOf(fileId));
    }

    public static void markRead(Context context, int fileId) {
        Set<String> ids = new HashSet<>(prefs(context).getStringSet(KEY_IDS, new HashSet<String>()));
        ids.add(String.valueOf(fileId));
        prefs(context).edit().putStringSet(KEY_IDS, ids).apply();
    }

    public static void saveRecord(Context context, int fileId) {
        markRead(context, fileId);
    }

    /** Whether opened articles are recorded (on unless switched off). */
    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, true);
    }

    public static boolean hasRecord(Context context) {
        return isEnabled(context);
    }
}
