/*
 * Gson model of the live list answer: a success flag, a message and the item list, plus public
 * header fields such as the title, header picture, stream and article info. objectFromData returns
 * null on any parse exception. Each item holds an attachments object with picture and video lists
 * and the first picture's size, which is also writable through setters.
 */
package com.quatevio.product.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * getLiveList: the live page's state and its items (newest first unless asked otherwise).
 */
public class LivingResponse implements Serializable {

    /**
     * Stays false when the JSON has no "success" field.
     */
    private boolean success;
    private String msg;
    private List<MainEntity> list;
    /** The page state the live screen's header shows (LivingResponseEvent). */
    public String liveTitle;
    public String headerImgUrl;
    public int flag;
    /**
     * Gson builds this class through its implicit no-arg constructor, so the initializer runs
     * first and a JSON answer without "type" leaves it at 1.
     */
    public int type = 1;
    public int status;
    public boolean isReplay;
    public MainEntity.LiveStream liveStream;
    public MainEntity.ArticleInfo articleInfo;

    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * May be null when the JSON has no "list".
     */
    public List<MainEntity> getList() {
        return list;
    }

    /** One live item: text, author, time and its pictures. */
    public static class MainEntity implements Serializable {
        public int fileID;
        public String content;
        public String user;
        public String publishTime;
        /**
         * Null when the item's JSON has no "attachments"; the getter returns it as it is.
         */
        private AttachmentsEntity attachments;

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public static class AttachmentsEntity implements Serializable {
            private List<String> pics;
            private List<String> videos;
            /**
             * The first picture's width and height, 0 when absent from the JSON.
             */
            private int pic1width;
            private int pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public int getPic1width() {
                return pic1width;
            }

            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }

        /** The live stream of the page. */
        public static class LiveStream implements Serializable {
            /**
             * When missing from the JSON these fields stay at the defaults false, 0 and null.
             */
            public boolean disabled;
            public int playStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }

        /** The live article: title, counts and start and end time. */
        public static class ArticleInfo implements Serializable {
            public String title;
            public int countClick;
            public int praiseStatus;
            public int praiseAmount;
            public String 直播开始时间;
            public String 直播结束时间;
        }
    }
}
