/*
 * Maps the getMyAskBarPlusFollows reply through Gson. MyAskBarPlusActivity shows each title as a
 * row and, when one is tapped, hands aid, title, imgUrl and authorFaceUrl to the ask bar page.
 */
package com.quatevio.product.askbarPlus.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page of the ask bars the user follows (getMyAskBarPlusFollows).
 */
public class MyAskBarFollowsBean {

    /**
     * Null when the reply has no list key, which callers must allow for.
     */
    private List<ListEntity> list;

    public static MyAskBarFollowsBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        /**
         * Passed as the int news_id extra when the followed ask bar is opened.
         */
        private int aid;
        private String title;
        private String imgUrl;
        private String authorName;
        private String authorFaceUrl;
        private int askCount;
        private int interestCount;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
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

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }
    }
}
