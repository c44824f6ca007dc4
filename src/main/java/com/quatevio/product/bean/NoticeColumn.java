package com.quatevio.product.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice (quick news) column: its settings and its articles, from the "notice" part of a list reply.
 */
public class NoticeColumn {
    private ColumnBean column;
    private List<ListBean> list = new ArrayList<>();

    /** Any parse failure yields null. */
    public static NoticeColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NoticeColumn.class);
        } catch (Exception e) {
            return null;
        }
    }

    public ColumnBean getColumn() { return column; }

    public List<ListBean> getList() { return list; }

    public static class ColumnBean {
        private int columnID;
        private String columnName;
        private String imgUrl;
        private int noticeType;
        private int noticeCount;
        private int articleSize;

        public int getColumnID() { return columnID; }

        public String getColumnName() { return columnName; }

        public String getImgUrl() { return imgUrl; }

        public int getNoticeType() { return noticeType; }

        public int getNoticeCount() { return noticeCount; }

        public int getArticleSize() { return articleSize; }
    }

    /** One notice article; its fields are turned back into a row map to open it. */
    public static class ListBean {
        private int fileID;
        private String title;
        private String tag;
        private int articleType;
        private String linkID;
        private String publishTime;
        private String contentUrl;

        public int getFileID() { return fileID; }

        public String getTitle() { return title; }

        public String getTag() { return tag; }

        public int getArticleType() { return articleType; }
    }
}
