/*
 * Parses a picture article with Gson, and objectFromData turns any parse exception into null. The
 * pictures arrive in groups, each holding an imagearray list, and getImages flattens all groups
 * into one new list in their order.
 */
package com.quatevio.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture article from getArticle: its title, counts and picture groups.
 */
public class ImageViewDetailResponse implements Serializable {

    public int fileID;
    public String title;
    public int countDiscuss;
    public int countPraise;
    public int discussClosed;
    /**
     * May be null when the JSON has no "images"; getImages allows for that.
     */
    public List<ImageGroupEntity> images;

    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** All pictures of all groups, in order. */
    public List<ImagesEntity> getImages() {
        // Builds a new list on each call and never returns null. A null images list, null groups
        // and groups without imagearray are skipped. For example, groups [a,b], null and [c] give
        // [a,b,c].
        List<ImagesEntity> all = new ArrayList<>();
        if (images != null) {
            for (ImageGroupEntity group : images) {
                if (group != null && group.imagearray != null) {
                    all.addAll(group.imagearray);
                }
            }
        }
        return all;
    }

    public static class ImageGroupEntity implements Serializable {
        /**
         * May be null when a group has no "imagearray" in the JSON.
         */
        public List<ImagesEntity> imagearray;
    }

    /** One picture: its address and caption. */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;

        public ImagesEntity(String imageUrl, String summary) {
            this.imageUrl = imageUrl;
            this.summary = summary;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSummary() {
            return summary;
        }
    }
}
