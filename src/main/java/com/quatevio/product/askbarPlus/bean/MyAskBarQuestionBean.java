/*
 * Maps the getMyAskPlusQuestionList reply through Gson into the user's own questions, each with
 * its answer text if there is one.
 */
package com.quatevio.product.askbarPlus.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page of the questions the user asked (getMyAskPlusQuestionList).
 */
public class MyAskBarQuestionBean {

    /**
     * Null when the reply has no list key.
     */
    private List<ListEntity> list;

    public static MyAskBarQuestionBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAskBarQuestionBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        /**
         * qid and aid go to the question page as strings, not ints.
         */
        private int qid;
        private int aid;
        private String content;
        private String createTime;
        /**
         * Empty or null while the question is unanswered; MyAskBarPlusActivity opens the question
         * page only when this holds text.
         */
        private String answerContent;
        private int praiseCount;

        public int getQid() {
            return qid;
        }

        public int getAid() {
            return aid;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public int getPraiseCount() {
            return praiseCount;
        }
    }
}
