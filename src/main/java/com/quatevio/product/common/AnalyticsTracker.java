package com.quatevio.product.common;

import com.quatevio.product.ReaderApplication;
import com.quatevio.product.core.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage events (column shown, article opened, collect, praise), kept in memory as
 * "type|column|id|time" lines until flush appends them to the cache ("analytics_events"), as the
 * home screen does when the app is left.
 */
public class AnalyticsTracker {

    private static final String CACHE_KEY = "analytics_events";
    private static AnalyticsTracker instance;

    private final List<String> pending = new ArrayList<>();

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private synchronized void record(String type, String column, String id) {
        pending.add(type + "|" + (column == null ? "" : column) + "|" + (id == null ? "" : id) + "|" + System.currentTimeMillis());
    }

    /** A column page was shown. */
    public void trackColumn(String column) {
        record("column", column, null);
    }

    /** An article of the column was opened. */
    public void trackArticleClick(String column, String articleId) {
        record("click", column, articleId);
    }

    public void trackCollect(String column, String articleId) {
        record("collect", column, articleId);
    }

    public void trackPraise(String column, String articleId) {
        record("praise", column, articleId);
    }

    /** Appends the pending events to the cached log and clears them. */
    public synchronized void flush() {
        if (pending.isEmpty()) {
            return;
        }
        CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
        String stored = cache.getAsString(CACHE_KEY);
        StringBuilder log = new StringBuilder(stored == null ? "" : stored);
        for (String event : pending) {
            log.append(event).append('\n');
        }
        cache.put(CACHE_KEY, log.toString());
        pending.clear();
    }
}
