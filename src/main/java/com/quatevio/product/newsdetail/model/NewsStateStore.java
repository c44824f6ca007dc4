package com.quatevio.product.newsdetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatevio.product.ReaderApplication;

/**
 * Remembers which articles the user has praised, on this device.
 */
public class NewsStateStore {
    private static volatile NewsStateStore instance;
    private final SharedPreferences prefs;

    private NewsStateStore() {
        prefs = ReaderApplication.getInstace().getApplicationContext()
                .getSharedPreferences("news_state", Context.MODE_PRIVATE);
    }

    public static NewsStateStore getInstance() {
        if (instance == null) {
            synchronized (NewsStateStore.class) {
                if (instance == null) {
                    instance = new NewsStateStore();
                }
            }
        }
        return instance;
    }

    public boolean isPraised(String newsId) {
        return prefs.getBoolean("praised_" + newsId, false);
    }

    /**
     * Records the praise; returns the article's praised state, true once saved.
     */
    public boolean markPraised(String newsId) {
        prefs.edit().putBoolean("praised_" + newsId, true).apply();
        return isPraised(newsId);
    }

    /** The same as {@link #markPraised} (the name the web-view screens use). */
    public boolean addPraise(String newsId) {
        return markPraised(newsId);
    }

    /** The same as {@link #markPraised} (the name the video screen uses). */
    public boolean checkPraised(String newsId) {
        return markPraised(newsId);
    }
}
