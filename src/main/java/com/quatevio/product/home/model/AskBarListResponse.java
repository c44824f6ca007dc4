/*
 * Gson turns a JSON page into a list of ListEntity rows; each row is read through getters, and
 * only its follow flag and interest count can be changed afterwards.
 */
package com.quatevio.product.home.model;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A page of a column's ask bars (getAskBarPlusList).
 */
public class AskBarListResponse {

    /**
     * Filled by Gson from the "list" key; stays null when the reply has no such key.
     */
    private ArrayList<ListEntity> list;

    public static AskBarListResponse objectFromData(String str) {
        // Gson fills fields by matching JSON keys to field names; a missing key leaves 0 or null,
        // and text that is not JSON throws.
        return new Gson().fromJson(str, AskBarListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private int aid;
        private String title;
        private String description;
        private String imgUrl;
        private String authorName;
        private String authorFaceUrl;
        private String beginTime;
        private String endTime;
        private int askCount;
        private int interestCount;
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

        public String getAuthorName() {
            return authorName;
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

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        /**
         * This and setIsFollow are the only setters, so a row can show a follow change in place
         * without loading the page again.
         */
        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
