/*
 * Represents one page of payment records as Gson parses it from the reply text. Callers get null
 * from objectFromData instead of an exception when Gson rejects the text. The nested ListBean
 * holds one record, which the list adapters read through its getters.
 */
package com.quatevio.product.pay;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of payments (getMyPayList: the user's own; getArticlePayUserList: an article's payers):
 * {success, list:[{id, uid, aid, nickName, faceUrl, amount, createTime, articleTitle}]}, 10 a page.
 */
public class PayCommentBean implements Serializable {

    /**
     * Both fields are set only by Gson; list stays null when the reply has no list key, so callers
     * must check it.
     */
    private boolean success;
    private ArrayList<ListBean> list;

    /** Null for an empty or malformed reply. */
    public static PayCommentBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PayCommentBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /** One payment. */
    public static class ListBean implements Serializable {
        private int id;
        private int uid;
        private int aid;
        private String nickName;
        private String faceUrl;
        /**
         * The amount is kept as the reply's text and shown through a format string; it is never
         * parsed as a number.
         */
        private String amount;
        private String createTime;
        private String articleTitle;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getAid() {
            return aid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getArticleTitle() {
            return articleTitle;
        }
    }
}
