package com.quatevio.product.askbarPlus.bean;

import com.google.gson.Gson;

/**
 * The ask-bar side of a question's detail reply: which ask bar it belongs to, its cover and the
 * id of the answering author.
 */
public class AskBarQuestionDetailBean {

    private int qid;
    private int askbarID;
    private int answerID;
    private String imgUrl;

    public static AskBarQuestionDetailBean objectFromData(String str) {
        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    public int getQid() {
        return qid;
    }

    public int getAskbarID() {
        return askbarID;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
