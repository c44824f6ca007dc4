/*
 * Gson-mapped model of a video article: objectFromData parses the JSON into private fields matched
 * by name, and the getters expose them read-only. It also holds nested lists of video addresses
 * and related videos, plus the public adv list. The nested entity classes are Serializable too.
 */
package com.quatevio.product.videoPlayer.bean;

import com.google.gson.Gson;
import com.quatevio.product.bean.AdvBean;

import java.io.Serializable;
import java.util.List;

/**
 * A video article (getVideoDetail): its texts, counts, videos (the first is played), related
 * videos and the column's ads. A missing article comes back with fileID 0.
 */
public class VideoDetailResponse implements Serializable {
    /**
     * Primitive, so an absent key parses as 0 rather than null; the count fields below behave the
     * same way.
     */
    private int fileID;
    private String title;
    private String columnName;
    private String content;
    /**
     * Exposed through getAbstractX rather than a getter named after the field.
     */
    private String description;
    private String pic1;
    private String tag;
    private String keywords;
    private String reporter;
    private String author;
    private String editor;
    private String liability;
    /**
     * Gson fills it only from the key "publishTime" with exactly this case; the getter name
     * getpublishtime differs only in case.
     */
    private String publishTime;
    private int countClick;
    private int countPraise;
    private int countDiscuss;
    private int discussClosed;
    /**
     * Null when the key is absent and possibly empty, so both cases need checking before the first
     * entry is read.
     */
    private List<VideosEntity> videos;
    private List<RelatedEntity> related;
    /**
     * Public, unlike the other fields, but Gson maps it from the key "adv" all the same.
     */
    public List<AdvBean> adv;

    /**
     * Any exception from Gson, such as malformed JSON or a type mismatch, yields null; an empty
     * string also gives null, because Gson returns null for empty input.
     */
    public static VideoDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    /** The abstract (the article's description). */
    public String getAbstractX() {
        return description;
    }

    public String getPic1() {
        return pic1;
    }

    public String getTag() {
        return tag;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getReporter() {
        return reporter;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getLiability() {
        return liability;
    }

    public String getpublishtime() {
        return publishTime;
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

    public int getDiscussClosed() {
        return discussClosed;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    /**
     * One video of the article; only its address is mapped, and Gson ignores any other keys in
     * each entry.
     */
    public static class VideosEntity implements Serializable {
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /** A related video: its article id, title, column, type and picture. */
    public static class RelatedEntity implements Serializable {
        /**
         * Primitive like columnID and articleType, so a related entry missing these keys reads
         * them as 0.
         */
        private int relId;
        private String title;
        private int columnID;
        private int articleType;
        private String pic1;

        public int getRelId() {
            return relId;
        }

        public String getTitle() {
            return title;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
