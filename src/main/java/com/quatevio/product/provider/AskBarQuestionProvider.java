package com.quatevio.product.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ask-bar questions this device has praised, with the praise count last seen: a row per qid
 * in a small SharedPreferences store. A row for a qid means its praise was already sent, so the
 * question page praises once per device. Selections are "qid = ?" with one argument, or null.
 * <p>
 * The screens use it through an instance made with their Context (queryQuestion, saveQuestion,
 * updatePraiseCount), which goes through the ContentResolver.
 */
public class AskBarQuestionProvider extends ContentProvider {
    public static final String AUTHORITY = "com.quatevio.product.provider.askbarquestion";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/question");
    public static final String QID = "qid";
    public static final String PRAISE_COUNT = "praiseCount";
    private static final String[] COLUMNS = {QID, PRAISE_COUNT};
    private static final String PREFS = "askbar_question_provider";

    private SharedPreferences prefs;
    private Context callerContext;

    public AskBarQuestionProvider() {
    }

    public AskBarQuestionProvider(Context context) {
        this.callerContext = context;
    }

    @Override
    public boolean onCreate() {
        prefs = getContext().getSharedPreferences(PREFS, 0);
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (String key : prefs.getAll().keySet()) {
            if (selection == null || key.equals(selectionArgs[0])) {
                try {
                    JSONObject row = new JSONObject(prefs.getString(key, "{}"));
                    cursor.addRow(new Object[]{row.optInt(QID), row.optInt(PRAISE_COUNT)});
                } catch (JSONException e) {
                }
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String qid = values.getAsString(QID);
        JSONObject row = new JSONObject();
        try {
            row.put(QID, values.getAsInteger(QID));
            row.put(PRAISE_COUNT, values.getAsInteger(PRAISE_COUNT));
        } catch (JSONException e) {
        }
        prefs.edit().putString(qid, row.toString()).apply();
        return Uri.withAppendedPath(CONTENT_URI, qid);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String qid = selectionArgs[0];
        if (!prefs.contains(qid)) {
            return 0;
        }
        JSONObject row = new JSONObject();
        try {
            row.put(QID, Integer.parseInt(qid));
            row.put(PRAISE_COUNT, values.getAsInteger(PRAISE_COUNT));
        } catch (JSONException e) {
        }
        prefs.edit().putString(qid, row.toString()).apply();
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (selection == null) {
            int n = prefs.getAll().size();
            prefs.edit().clear().apply();
            return n;
        }
        boolean had = prefs.contains(selectionArgs[0]);
        prefs.edit().remove(selectionArgs[0]).apply();
        return had ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd." + AUTHORITY + ".question";
    }

    // ---- for the screens ----

    /**
     * The question as stored when this device praised it, or null when it has not.
     */
    public AskBarPlusQuestListResponse.ListEntity queryQuestion(int qid) {
        Cursor cursor = callerContext.getContentResolver().query(CONTENT_URI, COLUMNS, QID + " = ?", new String[]{"" + qid}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            AskBarPlusQuestListResponse.ListEntity entity = new AskBarPlusQuestListResponse.ListEntity();
            entity.setQid(cursor.getInt(0));
            entity.setPraiseCount(cursor.getInt(1));
            return entity;
        } finally {
            cursor.close();
        }
    }

    /** Records that this device praised the question, with its count. */
    public void saveQuestion(AskBarPlusQuestListResponse.ListEntity entity) {
        ContentValues values = new ContentValues();
        values.put(QID, entity.getQid());
        values.put(PRAISE_COUNT, entity.getPraiseCount());
        callerContext.getContentResolver().insert(CONTENT_URI, values);
    }

    /** The count the server reported for a praised question. */
    public void updatePraiseCount(int qid, int praiseCount) {
        ContentValues values = new ContentValues();
        values.put(PRAISE_COUNT, praiseCount);
        callerContext.getContentResolver().update(CONTENT_URI, values, QID + " = ?", new String[]{"" + qid});
    }
}
