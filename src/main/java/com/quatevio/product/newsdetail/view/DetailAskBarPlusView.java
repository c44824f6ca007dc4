package com.quatevio.product.newsdetail.view;

import com.quatevio.product.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.base.mvp.view.BaseView;

/**
 * The ask-bar column page as DetailAskBarPlusPresenter sees it: the ask bar's base info, pages
 * of its questions, follow results (with the status asked for) and a committed question.
 */
public interface DetailAskBarPlusView extends BaseView {

    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse mainInfoResponse);

    void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse data);

    void followResult(String result, int status);

    void commitAnswerSucess();
}
