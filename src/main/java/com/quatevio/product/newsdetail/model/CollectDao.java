/*
 * Reads and writes the user's saved news items through the app's collect content provider,
 * matching rows on the COLLECT_NEWSID column. getInstance() builds one shared instance on first
 * use. Each method takes the application's ContentResolver on every call, and the class keeps no
 * other state. isCollected() swallows all errors and reports false, while the add and remove
 * methods let provider exceptions reach the caller.
 */
package com.quatevio.product.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.provider.CollectColumns;
import com.quatevio.product.provider.CollectProvider;

/**
 * 收藏数据处理类
 *
 */

public class CollectDao {

    /**
     * volatile makes the double-checked locking in getInstance() hand other threads a fully built
     * instance.
     */
    private static volatile CollectDao instance;

    private CollectDao() {

    }

    public static CollectDao getInstance() {

        if (instance == null) {
            synchronized (CollectDao.class) {
                if (instance == null) {
                    instance = new CollectDao();
                }
            }
        }

        return instance;
    }

    public boolean isCollected(String newsId) {

        boolean isCollected = false;
        // Any exception, including a failing provider, is swallowed, and the method then returns
        // false.
        try {

            ContentResolver resolver = ReaderApplication.getInstace().getContentResolver();

            Cursor cursor = resolver.query(
                    CollectProvider.CONTENT_URI, CollectColumns.PROJECTION,
                    "COLLECT_NEWSID = ?", new String[]{newsId}, null);

            // Only the row count matters: one or more matching rows means saved.
            if (cursor != null && cursor.getCount() > 0) {
                isCollected = true;

            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
        }

        return isCollected;
    }

    /**
     * No existing-row check is made before the insert. The result is true when the provider
     * returns a non-null row Uri.
     */
    public boolean addCollect(String title, String Icon, String newsId, String dataType) {

        boolean result = false;
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", Icon);
        values.put("COLLECT_NEWSID", newsId);
        values.put("COLLECT_DATATYPE", dataType);

        Uri insertUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if (insertUri != null) {
            result = true;
        }

        return result;
    }

    /**
     * This is the same insert with the column id, stored under the lowercase key columnId, and the
     * COLLECT_URL value added.
     */
    public boolean addCollectWithUrl(String title, int columnId,String Icon, String newsId, String dataType,String url) {

        boolean result = false;
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();

        values.put("COLLECT_TITLE", title);
        values.put("columnId", columnId);
        values.put("COLLECT_ICON", Icon);
        values.put("COLLECT_NEWSID", newsId);
        values.put("COLLECT_DATATYPE", dataType);
        values.put("COLLECT_URL", url);

        Uri insertUri = ReaderApplication.getInstace().getContentResolver().insert(uri, values);
        if (insertUri != null) {
            result = true;
        }

        return result;
    }

    public boolean removeCollect(String newsId) {

        boolean result = false;
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();

        // 空的newsId匹配不到任何记录
        if (newsId == null) {
            return result;
        }

        // The row is queried first and deleted only if it exists, so the result is true only when
        // a row matched and the delete reported at least one row removed.
        Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(uri, CollectColumns.PROJECTION, "COLLECT_NEWSID = ?", new String[]{newsId}, null);


        if (cursor != null && cursor.getCount() > 0) {

            int count = ReaderApplication.getInstace().getContentResolver().delete(uri, "COLLECT_NEWSID = ?", new String[]{newsId});
            if (count > 0) {
                result = true;
            }

        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return result;


    }

}
