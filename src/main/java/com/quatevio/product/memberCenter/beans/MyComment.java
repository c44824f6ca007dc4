package com.quatevio.product.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's own comments (getMyComment): {list: [...]}. Gson fills the fields by name.
 */
public class MyComment implements Serializable {

    private ArrayList<ListEntity> list;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static MyComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One comment with the title and type of the article it was made on.
     */
    public static class ListEntity implements Serializable {
        public int commentID;
        public int rootID;
        public int sourceType;
        public String content;
        public String createTime;
        public int countPraise;
        public String articleTitle;
        public int articleType;
    }
}
