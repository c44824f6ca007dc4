/*
 * Callback through which AskBarDetailPresenter delivers a question's detail; after a request
 * failure both arguments are null.
 */
package com.quatevio.product.askbarplus.view;

import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.askbarPlus.bean.AskBarQuestionDetailBean;

public interface AskBarDetailView {

    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity listEntity, AskBarQuestionDetailBean bean);
}
