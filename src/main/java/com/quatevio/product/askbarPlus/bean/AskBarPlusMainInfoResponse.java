/*
 * Holds the getAskBarPlusDetail reply, which Gson maps onto these private fields by JSON key name,
 * building the outer object and its nested ModelEntity in one pass. Keys missing from the reply
 * leave numbers at 0, success at false, and strings or model at null. Malformed JSON makes
 * fromJson throw; DetailAskBarPlusPresenter catches that and passes a null info to its view.
 */
package com.quatevio.product.askbarPlus.bean;

import com.google.gson.Gson;

/**
 * Reply of getAskBarPlusDetail: one ask bar (model) with the user's follow state and its
 * follower count.
 */
public class AskBarPlusMainInfoResponse {

    private boolean success;
    /**
     * Null when the reply has no model object, so callers must check it before reading the ask
     * bar.
     */
    private ModelEntity model;

    /**
     * Creates a new Gson on each call. No field carries a serialized-name override, so renaming a
     * field changes which JSON key fills it.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ModelEntity getModel() {
        return model;
    }

    public static class ModelEntity {
        private int aid;
        private String title;
        private String description;
        private String imgUrl;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private String authorFaceUrl;
        /**
         * The dates are kept as the server's text; nothing here parses or compares them.
         */
        private String beginTime;
        private String endTime;
        /** 3 closes the questions whatever the dates say. */
        private int publishStatus;
        private int askCount;
        private int interestCount;
        /** 1 when the user follows this ask bar. */
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFaceUrl() {
            return authorFaceUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
