/*
 * Holds an article summary that Gson fills from JSON text; objectFromData returns the filled
 * object, or null instead of throwing when Gson rejects the text.
 */
package com.quatevio.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The article summary from getArticle: contentUrl is where the article file lies.
 */
public class NewsSimpleDetail implements Serializable {

    public int fileID;
    public String title;
    public String contentUrl;
    public String version;
    public int discussClosed;
    public int countDiscuss;
    public int countPraise;

    public static NewsSimpleDetail objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            return null;
        }
    }
}
