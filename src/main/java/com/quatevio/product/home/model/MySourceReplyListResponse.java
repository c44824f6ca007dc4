/*
 * Gson data bean for one reply entry: identifiers, phone and user name, time strings, the original
 * content with its reply text, a numeric reply status and a nested group of attachment URL lists.
 * The static parser turns a JSON array string into a list of these beans. It fills fields by exact
 * JSON key name, since no field carries a rename annotation. Both classes implement Serializable,
 * so a whole entry, attachments included, can go through Java serialization.
 */
package com.quatevio.product.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySourceReplyListResponse implements Serializable {

    private int id;
    private int uid;
    private String phone;
    private String userName;
    /**
     * Both time values stay as raw strings; nothing here parses or checks their format.
     */
    private String replyTime;
    private String createTime;
    private String content;
    private String replyContent;
    /**
     * Gson leaves the int fields at 0 when their keys are missing, so 0 cannot be told apart from
     * an absent value.
     */
    private int replyStatus;
    private AttachmentsBean attachments;

    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose to erasure. No exception is caught, so malformed JSON reaches the
        // caller.
        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    /**
     * Each list stays null when its key is absent from the JSON, so callers must null-check before
     * iterating.
     */
    public static class AttachmentsBean implements Serializable {
        private ArrayList<String> videoPics;
        private ArrayList<String> videos;
        private ArrayList<String> pics;

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }

        public ArrayList<String> getPics() {
            return pics;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }
    }
}
