package com.quatevio.product.comment.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments (getComments / getHotComments), newest first.
 */
public class NewsComment implements Serializable {

    private List<ListEntity> list;

    public static NewsComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** One comment; a reply carries the name and text of the comment it answers. */
    public static class ListEntity implements Serializable {
        private int commentID;
        private int rootID;
        private int parentID;
        private int userID;
        private String userName;
        private String faceUrl;
        private String content;
        private String createTime;
        private int countPraise;
        private String parentUserName;
        private String parentContent;
        /** Set on the first comments of a list when they are the hot ones (not sent by the server). */
        private boolean isHotComment;

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }

        public int getCommentID() {
            return commentID;
        }

        public int getRootID() {
            return rootID;
        }

        public int getParentID() {
            return parentID;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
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

        public int getCountPraise() {
            return countPraise;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }
    }
}
