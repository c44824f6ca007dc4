/*
 * Holds one discussion parsed by Gson, with its author, text, counts and pictures, plus the
 * topic's title, picture and config. objectFromData gives null on a parse failure or empty text.
 * setPraiseCount lets a screen show a new count without another request, and it is the only
 * setter, so every other field is read-only.
 */
package com.quatevio.product.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One discussion with its topic's title, picture and config (topicApi/getTopicDiscussContent).
 */
public class TopicDiscussContentResponse implements Serializable {

    private int discussID;
    private int topicID;
    private String title;
    private String imgUrl;
    private String nickName;
    private String faceUrl;
    private String content;
    private String createTime;
    private int praiseCount;
    private int commentCount;
    /**
     * Null when the reply has no attUrls key, and getPics can in turn be null.
     */
    private AttUrlsEntity attUrls;
    private ConfigEntity config;

    /**
     * Returns null for text that is not a discussion.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDiscussContentResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getDiscussID() {
        return discussID;
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /**
     * A separate type from the list reply's AttUrlsEntity with the same shape, so pictures from
     * one reply can't be passed where the other type is expected.
     */
    public static class AttUrlsEntity implements Serializable {
        private List<PicsEntity> pics;

        public List<PicsEntity> getPics() {
            return pics;
        }

        public static class PicsEntity implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * The words the server uses in the topic screens.
     */
    public static class ConfigEntity implements Serializable {
        /**
         * This config type is also used by TopicDetailMainInfoResponse and taken by
         * DetailTopicDiscussCommentListAdapter.setConfig; each word is null when the reply lacks
         * its key.
         */
        private String attention;
        private String discuss;
        private String myTopic;

        public String getAttention() {
            return attention;
        }

        public String getDiscuss() {
            return discuss;
        }

        public String getMyTopic() {
            return myTopic;
        }
    }
}
