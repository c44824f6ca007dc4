package com.quatevio.product.analytics;

import android.content.Context;

import com.founder.newaircloudCommon.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading analytics of one article page (used when R.bool.use_news_analytics is set): setInfo names
 * the reader, the article and its address; each track call records an event
 * "type|uid|articleId|url|organizationId|time".
 */
public class NewsAnalytics {

    private static NewsAnalytics instance;

    private final List<String> events = new ArrayList<>();
    private String uid = "";
    private String articleId = "";
    private String url = "";
    private String organizationId = "";

    public static synchronized NewsAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new NewsAnalytics();
        }
        return instance;
    }

    /** The three empty slots of the callers (user name, column, channel) are not recorded. */
    public void setInfo(String uid, String userName, String columnName, String channel, String articleId, String url, String organizationId) {
        this.uid = uid;
        this.articleId = articleId;
        this.url = url;
        this.organizationId = organizationId;
    }

    public void trackEnter() {
        track("enter");
    }

    public void trackExit() {
        track("exit");
    }

    public void trackPraise() {
        track("praise");
    }

    public void trackShare() {
        track("share");
    }

    private synchronized void track(String type) {
        String event = type + "|" + uid + "|" + articleId + "|" + url + "|" + organizationId + "|" + System.currentTimeMillis();
        events.add(event);
        Logger.debug("NewsAnalytics", event);
    }
}
