/*
 * Gson reads the reply into this object, mapping the JSON keys id, imgUrl and title onto
 * differently named fields. The whole tree is Serializable, so a WxListEntity can travel in a
 * Bundle to HomeWxHuodongActivity.
 */
package com.quatevio.product.home.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of wxSubMsg/getWXMsgList: {success, list:[WeChat activity]}. HomeActivity shows the first
 * activity placed on the home screen (wxMsgPos 0).
 */
public class HomeWxResponse implements Serializable {

    private boolean success;
    /**
     * Starts as an empty list, so a reply without a "list" key still gives a non-null list.
     */
    @SerializedName("list")
    private ArrayList<WxListEntity> wxList = new ArrayList<>();

    /** Null for an empty or malformed reply. */
    public static HomeWxResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeWxResponse.class);
        } catch (RuntimeException e) {
            // Gson's syntax errors are RuntimeExceptions, so any unreadable reply ends here as
            // null, and callers must check for null before calling isSuccess.
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    /** One WeChat activity; wxMsgPos 0 places it on the home screen. */
    public static class WxListEntity implements Serializable {
        @SerializedName("id")
        private int wxMsgID;
        private int wxMsgPos;
        @SerializedName("imgUrl")
        private String wxMsgImg;
        @SerializedName("title")
        private String wxMsgTitle;
        private String wxUserName;
        private String wxPath;
        private String templateID;

        public int getWxMsgID() {
            return wxMsgID;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public String getWxMsgTitle() {
            return wxMsgTitle;
        }

        public String getWxUserName() {
            return wxUserName;
        }

        public String getWxPath() {
            return wxPath;
        }

        public String getTemplateID() {
            return templateID;
        }
    }
}
