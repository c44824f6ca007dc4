/*
 * Stores favourite rows as a single JSON array under one SharedPreferences key and serves them
 * through the ContentProvider methods. Each operation reads the whole array and filters it with
 * matches; writes then store the whole array back, so the cost grows with the number of rows. Ids
 * come from a separate counter key that only increases, so deleted ids are not reused. The data
 * methods are synchronized, so each read-modify-write on this instance runs alone.
 */
package com.quatevio.product.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏: the favourites, one JSON object per item in a small SharedPreferences store. Selections
 * are null (all rows) or "COLUMN = ?" with one argument, as CollectDao passes them.
 */
public class CollectProvider extends ContentProvider {
    public static final String AUTHORITY = "com.quatevio.product.provider.collect";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/collect");

    private static final String PREFS = "collect_provider";
    private static final String KEY_ROWS = "rows";
    private static final String KEY_NEXT_ID = "next_id";

    private SharedPreferences prefs;

    @Override
    public boolean onCreate() {
        prefs = getContext().getSharedPreferences(PREFS, 0);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Without a projection, all CollectColumns.PROJECTION columns are returned.
        String[] columns = projection != null ? projection : CollectColumns.PROJECTION;
        MatrixCursor cursor = new MatrixCursor(columns);
        JSONArray rows = readRows();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (matches(row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // A missing column and a stored JSON null both become null cells; opt alone
                    // would return JSONObject.NULL for the latter.
                    values[c] = row.isNull(columns[c]) ? null : row.opt(columns[c]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The counter starts at 1 and is saved with the new row in one edit; after two successful
        // inserts the next one gets id 3 and leaves next_id at 4.
        long id = prefs.getLong(KEY_NEXT_ID, 1);
        JSONObject row = new JSONObject();
        try {
            // The id is put first, so an _id key in values overwrites it in the stored row while
            // the returned URI still carries the counter value.
            row.put(CollectColumns.ID, id);
            for (String key : values.keySet()) {
                Object value = values.get(key);
                row.put(key, value == null ? JSONObject.NULL : value);
            }
        } catch (JSONException e) {
            // Returning here leaves both the rows and the counter unchanged.
            return null;
        }
        JSONArray rows = readRows();
        rows.put(row);
        // apply writes to disk later, but the in-memory preferences already hold the new values,
        // so the next call reads them.
        prefs.edit().putString(KEY_ROWS, rows.toString()).putLong(KEY_NEXT_ID, id + 1).apply();
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        JSONArray rows = readRows();
        JSONArray kept = new JSONArray();
        int removed = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (matches(row, selection, selectionArgs)) {
                removed++;
            } else {
                kept.put(row);
            }
        }
        // The filtered array is written back even when nothing matched.
        prefs.edit().putString(KEY_ROWS, kept.toString()).apply();
        return removed;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        JSONArray rows = readRows();
        int changed = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (matches(row, selection, selectionArgs)) {
                try {
                    for (String key : values.keySet()) {
                        Object value = values.get(key);
                        row.put(key, value == null ? JSONObject.NULL : value);
                    }
                } catch (JSONException e) {
                    // A row whose put fails is not counted, but any keys put before the failure
                    // stay in it.
                    continue;
                }
                changed++;
            }
        }
        // The modified row objects are still inside rows, so writing rows back saves the changes.
        prefs.edit().putString(KEY_ROWS, rows.toString()).apply();
        return changed;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY;
    }

    private JSONArray readRows() {
        try {
            return new JSONArray(prefs.getString(KEY_ROWS, "[]"));
        } catch (JSONException e) {
            // Stored text that cannot be parsed reads as no rows, and the next write replaces it.
            return new JSONArray();
        }
    }

    /** Null selects every row; "COLUMN = ?" compares the column's text with the argument. */
    private static boolean matches(JSONObject row, String selection, String[] args) {
        if (selection == null || selection.trim().length() == 0) {
            return true;
        }
        // Only the text before the first '=' is taken as the column, so "COLLECT_NEWSID = ?"
        // compares COLLECT_NEWSID against the first argument.
        String column = selection.split("=")[0].trim();
        String wanted = args != null && args.length > 0 ? args[0] : null;
        // Values are compared as text, so a stored number 42 matches the argument "42"; a missing
        // or null column does not match.
        return row.has(column) && !row.isNull(column) && String.valueOf(row.opt(column)).equals(wanted);
    }
}
