package com.quatevio.product.home.model;

import com.quatevio.product.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of getPoliticalListDy, read with JsonUtil.fromJson: the sub-columns of a political column,
 * each with its newest articles.
 */
public class ListResponse implements Serializable {

    public ArrayList<ColumnList> list;

    /** One sub-column and its articles. */
    public static class ColumnList implements Serializable {
        public NewColumn column;
        public ArrayList<ListArticles> list = new ArrayList<>();
    }

    /**
     * One article row. Read through MapUtils.toStringMap, which leaves null fields out, so
     * every field starts as "" and keeps it when the key is missing.
     */
    public static class ListArticles implements Serializable {
        public String fileID = "";
        public String title = "";
        public String articleType = "";
        public String columnID = "";
        public String pic1 = "";
        public String imgUrl = "";
        public String contentUrl = "";
        public String version = "";
        public String publishTime = "";
        public String countDiscuss = "";
        public String countPraise = "";
        public String discussClosed = "";
        public String linkID = "";
        public String videoUrl = "";
    }
}
