/*
 * Maps one page of the getAskBarPlusQuestionList reply through Gson, filling each ListEntity by
 * JSON key name. ListEntity is Serializable so a whole question can travel in an Intent extra. Its
 * fields are all ints or strings, which serialize without extra work.
 */
package com.quatevio.product.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of an ask bar's questions (getAskBarPlusQuestionList); each ListEntity is one question
 * with its answer, also passed whole to the question page.
 */
public class AskBarPlusQuestListResponse {

    /**
     * Null when the reply lacks a list key. It is also null in the empty response that
     * DetailAskBarPlusPresenter substitutes after a parse error, so readers must treat null as an
     * empty page.
     */
    private ArrayList<ListEntity> list;

    public static AskBarPlusQuestListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private int qid;
        private int aid;
        private int askUid;
        private String askUserName;
        private String askFaceUrl;
        private String content;
        private String createTime;
        private String answerName;
        private String answerFaceUrl;
        private String answerContent;
        private String answerTime;
        private int praiseCount;
        private int isAnswer;

        /**
         * Parses one question object on its own, with the same key-to-field mapping as the page.
         */
        public static ListEntity objectFromData(String str) {
            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getQid() {
            return qid;
        }

        /**
         * qid and praiseCount are the only fields with setters, so a screen can change them
         * locally without a reload.
         */
        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getAid() {
            return aid;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getIsAnswer() {
            return isAnswer;
        }
    }
}
