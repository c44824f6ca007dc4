/*
 * Receives question entries from MyAskBarPresenter.loadQuestions, or a stub list with size() 0
 * after a failure.
 */
package com.quatevio.product.askbarplus.view;

import com.quatevio.product.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

public interface MyAskBarQuestionView {

    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> questionList);
}
