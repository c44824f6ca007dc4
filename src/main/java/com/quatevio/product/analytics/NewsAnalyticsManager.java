package com.quatevio.product.analytics;

import android.content.Context;

import com.quatevio.product.common.AnalyticsTracker;

/**
 * The news analytics session, started by the home screen when R.bool.use_news_analytics is set:
 * the start of a session is recorded once with AnalyticsTracker.
 */
public class NewsAnalyticsManager {

    private static NewsAnalyticsManager instance;
    private boolean started;

    private NewsAnalyticsManager(Context context) {
    }

    public static synchronized NewsAnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new NewsAnalyticsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        if (!started) {
            started = true;
            AnalyticsTracker.getInstance().trackColumn("launch");
        }
    }
}
