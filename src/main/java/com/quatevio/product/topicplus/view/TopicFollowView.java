package com.quatevio.product.topicplus.view;

import com.quatevio.product.topicPlus.bean.TopicListBean;

/**
 * Single callback that is handed a TopicListBean, without extending BaseView.
 */
public interface TopicFollowView {

    void getTopicFollow(TopicListBean topicListBean);
}
