/*
 * Receives a follow reply with its type; TopicFollowPresenter sends "" on failure.
 */
package com.quatevio.product.topicplus.view;

import com.quatevio.product.base.mvp.view.BaseView;

public interface TopicFollowResultView extends BaseView{

    void followResult(String result, int type);

}
