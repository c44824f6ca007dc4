/*
 * Holds one page of discussions parsed from JSON by Gson. objectFromData turns the reply text into
 * the list, and each entry carries its author, text, counts and optional pictures. Gson fills the
 * fields by name, so each field name has to match its JSON key.
 */
package com.quatevio.product.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of discussions (topicApi/getDiscussList, topicApi/getMyDiscussList): {list}.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    private List<ListEntity> list;

    /**
     * Returns null for text that is not a discussion list.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {
        // Any parse failure gives null instead of throwing, and Gson also gives null for empty
        // text, so a caller has to check for null before getList.
        try {
            return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        // Null when the reply has no list key.
        return list;
    }

    /**
     * Serializable, like each nested type, so a whole entry can go into a Bundle or Intent.
     */
    public static class ListEntity implements Serializable {
        private int discussID;
        private int topicID;
        private int uid;
        private String nickName;
        private String faceUrl;
        private String content;
        private int publishStatus;
        private String createTime;
        private int praiseCount;
        private int commentCount;
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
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

        public int getPublishStatus() {
            return publishStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * Lets a screen change the count in place after a praise reply, as MyTopicPlusActivity
         * does, without parsing the page again.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        /**
         * The pictures of a discussion: {"pics":[{"url"}]}.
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
    }
}
