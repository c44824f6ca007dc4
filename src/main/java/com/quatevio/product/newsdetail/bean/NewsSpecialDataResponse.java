/*
 * Models one section of a special topic as Gson reads it: a column description plus the article
 * rows under it. Both fields are set only by Gson and exposed through getters, so either one is
 * null when the JSON lacks its key.
 */
package com.quatevio.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a special topic (an entry of getSubColumns' "list"): the section column and its
 * articles.
 */
public class NewsSpecialDataResponse implements Serializable {

    private ColumnEntity column;
    private List<ListEntity> list;

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Column metadata for the section; objectFromData parses a standalone column JSON string and
     * returns null rather than throwing on malformed text.
     */
    public static class ColumnEntity implements Serializable {
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String imgUrl;
        public String linkUrl;
        public String keyword;
        public String fullColumn;
        public String showColRead;
        public String showColPubTime;
        public boolean hasMore;

        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public String getColumnName() {
            return columnName;
        }
    }

    /** An article row; the row views read it as a string map. */
    public static class ListEntity implements Serializable {
        /**
         * Gson maps these public fields by exact JSON key name, so renaming one silently leaves it
         * at its default value (0 or null).
         */
        public int fileID;
        public int columnID;
        public int articleType;
        public String title;
        public String description;
        public String pic1;
        public String imgUrl;
        public String publishTime;
        public int countClick;
        public int countDiscuss;
        public int countPraise;
        public int discussClosed;
        public String contentUrl;
        public String version;
        public int linkID;
    }
}
