package com.quatevio.product.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A recommended comment with the article it was written on (the "recArticles" of a comment-strip row).
 */
public class RecCommentsBean {
    private String content;
    private String userName;
    private String title;
    private int fileID;
    private int articleType;
    private int countPraise;

    /** Parse failures give an empty list. */
    public static List<RecCommentsBean> arrayListBeanFromData(String str) {
        try {
            List<RecCommentsBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecCommentsBean>>() {
            }.getType());
            return list != null ? list : new ArrayList<RecCommentsBean>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public String getContent() { return content; }

    public String getUserName() { return userName; }

    public String getTitle() { return title; }

    public int getFileID() { return fileID; }

    public int getArticleType() { return articleType; }

    public int getCountPraise() { return countPraise; }
}
