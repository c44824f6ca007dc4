/*
 * Reads the column selection through the static application context and keeps no state of its own.
 * Each call builds a new list, so changing it does not alter what is stored.
 */
package com.quatevio.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatevio.product.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Column choices kept in SharedPreferences ("column_prefs").
 */
public class PrefsUtils {

    private static final String PREFS = "column_prefs";
    private static final String KEY_SELECTED_NAMES = "selected_names";

    /** The names of the user's selected columns (stored comma-separated); empty when none. */
    public static List<String> getSelectedNames() {
        List<String> names = new ArrayList<String>();
        // When the static context is still null, the empty list comes back rather than a crash.
        Context context = ReaderApplication.applicationContext;
        if (context == null) {
            return names;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_SELECTED_NAMES, "");
        // For example, "a, ,b," splits into "a", " ", "b"; the blank part is dropped, giving [a,
        // b]. A missing key reads as "", whose single empty part is skipped.
        for (String name : stored.split(",")) {
            if (name.trim().length() > 0) {
                names.add(name.trim());
            }
        }
        return names;
    }
}
