/*
 * Holds one article's click, praise, comment and share counts, parsed by Gson from a JSON string;
 * objectFromData returns null for malformed input, and fields missing from the JSON stay 0.
 */
package com.quatevio.product.newsdetail.bean;

import com.google.gson.Gson;

/**
 * The counts getArticleStat answers for one article.
 */
public class ArticalStatCountBean {

    /**
     * Gson fills aid, but the class has no getter for it.
     */
    private int aid;
    private int countClick;
    private int countPraise;
    private int countDiscuss;
    private int countShare;

    public static ArticalStatCountBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountShare() {
        return countShare;
    }
}
