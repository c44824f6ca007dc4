package com.quatevio.product.common;

import com.quatevio.product.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the parts of a list reply (the JSON texts the callers put under "articles", "sub", "adv"
 * and "notice") into the row maps the list adapters bind: every field as text.
 */
public class ArticleListBuilder {

    /**
     * Rows in reply order: articles (or a subscription's "sub" articles, tagged with cid, subname
     * and suburl), then the ads after the first topCount rows (the header carousel keeps its
     * topCount articles first), then one notice row (articleType 110) holding the notice JSON.
     */
    public static ArrayList<HashMap<String, String>> build(HashMap<String, Object> map, int topCount) {
        ArrayList<HashMap<String, String>> rows = parseArticles(map, topCount);
        if (map.get("sub") != null) {
            for (HashMap<String, String> row : toRows(String.valueOf(map.get("sub")))) {
                row.put("cid", String.valueOf(map.get("cid")));
                row.put("subname", String.valueOf(map.get("subname")));
                row.put("suburl", String.valueOf(map.get("suburl")));
                rows.add(row);
            }
        }
        int noticeAt = Math.max(topCount, 0);
        if (map.get("adv") != null) {
            ArrayList<HashMap<String, String>> ads = toRows(String.valueOf(map.get("adv")));
            for (HashMap<String, String> ad : ads) {
                if (!ad.containsKey("fileID") && ad.containsKey("advID")) {
                    ad.put("fileID", ad.get("advID"));
                }
                if (StringUtils.isEmpty(ad.get("articleType"))) {
                    ad.put("articleType", "8");
                }
            }
            noticeAt = Math.min(noticeAt, rows.size());
            rows.addAll(noticeAt, ads);
            noticeAt += ads.size();
        }
        if (map.get("notice") != null && !StringUtils.isEmpty(String.valueOf(map.get("notice")))) {
            HashMap<String, String> notice = new HashMap<>();
            notice.put("articleType", "110");
            notice.put("noticeJson", String.valueOf(map.get("notice")));
            rows.add(Math.min(noticeAt, rows.size()), notice);
        }
        return rows;
    }

    /** The rows of the "articles" JSON array (empty when there is none or it does not parse). */
    public static ArrayList<HashMap<String, String>> parseArticles(HashMap<String, Object> map, int topCount) {
        Object articles = map.get("articles");
        return articles == null ? new ArrayList<HashMap<String, String>>() : toRows(String.valueOf(articles));
    }

    /**
     * The recommended article of a subscription row: the element of its recArticles JSON array
     * whose fileID is the given one, or the first element when none is.
     */
    public static HashMap<String, String> recommendedArticle(String recArticlesJson, int fileID) {
        List<HashMap> articles = com.alibaba.fastjson.JSON.parseArray(recArticlesJson, HashMap.class);
        for (HashMap article : articles) {
            if (String.valueOf(article.get("fileID")).equals(String.valueOf(fileID))) {
                return article;
            }
        }
        return articles.get(0);
    }

    private static ArrayList<HashMap<String, String>> toRows(String json) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                HashMap<String, String> row = new HashMap<>();
                Iterator<String> keys = item.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = item.opt(key);
                    row.put(key, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            // not an array: no rows
        }
        return rows;
    }
}
