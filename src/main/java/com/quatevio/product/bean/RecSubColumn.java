/*
 * Holds the two kinds of item in a news list's recommendation row and turns their JSON arrays into
 * lists. Gson fills each of the two nested beans, matching JSON keys to field names. Each bean has
 * a static parser that answers an empty list instead of null or an exception, so callers can
 * iterate the result directly. Only the subscription flag of a recommended column can change after
 * parsing.
 */
package com.quatevio.product.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation row of a news list: the subscribable columns it recommends ("recSubs") and
 * the articles it recommends ("recArticles"), each kept in the row as a JSON array.
 */
public class RecSubColumn implements Serializable {

    /** A recommended column with the user's subscription state. */
    public static class RecSubsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String imgUrl;
        private String description;
        private int fileID;
        private int isHide;
        /**
         * Filled from the JSON key isSubscribed; setIsSubscribed lets the row show a subscribe or
         * unsubscribe done on screen without parsing again.
         */
        private boolean isSubscribed;

        /** A JSON array of columns; text that does not parse gives an empty list. */
        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            try {
                // The anonymous TypeToken subclass keeps the ArrayList<RecSubsBean> element type
                // at runtime; a plain class literal would give Gson no element type.
                List<RecSubsBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsBean>>() {
                }.getType());
                // Gson gives null for null or empty text, which becomes an empty list here.
                return list != null ? list : new ArrayList<RecSubsBean>();
            } catch (Exception e) {
                // Malformed JSON or a type mismatch also ends here, as an empty list.
                return new ArrayList<>();
            }
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getFileID() {
            return fileID;
        }

        /** 1 hides the column from the row. */
        public int getIsHide() {
            return isHide;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }

    /** A recommended article. */
    public static class RecArticlesBean implements Serializable {
        private int fileID;
        private int columnID;
        private int linkID;
        private String title;
        private String abstractX;
        private String pic1;
        private String pic2;
        private String pic3;
        /** 0 small picture, 1 big picture, 2 three pictures. */
        private int bigPic;
        private int articleType;
        private String contentUrl;
        private String publishTime;
        private String colName;
        private String version;
        private int isTop;
        private int countClick;
        private int countDiscuss;
        private int countPraise;
        /** 1 closes the comments. */
        private int discussClosed;
        /**
         * These six fields are public and have no getters; Gson fills them from JSON keys spelled
         * exactly like them.
         */
        public String 投票开始时间;
        public String 投票结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 直播开始时间;
        public String 直播结束时间;

        /** A JSON array of articles; text that does not parse gives an empty list. */
        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            try {
                List<RecArticlesBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecArticlesBean>>() {
                }.getType());
                return list != null ? list : new ArrayList<RecArticlesBean>();
            } catch (Exception e) {
                return new ArrayList<>();
            }
        }

        public int getFileID() {
            return fileID;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getLinkID() {
            return linkID;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getBigPic() {
            return bigPic;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getVersion() {
            return version;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public String getPic1() {
            return pic1;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getColName() {
            return colName;
        }
    }
}
